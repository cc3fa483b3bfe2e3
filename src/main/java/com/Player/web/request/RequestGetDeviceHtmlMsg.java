/*
 * Holds a Header and a RequestGetDeviceHtmlMsgBody and renders them as JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetDeviceHtmlMsg implements Serializable {
    /**
     * Pins the class version that Java serialization uses.
     */
    private static final long serialVersionUID = 6650133367495555144L;
	public Header h;
	public RequestGetDeviceHtmlMsgBody b;

	public String toJsonString() {
		String json = JSON.toJSONString(this);
		return json;
	}
}
