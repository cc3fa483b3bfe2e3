package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetEmailConfig natives; no field is used in Java.
 */
public class TEmailConfig
{
}
