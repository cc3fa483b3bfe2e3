package com.Player.Core.CoustomFun.Response;

public class CFSetUpdateResponse {
    public int Result;
}
