/*
 * Bundles a Header with a RequestGetDevicePayMsgBody and serializes the pair to a JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetDevicePayMsg implements Serializable{
	public Header h;
	public RequestGetDevicePayMsgBody b;
	public String toJsonString() {
	       String json = JSON.toJSONString(this);
	       return json;
	    }
}
