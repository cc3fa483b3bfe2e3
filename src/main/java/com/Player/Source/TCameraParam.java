package com.Player.Source;

/**
 * Filled or read by the camera parameter natives; no field is used in Java.
 */
public class TCameraParam
{
}
