package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetVideoWidgetAttribute natives; no field is used in Java.
 */
public class TVideoAttribute
{
}
