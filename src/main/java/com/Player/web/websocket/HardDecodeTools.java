/*
 * Reports whether the device has a decoder for H.264 (video/avc) or HEVC (video/hevc), not
 * counting codecs named OMX.google, that offers color format 19 or 21. getSupportDecoder scans
 * MediaCodecList and returns true at the first such match.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

public class HardDecodeTools {
	
	public interface SupportHardDecodeInterface{
		public void isSupportHardDecode(int i,boolean isSupport);
	}
	
	@SuppressLint("NewApi")
	public static boolean getSupportDecoder(boolean isH264){
		
		
		// Below API 16 the answer is always false.
		if (Build.VERSION.SDK_INT >= 16) {//MediaCodecList只有4.1以上版本有
			int numCodecs = MediaCodecList.getCodecCount();
			String decodeType = "video/avc";
			if(!isH264){
				decodeType = "video/hevc";
			}
			for (int i = 0; i < numCodecs; i++) {
				MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// Encoders and codecs whose name starts with OMX.google never count.
				if (codecInfo.isEncoder() || codecInfo.getName().startsWith("OMX.google")) {
					continue;
				}
				map.put("decoderName", codecInfo.getName());
				String[] types = codecInfo.getSupportedTypes();
				for (int j = 0; j < types.length; j++) {
					if (!map.containsValue(types[j])) {
						map.put("decoderType", types[j]);
						if (decodeType.equals(types[j])) {
							Log.d("decoder", "decoderName:" +codecInfo.getName());
							Log.d("decoder", "decoderType:" + types[j]);
							MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(types[j]);
							for (int k = 0; k < codecCapabilities.colorFormats.length; k++) {

								// A decoder of the requested type that lacks both formats does not
								// end the scan; later codecs are still checked.
								if (19 == codecCapabilities.colorFormats[k] || 21 == codecCapabilities.colorFormats[k]) {
									Log.e("decoder", "supported color format::" +codecCapabilities.colorFormats[k]);
									return true;
								}
							}
						}
					}
				}
			}
		
		}
		return false;
	}

}
