package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFChlidCommand;
import com.alibaba.fastjson.JSON;

public class CFGetStorageInfoRequest {
    public int Operation;
    public int Request_Type;
    public CFChlidCommand Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
