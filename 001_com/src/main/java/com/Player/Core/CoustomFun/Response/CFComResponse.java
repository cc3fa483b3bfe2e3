package com.Player.Core.CoustomFun.Response;

public class CFComResponse {
    public int Result;
}
