package com.Player.Source;

/**
 * Filled by the CameraListQueryNextNode native; no field is used in Java.
 */
public class TMp3FileInfo
{
}
