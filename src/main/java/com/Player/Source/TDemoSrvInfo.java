package com.Player.Source;

/**
 * Handed to the DLQueryVideodemoList native; no field is used in Java.
 */
public class TDemoSrvInfo
{
}
