package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFSetUpdateResult;
import com.alibaba.fastjson.JSON;

public class CFGetUpdateProcessRequest {
    public int Operation;
    public int Request_Type;
    public CFSetUpdateResult Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
