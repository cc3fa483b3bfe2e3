/*
 * Result holder for login: an all-permissions flag plus a list of permission ids with its count.
 */
package com.Player.Source;

/**
 * Filled by the client login native.
 */
public class TLoginBackParam
{
    /**
     * Positive when the user holds every permission.
     */
    public int bIfAllPop;
    /**
     * Count of valid entries in ucUserPopTable, the user permission ids.
     */
    public int iUserPopNum;
    public int[] ucUserPopTable;
}
