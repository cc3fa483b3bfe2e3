package com.Player.Core.CoustomFun.Response;

import com.Player.Core.CoustomFun.Entity.CFVideoImg;

public class CFGetVideoImgConfigResponse {
    public int Result;
    public CFVideoImg Value = new CFVideoImg();
}
