package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFCodeConfig;
import com.alibaba.fastjson.JSON;

public class CFSetCodeConfigRequest {
    public int Operation;
    public int Request_Type;
    public CFCodeConfig Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
