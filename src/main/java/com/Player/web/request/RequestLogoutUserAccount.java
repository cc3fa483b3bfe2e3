/*
 * Carries a Header and a RequestLogoutUserAccountBody and produces their combined JSON string with
 * fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestLogoutUserAccount implements Serializable {
    public Header h;
    public RequestLogoutUserAccountBody b;
    public String toJsonString() {
        String json = JSON.toJSONString(this);
        return json;
     }
}
