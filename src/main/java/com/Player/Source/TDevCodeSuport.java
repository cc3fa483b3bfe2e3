package com.Player.Source;

/**
 * Filled by the CameraGetCodeSuportParam native; no field is used in Java.
 */
public class TDevCodeSuport
{
}
