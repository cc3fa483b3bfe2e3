/*
 * Keeps the reply body as a fastjson JSONObject, so callers read its keys themselves.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply to a request sent as free JSON (RequestBaseDictionary); the body is handed on as it came.
 */
public class ResponseBaseDictionary extends ResponseCommon {
    public JSONObject b;
}
