package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetVideoImageColor natives; no field is used in Java.
 */
public class TImageColor
{
}
