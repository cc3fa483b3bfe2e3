package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetAttendTime natives; no field is used in Java.
 */
public class AttendTimeWeek
{
}
