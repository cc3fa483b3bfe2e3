/*
 * Header-plus-body request envelope whose body is an untyped fastjson JSONObject instead of a
 * fixed body class.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A request whose body is free JSON given by the caller (TextRequest.getCommonJsonStr).
 */
public class RequestBaseDictionary implements Serializable {
    public Header h;
    public JSONObject b;

    /**
     * Serializes the whole object through fastjson, so h and b become the top-level JSON keys.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
