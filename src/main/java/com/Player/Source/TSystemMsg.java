package com.Player.Source;

/**
 * Filled by the SMLGetNextMsg native; no field is used in Java.
 */
public class TSystemMsg
{
}
