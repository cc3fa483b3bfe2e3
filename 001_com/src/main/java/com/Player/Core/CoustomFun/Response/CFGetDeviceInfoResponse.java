package com.Player.Core.CoustomFun.Response;

public class CFGetDeviceInfoResponse {
    public int Result;
}
