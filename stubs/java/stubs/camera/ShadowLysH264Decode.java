package stubs.camera;

import com.video.h264.LysH264Decode;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native libraries LysH264Decode and ffmpeg: H.264 (type 0) is decoded with
 * JCodec's H264Decoder, which needs an SPS before its first picture; other types (MPEG-4, MJPEG)
 * get no decoder. The last picture is kept as I420 for GetYuv and Yuv2Rgb (Yuv).
 */
@Implements(LysH264Decode.class)
public class ShadowLysH264Decode {
	private static final class Decoder {
		final H264Decoder h264 = new H264Decoder();
		byte[][] planes;
		byte[] yuv;
		int width;
		int height;
	}

	private static final AtomicLong handles = new AtomicLong(0x20000);
	private static final Map<Long, Decoder> decoders = new ConcurrentHashMap<Long, Decoder>();

	@Implementation
	protected static long DecoderCreate(int iType) {
		if (iType != 0)
			return 0;
		long h = handles.incrementAndGet();
		decoders.put(h, new Decoder());
		return h;
	}

	@Implementation
	protected static void DecoderRelease(long lHandle) {
		decoders.remove(lHandle);
	}

	@Implementation
	protected static int DecoderDecode(long lHandle, ByteBuffer pInBuffer, int iLen) {
		Decoder d = decoders.get(lHandle);
		if (d == null)
			return -1;
		byte[] data = new byte[iLen];
		ByteBuffer in = pInBuffer.duplicate();
		in.position(0);
		in.get(data);
		try {
			ByteBuffer nal;
			ByteBuffer scan = ByteBuffer.wrap(data);
			while ((nal = H264Utils.nextNALUnit(scan)) != null) {
				if ((nal.get(nal.position()) & 0x1f) == 7) {
					ByteBuffer sps = ByteBuffer.allocate(nal.remaining());
					sps.put(nal.duplicate());
					sps.flip();
					H264Utils.unescapeNAL(sps);
					sps.get();
					SeqParameterSet s = SeqParameterSet.read(sps);
					int w = (s.picWidthInMbsMinus1 + 1) * 16;
					int h = (s.picHeightInMapUnitsMinus1 + 1) * 16 * (s.frameMbsOnlyFlag ? 1 : 2);
					if (d.planes == null || d.planes[0].length != w * h)
						d.planes = new byte[][] { new byte[w * h], new byte[w * h / 4], new byte[w * h / 4] };
				}
			}
			if (d.planes == null)
				return 0;
			Picture pic = d.h264.decodeFrame(ByteBuffer.wrap(data), d.planes);
			if (pic == null)
				return 0;
			toI420(d, pic);
			return d.yuv.length;
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** Copies the cropped picture as I420; JCodec keeps samples as value - 128. */
	private static void toI420(Decoder d, Picture pic) {
		int w = pic.getCroppedWidth();
		int h = pic.getCroppedHeight();
		Rect crop = pic.getCrop();
		int cx = crop == null ? 0 : crop.getX();
		int cy = crop == null ? 0 : crop.getY();
		int size = w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2);
		if (d.yuv == null || d.yuv.length != size)
			d.yuv = new byte[size];
		int o = 0;
		for (int p = 0; p < 3; p++) {
			int pw = p == 0 ? w : (w + 1) / 2;
			int ph = p == 0 ? h : (h + 1) / 2;
			int px = p == 0 ? cx : cx / 2;
			int py = p == 0 ? cy : cy / 2;
			byte[] plane = pic.getPlaneData(p);
			int stride = pic.getPlaneWidth(p);
			for (int y = 0; y < ph; y++)
				for (int x = 0; x < pw; x++)
					d.yuv[o++] = (byte) (plane[(py + y) * stride + px + x] + 128);
		}
		d.width = w;
		d.height = h;
	}

	@Implementation
	protected static int DecoderGetWidth(long lHandle) {
		Decoder d = decoders.get(lHandle);
		return d == null ? 0 : d.width;
	}

	@Implementation
	protected static int DecoderGetHeight(long lHandle) {
		Decoder d = decoders.get(lHandle);
		return d == null ? 0 : d.height;
	}

	@Implementation
	protected static int DecoderGetYuv(long lHandle, ByteBuffer pYuvBuffer) {
		Decoder d = decoders.get(lHandle);
		if (d == null || d.yuv == null || pYuvBuffer.capacity() < d.yuv.length)
			return -1;
		System.arraycopy(d.yuv, 0, pYuvBuffer.array(), pYuvBuffer.arrayOffset(), d.yuv.length);
		return d.yuv.length;
	}

	/** iFmt 1 (PlayerCore.FMT_RGB565) gives RGB565, 4 RGBA. */
	@Implementation
	protected static int DecoderYuv2Rgb(long lHandle, ByteBuffer pRGBBuffer, int iFmt) {
		Decoder d = decoders.get(lHandle);
		int bytes = iFmt == 1 ? 2 : 4;
		if (d == null || d.yuv == null || pRGBBuffer.capacity() < d.width * d.height * bytes)
			return -1;
		return Yuv.toRgb(d.yuv, d.width, d.height, pRGBBuffer.array(), iFmt != 1);
	}
}
