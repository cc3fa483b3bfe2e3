/*
 * Holds a Header and a RequestSendSMSBody and converts both into JSON text.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestSendSMS implements Serializable {

    public Header h;
    public RequestSendSMSBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
