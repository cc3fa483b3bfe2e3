package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFLastVersion;
import com.alibaba.fastjson.JSON;

public class CFCheckUpdateRequest {
    public int Operation;
    public int Request_Type;
    public CFLastVersion Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
