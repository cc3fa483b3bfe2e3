/*
 * Bundles a Header with a RequestSetUserInfoBody and serializes them together into one JSON
 * object.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestSetUserInfo implements Serializable {

    public Header h;
    public RequestSetUserInfoBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
