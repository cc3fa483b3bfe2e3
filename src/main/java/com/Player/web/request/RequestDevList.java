/*
 * Wraps a Header and a RequestDevListBody and returns both as a JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevList implements Serializable {
    /**
     * Fixes the version of the serialized form for Java serialization.
     */
    private static final long serialVersionUID = 6292897187830562645L;
    public Header h;
    public RequestDevListBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
