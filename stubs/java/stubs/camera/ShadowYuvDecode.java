/*
 * Hands both buffers' backing arrays to Yuv.toRgb.
 */
package stubs.camera;

import com.video.h264.YuvDecode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stands in for the native library YuvDecode: converts an I420 picture to RGB565 (Yuv).
 */
@Implements(YuvDecode.class)
public class ShadowYuvDecode {
	@Implementation
	protected static int Yuv420ToRgb565(ByteBuffer pYuvBuffer, int width, int height, ByteBuffer pRGBBuffer) {
		return Yuv.toRgb(pYuvBuffer.array(), width, height, pRGBBuffer.array(), false);
	}
}
