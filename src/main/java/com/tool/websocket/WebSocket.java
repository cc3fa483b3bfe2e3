package com.tool.websocket;

/**
 * A client WebSocket connection that reports to a WebSocketConnectionHandler.
 */
public interface WebSocket {

	/**
	 * Starts connecting to a ws:// or wss:// address and returns at once; the handler hears
	 * onOpen when the handshake is done, or onClose when it cannot be.
	 */
	void connect(String wsUri, WebSocketConnectionHandler handler) throws WebSocketException;

	/** Sends a text frame on the open connection. */
	void sendTextMessage(String payload);

	/** Closes the connection; the handler hears onClose with CLOSE_NORMAL. */
	void disconnect();

	/** Whether a WebSocket handshake with the address succeeds; blocks up to the connect timeout. */
	boolean isAvailable(String wsUri);
}
