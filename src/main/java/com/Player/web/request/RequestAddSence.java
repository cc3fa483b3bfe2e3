/*
 * Holds a Header plus a RequestAddSenceBody and writes them out as one JSON object through
 * fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddSence implements Serializable {
    public Header h;
    public RequestAddSenceBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
