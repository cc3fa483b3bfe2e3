/*
 * Refresh reply whose body gives a session_id string with its expire_time.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseRefreshSession extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public String session_id;
        /** new expiry, seconds since 1970 */
        public long expire_time;
    }
}
