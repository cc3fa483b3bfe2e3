/*
 * Holds a Header and a RequestGetServerListBody and turns the pair into JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetServerList implements Serializable {
    /**
     * Keeps the version stable so serialized copies stay compatible across builds.
     */
    private static final long serialVersionUID = -8401188640277424066L;
    public Header h;
    public RequestGetServerListBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
