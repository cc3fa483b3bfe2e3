/*
 * JSON value object that carries a child code, such as STORAGE_FORMAT, under "Child".
 */
package com.Player.Core.CoustomFun.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CFChlidCommand {
    @JSONField(name = "Child")
    public int Child;
}
