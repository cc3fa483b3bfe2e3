package com.Player.web.response;

public class ResponseBatchQueryFileUrl extends ResponseCommon {
}
