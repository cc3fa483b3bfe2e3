/*
 * Channel-keyed video image settings, used both as the Value of a set request and of a get reply.
 */
package com.Player.Core.CoustomFun.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CFVideoImg {
    @JSONField(name = "Channel")
    public int Channel;
}
