/*
 * Holds the Header and RequestAddAdviceBody of a request and turns the pair into one JSON object.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddAdvice implements Serializable {
    public Header h;
    public RequestAddAdviceBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
