package com.Player.Source;

/**
 * Filled by the CameraStartUploadMp3File native; no field is used in Java.
 */
public class TUpMp3Info
{
}
