/*
 * Pairs a Header with a RequestLogoutBody and serializes both to JSON text.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestLogout {
    public Header h;
    public RequestLogoutBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
