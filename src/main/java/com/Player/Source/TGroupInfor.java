package com.Player.Source;

/**
 * Filled by the CLTDevGroupListGetNextData native; no field is used in Java.
 */
public class TGroupInfor
{
}
