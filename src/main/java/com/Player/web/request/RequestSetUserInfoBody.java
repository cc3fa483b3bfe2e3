/*
 * Serializable request body updating a user's profile fields together with client identity; every
 * profile field, birth time and online duration included, is a string the caller formats.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSetUserInfoBody implements Serializable {
    public String client_id;
    public int client_type;
    public String custom_flag;
    public String user_email;
    public String user_name;
    public String user_phone;
    public String img;
    public String telephone;
    public String sex;
    public String address;
    public String birth_time;
    public String online_duration;
}
