package com.Player.web.response;

public class ResponseDeleteDeviceCloudStorageMsg extends ResponseCommon {
}
