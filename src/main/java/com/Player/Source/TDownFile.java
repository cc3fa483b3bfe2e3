package com.Player.Source;

/**
 * Kept by NewAllStreamParser; no field is used in Java.
 */
public class TDownFile
{
}
