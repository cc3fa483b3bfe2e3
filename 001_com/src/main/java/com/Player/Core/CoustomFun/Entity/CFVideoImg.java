package com.Player.Core.CoustomFun.Entity;

public class CFVideoImg {
    public int Channel;
}
