/*
 * Wraps a native decoder loaded from the aacDecode library: the constructor opens a handle with
 * Inite, DecodeOneFrame passes buffers through it, and Cleanup releases it.
 */
package com.dalravik;

import java.nio.ByteBuffer;

public class aacDecode {
		private long accDecodeHandle = 0;	
		static
		{
			System.loadLibrary("aacDecode");
		}
		public aacDecode()
		{
			accDecodeHandle = Inite(0);
		}
		public void Cleanup()
		{
			Destroy(accDecodeHandle);
			// Zeroing the handle makes later DecodeOneFrame calls return -1 instead of handing the
			// destroyed handle to native code.
			accDecodeHandle = 0;
		}
		private native static long Inite(int iSaveMode);
		private native static void Destroy(long handle);
		private native static int DecodeOneFrame(long handle,ByteBuffer pInBuffer,
				ByteBuffer pOutBuffer,int iStride);
		public int DecodeOneFrame(ByteBuffer pInBuffer,ByteBuffer pOutBuffer,int iStride)
		{
			if (accDecodeHandle == 0)
				return -1;
			return DecodeOneFrame(accDecodeHandle, pInBuffer, pOutBuffer, iStride);
		}
}
