/*
 * Combines a Header and a RequestBatchQueryFileUrlBody into one object that fastjson writes out as
 * a JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestBatchQueryFileUrl implements Serializable {
    public Header h;
    public RequestBatchQueryFileUrlBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
