package com.Player.Source;

/**
 * Filled by the SFIGetOpFileOrder native; no field is used in Java.
 */
public class TFileOpOrder
{
}
