package com.Player.Source;

/**
 * Query handed to the CameraGetAttendRecords natives; no field is used in Java.
 */
public class AttendRecordRequest
{
}
