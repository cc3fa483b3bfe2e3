/*
 * Pairs a Header with a RequestBannerBody and returns their JSON form from toJsonString.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestBanner implements Serializable {
    /**
     * Sets an explicit stream version for Java serialization.
     */
    private static final long serialVersionUID = -5076928197090679345L;
    public Header h;
    public RequestBannerBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
