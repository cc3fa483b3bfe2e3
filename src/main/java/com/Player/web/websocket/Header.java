/*
 * Plain bean that fastjson reads and writes through its public fields; the fixed serialVersionUID
 * keeps Java-serialized copies compatible across compatible edits.
 */
package com.Player.web.websocket;

import java.io.Serializable;

/**
 * The "h" block of every request and reply: i is the function number, v the protocol version,
 * s the session id and e the reply code (200 on success).
 */
public class Header implements Serializable {
	private static final long serialVersionUID = -2380815376612938744L;

	public int e;
	public int i;
	public String s;
	public int v;
}
