package stubs.camera;

import com.Player.Source.HlsMediaInfo;
import com.Player.Source.TSourceFrame;
import com.video.hls.HlsDecode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native HLS parser (libMediaAudioDecode with ffmpeg): the URL (a path, file://
 * or http://) names an HLS playlist whose MPEG-TS segments are read (Clip.hls), or else a media file
 * on this machine, an MP4 read as ShadowMp4StreamParser reads it (Clip.mp4). Reads hand out its
 * video frames at the file's frame rate (EncodeType 1 marks video); at the end a read answers
 * 0xFFFF, a positive status as HlsMediaSource reports it (state -0xFFFF), with the last frame's
 * position; seek takes seconds. A playlist, segment or file that cannot be read gives iRet 1.
 */
@Implements(HlsDecode.class)
public class ShadowHlsDecode {
	private static final AtomicLong handles = new AtomicLong(0x40000);
	private static final Map<Long, Stream> streams = new ConcurrentHashMap<Long, Stream>();

	@Implementation
	protected static long HlsParseCreate(String pFileName, HlsMediaInfo mediaInfo) {
		Clip clip;
		try {
			clip = Clip.hls(pFileName);
			if (clip == null)
				clip = Clip.mp4(pFileName);
		} catch (IOException | RuntimeException e) {
			mediaInfo.iRet = 1;
			return 0;
		}
		mediaInfo.iRet = 0;
		mediaInfo.bHaveVideo = !clip.frames.isEmpty();
		mediaInfo.bHaveAudio = false;
		mediaInfo.iMediaTime = clip.durationMs();
		mediaInfo.iVideoCodecId = 1;
		mediaInfo.iVideoFrameRate = clip.fps;
		long h = handles.incrementAndGet();
		streams.put(h, new Stream(clip, false, 0));
		return h;
	}

	@Implementation
	protected static int HlsParseRelease(long lHandle) {
		return streams.remove(lHandle) != null ? 0 : -1;
	}

	@Implementation
	protected static int HlsParseRead(long lHandle, int Whence, TSourceFrame frame) {
		Stream s = streams.get(lHandle);
		if (s == null)
			return -1;
		frame.EncodeType = 1;
		try {
			int i = s.await();
			if (i < 0) {
				Thread.sleep(1000 / s.clip.fps);
				frame.iPTS = frame.dwPlayPos = s.pts();
				return 0xFFFF;
			}
			s.clip.fill(frame, i, s.pts());
			frame.EncodeType = 1;
			frame.iData = s.clip.frames.get(i).clone();
			return 0;
		} catch (InterruptedException e) {
			return -1;
		}
	}

	@Implementation
	protected static int HlsParseSeek(long lHandle, int iSeektime) {
		Stream s = streams.get(lHandle);
		if (s == null)
			return -1;
		s.seek(iSeektime * 1000);
		return 0;
	}
}
