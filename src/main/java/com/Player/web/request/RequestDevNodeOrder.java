/*
 * Carries a Header and a RequestDevNodeOrderBody; toJsonString writes the non-null public fields
 * into one JSON object.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevNodeOrder implements Serializable {
    public Header h;
    public RequestDevNodeOrderBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
