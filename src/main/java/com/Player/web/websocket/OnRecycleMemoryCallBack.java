/*
 * Single-method callback: onRecycled takes no argument and returns nothing.
 */
package com.Player.web.websocket;

public interface OnRecycleMemoryCallBack {
	void onRecycled();
}
