/*
 * Holds a Header with a RequestFileDetailBody and converts the pair to JSON text.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestFileDetail implements Serializable {

    public Header h;
    public RequestFileDetailBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
