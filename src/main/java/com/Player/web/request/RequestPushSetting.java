/*
 * Pairs a Header with a RequestPushSettingBody and serializes the pair into JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestPushSetting implements Serializable {
    /**
     * Declares the version that Java serialization checks when it reads instances back.
     */
    private static final long serialVersionUID = 730966929077647532L;
    public Header h;
    public RequestPushSettingBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
