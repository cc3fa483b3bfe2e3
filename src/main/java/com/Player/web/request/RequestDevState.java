/*
 * Pairs a Header and a RequestDevStateBody and serializes them to a JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevState implements Serializable {
    /**
     * Keeps the version id stable for Java serialization.
     */
    private static final long serialVersionUID = -2878405134055462464L;
    public Header h;
    public RequestDevStateBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
