package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetDevCodec natives; no field is used in Java.
 */
public class TDevCodec
{
}
