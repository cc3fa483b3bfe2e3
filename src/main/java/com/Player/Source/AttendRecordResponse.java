package com.Player.Source;

/**
 * Returned by the CameraGetAttendRecords natives; no field is used in Java.
 */
public class AttendRecordResponse
{
}
