package com.Player.Source;

/**
 * Handed to the CLTLoginEx native; no field is used in Java.
 */
public class TLoginParam
{
}
