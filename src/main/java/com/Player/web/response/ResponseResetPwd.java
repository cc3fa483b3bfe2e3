/*
 * Password reset reply whose body holds two strings, user_id and send_to.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseResetPwd extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public String user_id;
        /** the e-mail or phone the verification code went to */
        public String send_to;
    }
}
