/*
 * Bundles a Header with a RequestDevShareInfoBody and returns the JSON that fastjson builds from
 * the pair.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevShareInfo implements Serializable {

    public Header h;
    public RequestDevShareInfoBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
