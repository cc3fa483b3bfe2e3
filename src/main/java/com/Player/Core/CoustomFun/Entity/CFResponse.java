/*
 * Mutable holder with public fields; ret tells whether responseJson holds a device reply worth
 * parsing.
 */
package com.Player.Core.CoustomFun.Entity;

/**
 * What NewAllStreamParser.CallCustomFuncExEx hands back: a status and the JSON the device replied.
 */
public class CFResponse {
    /** RESPONSE_SUCCESS when the device answered, -1 when there was no answer */
    public int ret;
    public String responseJson;
}
