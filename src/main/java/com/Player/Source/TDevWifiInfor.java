package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetWIFIConfig natives; no field is used in Java.
 */
public class TDevWifiInfor
{
}
