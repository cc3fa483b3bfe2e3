package com.Player.Source;

/**
 * Filled by the push alarm and alarm record natives; no field is used in Java.
 */
public class TAlarmPushInfor
{
}
