/*
 * Wraps a Header and a RequestQueryUserInfoBody and returns their JSON form.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestQueryUserInfo implements Serializable {
    /**
     * Fixes the serialization version for the class.
     */
    private static final long serialVersionUID = -8654361169021920426L;
    public Header h;
    public RequestQueryUserInfoBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
