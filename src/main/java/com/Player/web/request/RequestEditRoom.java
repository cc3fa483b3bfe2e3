/*
 * Combines a Header and a RequestEditRoomBody into one JSON object using fastjson's toJSONString.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestEditRoom implements Serializable {

    public Header h;
    public RequestEditRoomBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
