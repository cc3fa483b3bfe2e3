/*
 * Stateless wrapper that passes each Junji ADPCM frame to the native JunjiAdpcmDec library, which
 * loads with the class.
 */
package com.dalravik;

import java.nio.ByteBuffer;

/**
 * The Junji variant of ADPCM to 16-bit PCM. Each frame carries its own predictor header, so there
 * is no handle.
 */
public class junjiadpcmdec {
	
	static
	{
		// Loading fails with UnsatisfiedLinkError if the library is not packaged for the device's
		// ABI.
		System.loadLibrary("JunjiAdpcmDec");
	}
	/**
	 * Decodes the bytes of pInBuf up to its limit into pOutBuf from index 0; returns the PCM byte
	 * count.
	 */
	public int DecodeOneFrame(ByteBuffer pInBuf,ByteBuffer pOutBuf)
	{
		return JunjiAdpcmDecode(pInBuf, pOutBuf);
	}
	private static native int JunjiAdpcmDecode(ByteBuffer pInBuf,ByteBuffer pOutBuf);

}
