/*
 * Keeps the Client of the latest connect, building a fresh one per call, while isAvailable uses a
 * separate throwaway probe that never touches the stored one. The library runs the handshake and
 * callbacks on its own thread, and Client turns them into handler calls.
 */
package com.tool.websocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * WebSocket on top of Java-WebSocket's WebSocketClient: one client per connect, its callbacks
 * passed on to the handler with the close codes of WebSocketConnectionHandler.
 */
public class WebSocketConnection implements WebSocket {
	/** connect (and isAvailable) timeout, ms */
	private static final int CONNECT_TIMEOUT = 8000;

	private Client client;

	@Override
	public void connect(String wsUri, WebSocketConnectionHandler handler) throws WebSocketException {
		// Only an open client blocks a new connect; a closed or failed one is simply replaced.
		if (client != null && client.isOpen()) {
			throw new WebSocketException("already connected");
		}
		client = new Client(toUri(wsUri), handler);
		// Non-blocking: the library connects on its own thread and reports through Client's
		// callbacks.
		client.connect();
	}

	@Override
	public void sendTextMessage(String payload) {
		// Text sent before onOpen or after close is dropped without error.
		if (client != null && client.isOpen()) {
			client.send(payload);
		}
	}

	@Override
	public void disconnect() {
		if (client != null) {
			// close() starts the closing handshake; the result reaches the handler later through
			// onClose.
			client.close();
		}
	}

	@Override
	public boolean isAvailable(String wsUri) {
		try {
			// A null handler keeps the probe's callbacks from reaching any caller.
			Client probe = new Client(toUri(wsUri), null);
			boolean open = probe.connectBlocking(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			probe.close();
			return open;
		} catch (WebSocketException e) {
			return false;
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller's thread still sees it.
			Thread.currentThread().interrupt();
			return false;
		}
	}

	private static URI toUri(String wsUri) throws WebSocketException {
		try {
			URI uri = new URI(wsUri);
			if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
				throw new WebSocketException("not a ws:// or wss:// address: " + wsUri);
			}
			return uri;
		} catch (URISyntaxException e) {
			throw new WebSocketException("invalid address: " + wsUri, e);
		} catch (NullPointerException e) {
			throw new WebSocketException("no address", e);
		}
	}

	private static class Client extends WebSocketClient {
		private final WebSocketConnectionHandler handler;
		/**
		 * Set in onOpen and read in onClose, both on the library thread; it separates a normal
		 * close after a session from a failed connect.
		 */
		private volatile boolean opened;

		Client(URI uri, WebSocketConnectionHandler handler) {
			// RFC 6455 draft, no extra headers, and CONNECT_TIMEOUT in milliseconds for the
			// connect.
			super(uri, new Draft_6455(), null, CONNECT_TIMEOUT);
			this.handler = handler;
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
			opened = true;
			if (handler != null) {
				handler.onOpen();
			}
		}

		@Override
		public void onMessage(String message) {
			if (handler != null) {
				handler.onTextMessage(message);
			}
		}

		@Override
		public void onMessage(ByteBuffer bytes) {
			if (handler != null) {
				// Copies the remaining bytes so the handler owns an array independent of the
				// library buffer.
				byte[] payload = new byte[bytes.remaining()];
				bytes.get(payload);
				handler.onBinaryMessage(payload);
			}
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			if (handler == null) {
				return;
			}
			// A server close with 1000 after onOpen gives CLOSE_NORMAL. A close with 1001, or any
			// close before onOpen such as a refused connection, gives CLOSE_CONNECTION_LOST.
			handler.onClose(opened && code == CloseFrame.NORMAL ? WebSocketConnectionHandler.CLOSE_NORMAL
					: WebSocketConnectionHandler.CLOSE_CONNECTION_LOST, reason);
		}

		@Override
		public void onError(Exception ex) {
			// the library closes the connection after an error, and onClose reports it
		}
	}
}
