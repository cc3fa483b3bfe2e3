/*
 * Reads two little-endian bytes per pixel, widens each channel by repeating its top bits, and
 * stores ARGB pixels through setPixels.
 */
package stubs.camera;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Stands in for Android's Bitmap.copyPixelsFromBuffer on RGB_565 bitmaps, the format the players
 * show decoded video in: Robolectric's legacy Bitmap (the one that runs on every machine; its
 * native graphics do not run on Linux Arm) copies only 4-byte pixels. RGB_565 pixels (16-bit,
 * little-endian) are widened to ARGB; everything else is Robolectric's.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false)
public class ShadowRgb565Bitmap extends ShadowLegacyBitmap {
	@Override
	@Implementation
	protected void copyPixelsFromBuffer(Buffer dst) {
		if (getConfig() != Bitmap.Config.RGB_565 || !(dst instanceof ByteBuffer)) {
			super.copyPixelsFromBuffer(dst);
			return;
		}
		ByteBuffer in = (ByteBuffer) dst;
		int w = getWidth();
		int h = getHeight();
		if (in.remaining() < w * h * 2)
			throw new RuntimeException("Buffer not large enough for pixels");
		int[] colors = new int[w * h];
		for (int i = 0; i < colors.length; i++) {
			int p = (in.get() & 0xff) | (in.get() & 0xff) << 8;
			int r = p >> 11 & 0x1f, g = p >> 5 & 0x3f, b = p & 0x1f;
			colors[i] = 0xff000000 | (r << 3 | r >> 2) << 16 | (g << 2 | g >> 4) << 8 | (b << 3 | b >> 2);
		}
		setPixels(colors, 0, w, 0, 0, w, h);
	}
}
