package com.Player.Source;

/**
 * Filled by the CLTGetAccepterUserByIndex native; no field is used in Java.
 */
public class TAccepterUser
{
}
