package com.Player.Source;

/**
 * Filled or read by the CameraGet/SetDevRecordPlan natives; no field is used in Java.
 */
public class TDevRecordPlanEx
{
}
