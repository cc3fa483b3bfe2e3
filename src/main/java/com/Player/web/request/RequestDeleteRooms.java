/*
 * Pairs a Header with a RequestDeleteRoomsBody and produces JSON; the class does not implement
 * Serializable.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestDeleteRooms {
    public Header h;
    public RequestDeleteRoomsBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
