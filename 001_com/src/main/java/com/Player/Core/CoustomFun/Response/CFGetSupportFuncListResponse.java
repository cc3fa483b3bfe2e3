package com.Player.Core.CoustomFun.Response;

public class CFGetSupportFuncListResponse {
    public int Result;
}
