/*
 * Bundles a Header and a RequestQueryAlarmBody and turns them into a JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestQueryAlarm implements Serializable {
    /**
     * Pins the version for Java serialization so it holds across builds.
     */
    private static final long serialVersionUID = 8045853790047162743L;
    public Header h;
    public RequestQueryAlarmBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
