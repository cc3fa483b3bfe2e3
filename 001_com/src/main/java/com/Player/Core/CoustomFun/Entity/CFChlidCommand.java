package com.Player.Core.CoustomFun.Entity;

public class CFChlidCommand {
    public int Child;
}
