/*
 * Adds plain fields beside b: userName and host strings, month, day and hour ints, and the
 * isSelect and loginIsThirdParty flags, which start false.
 */
package com.Player.web.response;

/**
 * Reply of function 100 (the servers for a user), also kept in SharedPreferences: the SDK adds
 * the user, the host it asked and the day it saved the record.
 */
public class ResponseServer extends ResponseCommon {
    public ResponseServerBody b;
    public String userName;
    public String host;
    public int month;
    public int day;
    public int hour;
    public boolean isSelect;
    public boolean loginIsThirdParty;
}
