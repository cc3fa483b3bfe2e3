/*
 * Pairs a Header with a RequestGetDevcieLastVersionBody and returns both as a single JSON string
 * produced by fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetDevcieLastVersion implements Serializable {
    public Header h;
    public RequestGetDevcieLastVersionBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
