package com.Player.Source;

/**
 * Filled or read by the KlGet/KlSetCleanPlan natives; no field is used in Java.
 */
public class TDCleanPlanInfo
{
}
