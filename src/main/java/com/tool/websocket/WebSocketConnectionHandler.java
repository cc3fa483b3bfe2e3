/*
 * Defines the callback base for a WebSocket connection, with every method empty; a subclass
 * overrides only the events it handles, and the close code separates a normal close from a lost
 * connection.
 */
package com.tool.websocket;

/**
 * Callbacks of a WebSocket connection, run on the connection's own thread. Extend it and override
 * what you need.
 */
public class WebSocketConnectionHandler {
	/** closed by either side with a normal close */
	public static final int CLOSE_NORMAL = 1;
	/** the connection could not be opened, or it broke off */
	public static final int CLOSE_CONNECTION_LOST = 3;

	public void onOpen() {
	}

	/** code is one of the CLOSE_ values, reason the text the library or the peer gave. */
	public void onClose(int code, String reason) {
	}

	public void onTextMessage(String payload) {
	}

	/**
	 * Raw UTF-8 of a text frame. WebSocketConnection hands text only decoded, to onTextMessage,
	 * so it does not call this.
	 */
	public void onRawTextMessage(byte[] payload) {
	}

	/**
	 * The default body is empty, so binary frames are dropped unless a subclass overrides this.
	 */
	public void onBinaryMessage(byte[] payload) {
	}
}
