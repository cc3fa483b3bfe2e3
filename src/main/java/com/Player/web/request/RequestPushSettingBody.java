/*
 * Serializable request body configuring push for one client: enabling flags, language, token,
 * unread badge count, a typed free-form parameter, a platform flag and a separate WeChat push
 * switch.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestPushSettingBody implements Serializable {
    public int enable_push;
    public String client_id;
    public int client_type;
    public int client_lang;
    public String client_token;
    public String custom_flag;
    public int disable_push_other_users;
    public int unread_count;
    public int no_login_mode;
    public String param_type;
    public String param_content;
    public String platform_flag;
    public int enable_wechat_push;
}
