/*
 * Wraps a Header and a RequestEditSenceBody so that both serialize together as one JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestEditSence implements Serializable {

    public Header h;
    public RequestEditSenceBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
