package com.Player.Source;

/**
 * Handed to the CameraSendUpgrade native; no field is used in Java.
 */
public class TDevVersionInfo
{
}
