/*
 * Binds the reply's "Result" alone; fastjson discards any other plan data.
 */
package com.Player.Core.CoustomFun.Response;

import com.alibaba.fastjson.annotation.JSONField;

public class CFGetRecordPlanResponse {
    @JSONField(name = "Result")
    public int Result;
}
