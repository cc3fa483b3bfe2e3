package com.Player.web.response;

public class ResponseDeviceHtmlMsg extends ResponseCommon {
}
