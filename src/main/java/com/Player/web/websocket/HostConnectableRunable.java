/*
 * Tests a TCP connect to host and port through NetTool.isHostConnectable and posts empty message 1
 * to the handler when it succeeds, 0 otherwise.
 */
package com.Player.web.websocket;

import android.os.Handler;

public class HostConnectableRunable implements Runnable {

	Handler handler;
	String host;
	int port;
	
	public HostConnectableRunable(String host,int port,Handler handler) {
		this.handler = handler;
		this.host = host;
		this.port = port;
	}
	@Override
	public void run() {
		if(NetTool.isHostConnectable(host,port)){
			this.handler.sendEmptyMessage(1);
		}else{
			this.handler.sendEmptyMessage(0);
		}
	}
}
