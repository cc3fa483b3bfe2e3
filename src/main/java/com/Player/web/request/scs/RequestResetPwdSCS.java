/*
 * Header-plus-body reset envelope; toJsonString returns fastjson's output for the whole object,
 * with null fields left out.
 */
package com.Player.web.request.scs;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestResetPwdSCS implements Serializable {
	public Header h;
	public RequestResetPwdBodySCS b;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
