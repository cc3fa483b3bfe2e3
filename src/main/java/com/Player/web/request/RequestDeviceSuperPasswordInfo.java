/*
 * Holds a Header plus a RequestDeviceSuperPasswordInfoBody and returns them as JSON; under
 * fastjson's defaults, a null body is left out of the output.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeviceSuperPasswordInfo implements Serializable{
	public Header h;
	public RequestDeviceSuperPasswordInfoBody b;
	public String toJsonString() {
	       String json = JSON.toJSONString(this);
	       return json;
	    }
}
