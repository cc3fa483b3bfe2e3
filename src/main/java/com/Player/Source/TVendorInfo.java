package com.Player.Source;

/**
 * Filled by the ClientCltGetNextCustomVendor native; no field is used in Java.
 */
public class TVendorInfo
{
}
