/*
 * Holds a Header and a RequestDeleteDevBody and turns them into JSON with fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteDev implements Serializable {
    /**
     * Declares the version used for Java object serialization.
     */
    private static final long serialVersionUID = -5181995832365973702L;
    public Header h;
    public RequestDeleteDevBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
