/*
 * Maps the progress reply's "Result" key and nothing else.
 */
package com.Player.Core.CoustomFun.Response;

import com.alibaba.fastjson.annotation.JSONField;

public class CFGetUpdateProcessResponse {
    @JSONField(name = "Result")
    public int Result;
}
