/*
 * Holds a Header and a RequestClearUserByDeviceIdBody for JSON output; unlike most classes here,
 * it does not implement Serializable.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestClearUserByDeviceId {
    public Header h;
    public RequestClearUserByDeviceIdBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
