/*
 * Owns one native AMR-WB decoder handle and frees it through Destroy.
 */
package com.dalravik;

/**
 * AMR-WB decoder handle, released by Cleanup.
 */
public class amrwbdec {
	/**
	 * Native handle; 0 means no handle is held.
	 */
	private long Amrwbdecode = 0;
	
	static
	{
		System.loadLibrary("AmrwbDec");
	}
	public void Cleanup()
	{
		// The handle is zeroed so a second Cleanup does not release it again.
		if (Amrwbdecode != 0)
			Destroy(Amrwbdecode);
		Amrwbdecode = 0;
	}
	private static native void Destroy(long lHandle);

}
