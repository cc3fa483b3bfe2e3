package com.Player.Source;

/**
 * Filled by the CLTSearchDevByIndex native; no field is used in Java.
 */
public class TSearchDev
{
}
