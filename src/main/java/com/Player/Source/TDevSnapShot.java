package com.Player.Source;

/**
 * Handed to the remoteSnapShot native; no field is used in Java.
 */
public class TDevSnapShot
{
}
