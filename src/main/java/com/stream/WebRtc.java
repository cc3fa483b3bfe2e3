/*
 * Provides one lazily created instance that binds the native "WebRtc" echo-cancellation methods
 * and initialises them once with AcemInit(8000, 320, 30).
 */
package com.stream;

/**
 * WEBRTC的回音消除
 * 
 */
public class WebRtc {
	
	/**
	 * 是否开启回音消除
	 */
	public static boolean enbaleUse = false;
	
	static {
		System.loadLibrary("WebRtc");
	}

	public native int TestAcem();
	public native int AcemInit(int samplerate, int format, int delay);
	public native int AecmProcess(byte[] output,byte[] input);
	public native int AcemCompareData(byte[] inArray);
	public native int AcemDestory();
	
	/**
	 * Volatile, so a thread that passes the unsynchronised null check sees a fully initialised
	 * instance.
	 */
	private volatile static WebRtc webrtc = null;
    public static WebRtc getInstance() {
        if (webrtc == null) {
        	synchronized (WebRtc.class) {
        		// Checked again under the lock so that two threads racing past the first check
        		// create and initialise only one instance.
        		if (webrtc == null) {
        			webrtc = new WebRtc();
        			webrtc.AcemInit(8000,320,30);
        		}
			}
        }
        return webrtc;
    }
    
    public static void destory(WebRtc w){
    	w = null;
    }
    
    private WebRtc(){
    	
    }
}
