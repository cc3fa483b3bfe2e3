/*
 * Pairs a Header and a RequestServerBody for JSON output; the class is not declared Serializable.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestServer {
    public Header h;
    public RequestServerBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
