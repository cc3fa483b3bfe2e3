/*
 * Keeps each fake parser in a map under a counting handle: Initialize creates it, PrepareEx stores
 * the URL only for an allowed host, Play starts a looping Stream, and GetOneFrame copies a due
 * frame into the buffer and fills the holder through Clip.fill.
 */
package stubs.camera;

import com.Player.Source.TSourceFrame;
import com.stream.OwspLiveParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native library OwspLiveParser: PrepareEx reaches the camera when the URL's
 * host (before ':' or '/') is one of camera.ids (as ShadowNewAllStreamParser), Play sends
 * Clip.camera() live in a loop. A frame not due yet comes back with iLen 0; there is no audio.
 */
@Implements(OwspLiveParser.class)
public class ShadowOwspLiveParser {
	private static final class Parser {
		String url;
		volatile Stream stream;
	}

	private static final AtomicLong handles = new AtomicLong(0x50000);
	private static final Map<Long, Parser> parsers = new ConcurrentHashMap<Long, Parser>();

	@Implementation
	protected static long Initialize(int StreamParserType) {
		long h = handles.incrementAndGet();
		parsers.put(h, new Parser());
		return h;
	}

	@Implementation
	protected static void Destroy(long handle) {
		parsers.remove(handle);
	}

	@Implementation
	protected static int PrepareEx(long handle, String url, int StreamType) {
		Parser p = parsers.get(handle);
		String host = url.split("[:/]")[0];
		if (p == null || !Arrays.asList(System.getProperty("camera.ids", "cam1,127.0.0.1").split(",")).contains(host))
			return -1;
		p.url = url;
		return 1;
	}

	@Implementation
	protected static int Play(long handle) {
		Parser p = parsers.get(handle);
		if (p == null || p.url == null)
			return -1;
		p.stream = new Stream(Clip.camera(), true, 0);
		return 1;
	}

	@Implementation
	protected static void Stop(long handle) {
		Parser p = parsers.get(handle);
		if (p != null)
			p.stream = null;
	}

	/** 1 playing, 0 not. */
	@Implementation
	protected static int GetStatus(long handle) {
		Parser p = parsers.get(handle);
		return p != null && p.stream != null ? 1 : 0;
	}

	@Implementation
	protected static TSourceFrame GetOneFrame(long handle, ByteBuffer pOutBuffer, TSourceFrame frame) {
		frame.iLen = 0;
		Parser p = parsers.get(handle);
		Stream s = p == null ? null : p.stream;
		int i = s == null ? -1 : s.next();
		if (i >= 0 && s.clip.frames.get(i).length <= pOutBuffer.capacity()) {
			pOutBuffer.position(0);
			pOutBuffer.put(s.clip.frames.get(i));
			s.clip.fill(frame, i, s.pts());
		}
		return frame;
	}

	/** A frame of its own with iLen 0: the holder given is the one video frames share. */
	@Implementation
	protected static TSourceFrame GetOneAudioFrame(long handle, ByteBuffer pOutBuffer, TSourceFrame frame) {
		return new TSourceFrame();
	}
}
