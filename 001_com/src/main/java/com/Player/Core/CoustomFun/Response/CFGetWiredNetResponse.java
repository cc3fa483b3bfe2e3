package com.Player.Core.CoustomFun.Response;

public class CFGetWiredNetResponse {
    public int Result;
}
