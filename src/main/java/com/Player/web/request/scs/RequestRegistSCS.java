/*
 * Header-plus-body registration envelope that fastjson serializes into a JSON object with h and b.
 */
package com.Player.web.request.scs;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestRegistSCS implements Serializable {
	public Header h;
	public RequestRegistBodySCS b;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
