/*
 * Pairs a Header h with a RequestLoginThirdPartyBody b; toJsonString serializes the pair through
 * fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestLoginThirdParty {
    public Header h;
    public RequestLoginThirdPartyBody b;
    public String toJsonString(){
        return JSON.toJSONString(this);
    }
}
