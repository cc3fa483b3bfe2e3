package com.Player.Source;

/**
 * Filled by the DLGetNextDev native; no field is used in Java.
 */
public class TDemoDevInfo
{
}
