package com.Player.Core.CoustomFun.Request;

import com.Player.Core.CoustomFun.Entity.CFRecordPlan;
import com.alibaba.fastjson.JSON;

public class CFSetRecordPlanRequest {
    public int Operation;
    public int Request_Type;
    public CFRecordPlan Value;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
