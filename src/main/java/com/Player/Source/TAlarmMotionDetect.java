package com.Player.Source;

/**
 * Filled or read by the motion-detect alarm natives; no field is used in Java.
 */
public class TAlarmMotionDetect
{
}
