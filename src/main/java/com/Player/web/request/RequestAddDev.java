/*
 * Pairs a Header with a RequestAddDevBody and renders both as JSON through fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddDev implements Serializable {
    /**
     * Pins the version that Java serialization checks for this class.
     */
    private static final long serialVersionUID = 6650133367495555144L;

    public Header h;
    public RequestAddDevBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
