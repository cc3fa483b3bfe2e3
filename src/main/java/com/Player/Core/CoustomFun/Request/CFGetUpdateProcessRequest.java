/*
 * Value carries the ugid that the device returned when the update started, which ties the progress
 * query to that update. For example, ugid 5 writes "Value":{"ugid":5}.
 */
package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFSetUpdateResult;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Sent as JSON through PlayerClient.CallCustomFuncExEx; the keys keep the field names.
 */
public class CFGetUpdateProcessRequest {
    @JSONField(name = "Operation")
    public int Operation;
    @JSONField(name = "Request_Type")
    public int Request_Type;
    @JSONField(name = "Value")
    public CFSetUpdateResult Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
