package com.Player.Source;

/**
 * Filled by the CameraGetCameraSystemInfo native; no field is used in Java.
 */
public class TDevSystemInfo
{
}
