/*
 * User profile reply. Every profile field in the body is a String, including sex, birth_time and
 * online_duration, so callers parse numbers or dates themselves.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseQueryUserInfo extends ResponseCommon {
    public Body b;

    /** the account's profile, named as RequestSetUserInfoBody sets it */
    public static class Body implements Serializable {
        public String user_id;
        public String user_name;
        public String user_email;
        public String user_phone;
        public String phone_areacode;
        public String img;
        public String telephone;
        public String sex;
        public String address;
        public String birth_time;
        public String online_duration;
    }
}
