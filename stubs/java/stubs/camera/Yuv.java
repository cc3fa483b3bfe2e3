/*
 * Converts each pixel with fixed-point coefficients scaled by 256, sharing one chroma sample per
 * 2×2 block and clamping to 0..255.
 */
package stubs.camera;

/**
 * Stands in for the native decoders' colour conversion (ShadowLysH264Decode, ShadowYuvDecode):
 * YUV420 (I420: Y plane, then U, then V) to RGB, BT.601 video range. RGB565 is written as
 * little-endian 16-bit pixels, RGBA as R, G, B, A bytes, as Android's Bitmap.copyPixelsFromBuffer
 * reads them.
 */
final class Yuv {
	private Yuv() {
	}

	/** Returns the bytes written (2 per pixel for RGB565, 4 for RGBA). */
	static int toRgb(byte[] yuv, int width, int height, byte[] rgb, boolean rgba) {
		int frame = width * height;
		int cw = (width + 1) / 2;
		int chroma = cw * ((height + 1) / 2);
		int o = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int c = (yuv[y * width + x] & 0xff) - 16;
				int ci = (y / 2) * cw + x / 2;
				int d = (yuv[frame + ci] & 0xff) - 128;
				int e = (yuv[frame + chroma + ci] & 0xff) - 128;
				int r = clip((298 * c + 409 * e + 128) >> 8);
				int g = clip((298 * c - 100 * d - 208 * e + 128) >> 8);
				int b = clip((298 * c + 516 * d + 128) >> 8);
				if (rgba) {
					rgb[o++] = (byte) r;
					rgb[o++] = (byte) g;
					rgb[o++] = (byte) b;
					rgb[o++] = (byte) 0xff;
				} else {
					int p = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
					rgb[o++] = (byte) p;
					rgb[o++] = (byte) (p >> 8);
				}
			}
		}
		return o;
	}

	private static int clip(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}
}
