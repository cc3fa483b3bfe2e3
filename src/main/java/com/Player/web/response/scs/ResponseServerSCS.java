/*
 * Holds the ResponseServerBodySCS body beside userName, host, month and day; isSelect starts false
 * until set.
 */
package com.Player.web.response.scs;

import com.Player.web.response.ResponseCommon;

/**
 * Reply of the SCS server lookup, also kept in SharedPreferences with the user, the host asked
 * and the day saved.
 */
public class ResponseServerSCS extends ResponseCommon {
    public ResponseServerBodySCS b;
    public String userName;
    public String host;
    public int month;
    public int day;
    public boolean isSelect;
}
