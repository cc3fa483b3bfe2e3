/*
 * Holds a Header and a RequestModifyDevBodyNum body and returns both as JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestModifyDevNum implements Serializable {
    /**
     * Sets an explicit stream version for Java serialization.
     */
    private static final long serialVersionUID = 9050369767175467137L;
    public Header h;
    public RequestModifyDevBodyNum b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
