package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFRemoteRecord;
import com.alibaba.fastjson.JSON;

public class CFSetRemoteRecordRequest {
    public int Operation;
    public int Request_Type;
    public CFRemoteRecord Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
