package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFWiredNet;
import com.alibaba.fastjson.JSON;

public class CFSetWiredNetRequest {
    public int Operation;
    public int Request_Type;
    public CFWiredNet Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
