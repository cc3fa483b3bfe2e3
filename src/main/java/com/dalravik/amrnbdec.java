/*
 * Wraps a native decoder from the AmrnbDec library, keeping the handle from Initialize for each
 * DecodeOneFrame call until Cleanup passes it to Destroy.
 */
package com.dalravik;

import java.nio.ByteBuffer;

public class amrnbdec {
	private long Amrnbdecode = 0;
	
	static
	{
		System.loadLibrary("AmrnbDec");
	}
	public amrnbdec ()
	{
		Amrnbdecode = Initialize();
	}
	public void Cleanup()
	{
		Destroy(Amrnbdecode);
	}
	public int DecodeOneFrame(ByteBuffer pInBuf,ByteBuffer inbuffer)
	{
		return DecodeOneFrame(Amrnbdecode, pInBuf,inbuffer);
	}
	private static native int DecodeOneFrame(long lHandle,ByteBuffer pInBuf,ByteBuffer inbuffer);	
	private static native long Initialize();
	private static native void Destroy(long lHandle);

}
