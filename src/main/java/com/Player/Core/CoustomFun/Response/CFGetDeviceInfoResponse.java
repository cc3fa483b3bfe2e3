/*
 * Only "Result" is bound; any device details in the reply are dropped.
 */
package com.Player.Core.CoustomFun.Response;

import com.alibaba.fastjson.annotation.JSONField;

public class CFGetDeviceInfoResponse {
    @JSONField(name = "Result")
    public int Result;
}
