/*
 * Stateless wrapper that passes each G.711 A-law frame to the native G711aDec library, loaded once
 * per class.
 */
package com.dalravik;

import java.nio.ByteBuffer;

/**
 * G.711 A-law to 16-bit PCM. The law keeps no state between frames, so there is no handle.
 */
public class g711adec {
	
	static
	{
		System.loadLibrary("G711aDec");
	}
	/**
	 * Decodes the bytes of pInBuf up to its limit into pOutBuf from index 0 (two PCM bytes per
	 * input byte); returns the PCM byte count.
	 */
	public int DecodeOneFrame(ByteBuffer pInBuf,ByteBuffer pOutBuf)
	{
		// A 160-byte frame therefore needs room for 320 PCM bytes in pOutBuf.
		return G711aDecode(pInBuf, pOutBuf);
	}
	private static native int G711aDecode(ByteBuffer pInBuf,ByteBuffer pOutBuf);

}
