/*
 * Has a single method, so it can be given as a lambda.
 */
package com.Player.Source;

/**
 * Receives the camera's version number (PCameraVersion) once a connection has read it.
 */
public interface DeviceGetVersionCallBack {
    void onVersion(int version);
}
