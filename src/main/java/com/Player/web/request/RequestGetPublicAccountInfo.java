/*
 * Pairs a Header and a RequestGetPublicAccountInfoBody for JSON output; the class does not
 * implement Serializable.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestGetPublicAccountInfo {
    public Header h;
    public RequestGetPublicAccountInfoBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
