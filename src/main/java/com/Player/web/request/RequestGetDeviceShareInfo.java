/*
 * Wraps a Header and a RequestGetDeviceShareInfoBody; fastjson writes both into one JSON text and
 * leaves out either one if it is null.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetDeviceShareInfo implements Serializable {

    public Header h;
    public RequestGetDeviceShareInfoBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
