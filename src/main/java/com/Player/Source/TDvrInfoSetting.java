package com.Player.Source;

/**
 * Filled or read by the GetOneChanelInfo and SetDeviceSetting natives; no field is used in Java.
 */
public class TDvrInfoSetting
{
}
