package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetDevCode natives; no field is used in Java.
 */
public class TDevCodeInfo
{
}
