package com.Player.Source;

/**
 * Filled by the GetNewVerInfo native; no field is used in Java.
 */
public class TNewVerInfo
{
}
