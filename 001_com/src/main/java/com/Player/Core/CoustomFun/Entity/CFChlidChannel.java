package com.Player.Core.CoustomFun.Entity;

public class CFChlidChannel {
    public int Channel;
}
