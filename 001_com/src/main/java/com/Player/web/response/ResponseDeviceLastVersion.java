package com.Player.web.response;

public class ResponseDeviceLastVersion extends ResponseCommon {
}
