package com.Player.web.request.scs;

import com.Player.web.websocket.ClientCoreSCS;
import com.Player.web.websocket.Header;
import com.Player.web.websocket.Rextra;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Serialized to JSON by toJsonString; the public fields h, r and b become the top-level keys of
 * the request.
 */
public class RequestCommonSCS implements Serializable{
	private static final long serialVersionUID = 9066317065165360334L;

	public Header h;
	public Rextra r;
	public Object b;
	
	public String toJsonString(){
		int no_login_mode = 0;
		// 通过反射读取请求体中的 no_login_mode 字段（若存在）
		try {
			Field bF = this.getClass().getDeclaredField("b");
			if(bF!=null){
				// The lookup uses the runtime class of b, so it finds a field only if that
				// class declares no_login_mode; any failure (including a null b) leaves
				// no_login_mode at 0.
				Object body = bF.get(this);
				Field no_login_modeF = body.getClass().getDeclaredField("no_login_mode");
				if(no_login_modeF!=null){
					no_login_mode = no_login_modeF.getInt(body);
				}
			}
		} catch (Exception e) {
		}
		// r is rebuilt on every call, so any Rextra set earlier is replaced; h must be non-null
		// here or this throws before serialization.
		r = new Rextra(ClientCoreSCS.getInstance().getContext(),
					h.v, no_login_mode, ClientCoreSCS.ver_api, ClientCoreSCS.getSdkVersion());
		return JSON.toJSONString(this);
	}
	
}
