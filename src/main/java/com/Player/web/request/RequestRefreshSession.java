/*
 * Carries only a Header, so its JSON output holds that single field and no body.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestRefreshSession implements Serializable {
    public Header h;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
