package stubs.camera;

import com.Player.Source.Date_Time;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TSourceFrame;
import com.stream.Mp4StreamParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native library Mp4StreamParser: Prepare opens the MP4 file it is given
 * (Clip.mp4, JCodec's MP4 demuxer), Play hands out its video frames once at the file's frame rate,
 * or at the rate ControlMp4PlaySpeed set (frames per second); GetMp4FileInfo gives the file's
 * frame count, frame rate and duration. A frame not due yet comes back with iLen 0; the file has
 * no audio for the players.
 */
@Implements(Mp4StreamParser.class)
public class ShadowMp4StreamParser {
	private static final class Parser {
		Clip clip;
		volatile Stream stream;
		int speed;
	}

	private static final AtomicLong handles = new AtomicLong(0x30000);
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
	protected static int Prepare(long handle, String serverip, int port, String username, String password,
			int channelID, int StreamType) {
		Parser p = parsers.get(handle);
		if (p == null)
			return -1;
		try {
			p.clip = Clip.mp4(serverip);
		} catch (IOException e) {
			return -1;
		}
		return p.clip.frames.isEmpty() ? -1 : 1;
	}

	@Implementation
	protected static int Play(long handle) {
		Parser p = parsers.get(handle);
		if (p == null || p.clip == null)
			return -1;
		Stream s = new Stream(p.clip, false, 0);
		if (p.speed > 0)
			s.speed((double) p.speed / p.clip.fps);
		p.stream = s;
		return 1;
	}

	@Implementation
	protected static void Stop(long handle) {
		Parser p = parsers.get(handle);
		if (p != null)
			p.stream = null;
	}

	/** 1 playing, 6 paused, 0 stopped. */
	@Implementation
	protected static int GetStatus(long handle) {
		Stream s = stream(handle);
		return s == null ? 0 : s.paused() ? 6 : 1;
	}

	@Implementation
	protected static int Pause(long handle) {
		Stream s = stream(handle);
		if (s != null)
			s.pause(true);
		return s != null ? 0 : -1;
	}

	@Implementation
	protected static int Resume(long handle) {
		Stream s = stream(handle);
		if (s != null)
			s.pause(false);
		return s != null ? 0 : -1;
	}

	@Implementation
	protected static int Seek(long handle, Date_Time t) {
		Stream s = stream(handle);
		if (s == null)
			return -1;
		s.seek((t.hour * 3600 + t.minute * 60 + t.second) * 1000);
		return 0;
	}

	@Implementation
	protected static int ControlMp4PlaySpeed(long handle, int Speed) {
		Parser p = parsers.get(handle);
		if (p == null)
			return -1;
		p.speed = Speed;
		if (p.stream != null && Speed > 0)
			p.stream.speed((double) Speed / p.clip.fps);
		return 0;
	}

	@Implementation
	protected static TSourceFrame GetOneFrame(long handle, ByteBuffer outBuffer, TSourceFrame destFrame) {
		destFrame.iLen = 0;
		Stream s = stream(handle);
		int i = s == null ? -1 : s.next();
		if (i >= 0 && s.clip.frames.get(i).length <= outBuffer.capacity()) {
			outBuffer.position(0);
			outBuffer.put(s.clip.frames.get(i));
			s.clip.fill(destFrame, i, s.pts());
		}
		return destFrame;
	}

	@Implementation
	protected static TSourceFrame GetOneAudioFrame(long handle, ByteBuffer outBuffer, TSourceFrame destFrame) {
		destFrame.iLen = 0;
		return destFrame;
	}

	@Implementation
	protected static TMp4FileInfo GetMp4FileInfo(TMp4FileInfo dest, String Mp4FileName) {
		try {
			Clip clip = Clip.mp4(Mp4FileName);
			dest.totalframenum = clip.frames.size();
			dest.fps = clip.fps;
			dest.totaltime = clip.durationMs();
			return dest;
		} catch (IOException e) {
			return null;
		}
	}

	private static Stream stream(long handle) {
		Parser p = parsers.get(handle);
		return p == null ? null : p.stream;
	}
}
