package com.Player.Source;

/**
 * Filled or read by the probe alarm natives; no field is used in Java.
 */
public class TAlarmProbe
{
}
