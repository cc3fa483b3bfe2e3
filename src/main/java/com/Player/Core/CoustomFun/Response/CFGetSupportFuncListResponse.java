/*
 * Parsed from the support-list reply, keeping its "Result" key alone.
 */
package com.Player.Core.CoustomFun.Response;

import com.alibaba.fastjson.annotation.JSONField;

public class CFGetSupportFuncListResponse {
    @JSONField(name = "Result")
    public int Result;
}
