package com.Player.Source;

/**
 * Filled by the CLTGetMnVendor native; no field is used in Java.
 */
public class TVendor
{
}
