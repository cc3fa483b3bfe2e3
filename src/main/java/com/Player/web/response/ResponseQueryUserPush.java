/*
 * Push settings reply: enable_push, disable_push_other_users and enable_wechat_push are ints here,
 * not booleans, while client_token and platform_flag are strings.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseQueryUserPush extends ResponseCommon {
    public Body b;

    /** the push settings setUserPush stored */
    public static class Body implements Serializable {
        public int enable_push;
        public int client_lang;
        public String client_token;
        public String platform_flag;
        public int disable_push_other_users;
        public int unread_count;
        public int enable_wechat_push;
    }
}
