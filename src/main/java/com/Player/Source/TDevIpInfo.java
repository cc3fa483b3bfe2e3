package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetIpConfig natives; no field is used in Java.
 */
public class TDevIpInfo
{
}
