/*
 * Value starts as an empty CFVideoImg, so a reply without a Value key leaves it non-null with
 * Channel 0.
 */
package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.CFVideoImg;
import com.alibaba.fastjson.annotation.JSONField;

public class CFGetVideoImgConfigResponse {
    @JSONField(name = "Result")
    public int Result;
    @JSONField(name = "Value")
    public CFVideoImg Value = new CFVideoImg();
}
