package com.Player.Source;

/**
 * Filled by the CLTGetWifiApInfo native; no field is used in Java.
 */
public class TWifiApInfor
{
}
