/*
 * Bean for a request's r block; its initialisers and constructor keep every String field non-null.
 */
package com.Player.web.websocket;

import android.content.Context;

import java.io.Serializable;

/**
 * The "r" block of a request: who sends it and how. m is 1 for plain JSON; PostClient turns it
 * into 2 (",\"m\":1," to ",\"m\":2,") when it sends the text RSA-encrypted, so m must stay between
 * other keys: fields are declared, and written by fastjson, in name order a, m, n, p, s, v.
 */
public class Rextra implements Serializable {
	private static final long serialVersionUID = 2609474622618232671L;

	/** package name of the app */
	public String a = "";
	/** 1 plain text, 2 RSA-encrypted text */
	public int m = 1;
	/** no_login_mode of the body (1 when the client works without an account) */
	public int n;
	/** API version (ClientCore.ver_api) */
	public String p = "";
	/** SDK version (ClientCore.getSdkVersion()) */
	public String s = "";
	/** protocol version, as h.v */
	public int v;

	public Rextra() {
	}

	public Rextra(Context context, int v, int no_login_mode, String ver_api, String sdk_ver) {
		// A non-null a matters here. fastjson omits null fields by default, and a missing "a"
		// would put m first, right after "{" instead of after a comma, so the ",\"m\":1," swap
		// would miss.
		if (context != null && context.getPackageName() != null) {
			this.a = context.getPackageName();
		}
		this.v = v;
		this.n = no_login_mode;
		// Null versions become "" for the same reason, so p and s still appear in the JSON.
		this.p = ver_api == null ? "" : ver_api;
		this.s = sdk_ver == null ? "" : sdk_ver;
	}
}
