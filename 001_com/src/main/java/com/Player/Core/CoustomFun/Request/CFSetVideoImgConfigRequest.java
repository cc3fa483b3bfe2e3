package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFVideoImg;
import com.alibaba.fastjson.JSON;

public class CFSetVideoImgConfigRequest {
    public int Operation;
    public int Request_Type;
    public CFVideoImg Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
