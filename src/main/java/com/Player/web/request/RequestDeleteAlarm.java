/*
 * Packs a Header with a RequestDeleteAlarmBody and serializes the two as JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteAlarm implements Serializable {
    /**
     * Keeps the Java serialization identity of the class stable across builds.
     */
    private static final long serialVersionUID = 4487982433342863858L;
    public Header h;
    public RequestDeleteAlarmBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
