/*
 * Single-method callback; the implementer receives only the integer reply code.
 */
package com.Player.web.websocket;

/**
 * Told the reply code when the server rejects the session of a request.
 */
public interface IoTTokenInvalidListener {
	void onIoTTokenInvalid(int errorCode);
}
