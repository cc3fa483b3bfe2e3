package com.Player.Core.CoustomFun.Response;

public class CFGetUpdateProcessResponse {
    public int Result;
}
