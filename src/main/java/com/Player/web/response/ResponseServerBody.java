/*
 * Holds host and port fields parsed from JSON. Most fields start as "" or 0, so a key missing from
 * the text leaves an empty value rather than null.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseServerBody {
    public String ust_ip = "";
    public String auth_ip = "";
    public String client_ip = "";
    public String smart_ip = "";
    public String cloud_ip = "";
    public int ust_port = 0;
    public int http_port = 0;
    public int smart_port = 0;
    public int cloud_port = 0;

    public String pay_ip = "";
    public int pay_port = 0;

    /**
     * Unlike the fields above, the umh_ fields have no initializer, so umh_ip and umh_domain stay
     * null when absent.
     */
    public String umh_ip;
    public int umh_port;
    public String umh_domain;

    /**
     * Kept alongside pay_port; both are separate fields, and each is filled only from its own JSON
     * key.
     */
    @Deprecated
    public int pay_prot = 0;

    public String toJsonString(){
        return JSON.toJSONString(this);
    }
}
