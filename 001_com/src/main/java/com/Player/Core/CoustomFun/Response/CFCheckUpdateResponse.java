package com.Player.Core.CoustomFun.Response;

public class CFCheckUpdateResponse {
    public int Result;
}
