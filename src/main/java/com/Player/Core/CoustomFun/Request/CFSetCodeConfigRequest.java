/*
 * Value is a CFCodeConfig, which has no fields, so a non-null Value serializes as "Value":{}. A
 * null Value is dropped entirely.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFCodeConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Sent as JSON through PlayerClient.CallCustomFuncExEx; the keys keep the field names.
 */
public class CFSetCodeConfigRequest {
    @JSONField(name = "Operation")
    public int Operation;
    @JSONField(name = "Request_Type")
    public int Request_Type;
    @JSONField(name = "Value")
    public CFCodeConfig Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
