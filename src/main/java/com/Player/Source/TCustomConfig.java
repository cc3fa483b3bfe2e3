package com.Player.Source;

/**
 * Filled by the ClientCltGetNextCustomConfig native; no field is used in Java.
 */
public class TCustomConfig
{
}
