package com.Player.web.response;

public class ResponseDevState extends ResponseCommon {
}
