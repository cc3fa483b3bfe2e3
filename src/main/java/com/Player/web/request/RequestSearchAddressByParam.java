/*
 * Pairs a Header h with a RequestSearchAddressByParamBody b; toJsonString produces their JSON for
 * sending.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class RequestSearchAddressByParam {
    public Header h;
    public RequestSearchAddressByParamBody b;
    public String toJsonString(){
        return JSON.toJSONString(this);
    }
}
