package com.Player.web.response;

public class ResponseRefreshSession extends ResponseCommon {
}
