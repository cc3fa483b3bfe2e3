package com.Player.web.response;

public class ResponseQueryUserPush extends ResponseCommon {
}
