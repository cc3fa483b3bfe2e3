/*
 * Bundles a Header and a RequestAddRoomBody so the pair can be sent as a single JSON text.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddRoom implements Serializable {
    public Header h;
    public RequestAddRoomBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
