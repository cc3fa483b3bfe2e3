package com.Player.Source;

/**
 * Handed to the CameraKeyboard native; no field is used in Java.
 */
public class TKeyboardCmd
{
}
