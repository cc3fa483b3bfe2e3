/*
 * Pairs a Header with a body of any type and turns both into one JSON string with fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestCommon implements Serializable {
    private static final long serialVersionUID = 9066317065165360334L;
    public Header h;
    /**
     * The field is typed as Object, so any body fits; fastjson writes out the fields of its
     * runtime type.
     */
    public Object b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
