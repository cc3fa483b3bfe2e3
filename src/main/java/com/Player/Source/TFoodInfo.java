package com.Player.Source;

/**
 * Filled by the preSchoolGetFoodListNext native; no field is used in Java.
 */
public class TFoodInfo
{
}
