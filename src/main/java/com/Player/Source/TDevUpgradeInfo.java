package com.Player.Source;

/**
 * Filled by the CameraQueryDevVersion native; no field is used in Java.
 */
public class TDevUpgradeInfo
{
}
