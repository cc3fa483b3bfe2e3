/*
 * Holds a Header and a RequestRegistBody and turns them into JSON with fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestRegist implements Serializable {
    /**
     * A stable version id for Java serialization.
     */
    private static final long serialVersionUID = 7954629244564883282L;
    public Header h;
    public RequestRegistBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
