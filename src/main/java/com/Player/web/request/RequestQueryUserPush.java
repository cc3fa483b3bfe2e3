/*
 * Pairs a Header with a RequestQueryUserPushBody and serializes both into JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestQueryUserPush {
    public Header h;
    public RequestQueryUserPushBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
