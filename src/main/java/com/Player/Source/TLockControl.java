package com.Player.Source;

/**
 * Handed to the CameraSetLock native; no field is used in Java.
 */
public class TLockControl
{
}
