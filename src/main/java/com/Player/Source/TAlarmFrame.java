package com.Player.Source;

/**
 * Filled by the CameraGetAlarmInfo and GetOneAlarm natives; no field is used in Java.
 */
public class TAlarmFrame
{
}
