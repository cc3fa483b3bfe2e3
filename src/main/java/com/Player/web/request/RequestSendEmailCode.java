/*
 * Combines a Header with a RequestSendEmailCodeBody and returns the pair as one JSON string built
 * by fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestSendEmailCode implements Serializable {

    public Header h;
    public RequestSendEmailCodeBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
