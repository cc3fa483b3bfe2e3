/*
 * Request wrapper with header h and body b, written to JSON text by fastjson from its public
 * fields.
 */
package com.Player.web.request.scs;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestServerSCS implements Serializable {
	public Header h;
	public RequestServerBodySCS b;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
