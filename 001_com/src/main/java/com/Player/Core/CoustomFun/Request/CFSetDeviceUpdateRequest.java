package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFUpdateInfo;
import com.alibaba.fastjson.JSON;

public class CFSetDeviceUpdateRequest {
    public int Operation;
    public int Request_Type;
    public CFUpdateInfo Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
