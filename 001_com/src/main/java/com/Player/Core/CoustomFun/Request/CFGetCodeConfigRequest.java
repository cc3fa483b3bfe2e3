package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFChlidChannel;
import com.alibaba.fastjson.JSON;

public class CFGetCodeConfigRequest {
    public int Operation;
    public int Request_Type;
    public CFChlidChannel Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
