/*
 * Keeps only "Result" from a wired network reply.
 */
package com.Player.Core.CoustomFun.Response;

import com.alibaba.fastjson.annotation.JSONField;

public class CFGetWiredNetResponse {
    @JSONField(name = "Result")
    public int Result;
}
