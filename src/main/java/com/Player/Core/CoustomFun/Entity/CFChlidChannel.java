/*
 * JSON value object that carries one channel number under the key "Channel".
 */
package com.Player.Core.CoustomFun.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CFChlidChannel {
    @JSONField(name = "Channel")
    public int Channel;
}
