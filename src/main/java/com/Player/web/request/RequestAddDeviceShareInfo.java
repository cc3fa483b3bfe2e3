/*
 * Carries a Header and a RequestAddDeviceShareInfoBody, and toJsonString turns the whole object
 * into JSON; fastjson's default settings leave out null fields.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddDeviceShareInfo implements Serializable {
    public Header h;
    public RequestAddDeviceShareInfoBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
