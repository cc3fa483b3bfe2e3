/*
 * Carries a Header and a RequestGetDeviceCloudStorageBody, and toJsonString writes the two out as
 * one JSON object.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetDeviceCloudStorage implements Serializable{
	public Header h;
	public RequestGetDeviceCloudStorageBody b;
	public String toJsonString() {
	       String json = JSON.toJSONString(this);
	       return json;
	    }
}
