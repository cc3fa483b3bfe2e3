/*
 * Holds a Header, a RequestLoginBody and a Rextra, and writes all three into one JSON object.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.Player.web.websocket.Rextra;
import com.alibaba.fastjson.JSON;

public class RequestLogin {
    public Header h;
    public RequestLoginBody b;
    public Rextra r;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
