package com.Player.Source;

/**
 * Filled by the CameraGetDevStorage native; no field is used in Java.
 */
public class TDevStorageInfo
{
}
