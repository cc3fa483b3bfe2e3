/*
 * Stateless wrapper that hands each IMA ADPCM frame to a native decoder loaded from the AdpcmDec
 * library.
 */
package com.dalravik;

import java.nio.ByteBuffer;

/**
 * IMA ADPCM to 16-bit PCM. Each frame carries its own predictor header, so there is no handle.
 */
public class adpcmdec {
	
	static
	{
		// Runs once at class load; a missing library raises UnsatisfiedLinkError.
		System.loadLibrary("AdpcmDec");
	}
	/**
	 * Decodes the bytes of pInBuf up to its limit into pOutBuf from index 0; returns the PCM byte
	 * count.
	 */
	public int DecodeOneFrame(ByteBuffer pInBuf,ByteBuffer pOutBuf)
	{
		return AdpcmDecode(pInBuf, pOutBuf);
	}
	private static native int AdpcmDecode(ByteBuffer pInBuf,ByteBuffer pOutBuf);

}
