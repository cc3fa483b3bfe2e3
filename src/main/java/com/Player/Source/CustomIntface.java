/*
 * Single callback; sDevAddr tells which device the TCustomData came from.
 */
package com.Player.Source;

/**
 * Receives the channel, alarm type and record type lists collected from a device.
 */
public interface CustomIntface {
    void CallBack(String sDevAddr, TCustomData tCustomData);
}
