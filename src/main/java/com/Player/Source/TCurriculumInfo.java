package com.Player.Source;

/**
 * Filled by the preSchoolGetCurriculumNext native; no field is used in Java.
 */
public class TCurriculumInfo
{
}
