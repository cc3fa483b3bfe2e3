package com.Player.Source;

/**
 * Filled by the preSchoolGetBabyInfo native; no field is used in Java.
 */
public class TBabyInfo
{
}
