package com.Player.Core.CoustomFun.Response;

public class CFGetStorageInfoResponse {
    public int Result;
}
