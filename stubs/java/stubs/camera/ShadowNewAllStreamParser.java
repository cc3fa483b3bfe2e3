package stubs.camera;

import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.stream.NewAllStreamParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native library NewAllStreamParser (libNewAllStreamParser): the P2P client and
 * the cameras behind it. Client, camera, list and download handles are non-zero; a camera
 * connects when its cloud id or address is one of the system property camera.ids (default
 * "cam1,127.0.0.1"), else connect fails with -112 (camera offline). A connected camera sends
 * Clip.camera() in a loop when played live, and has one recording, that clip, beginning at
 * RECORD_BEGIN: search lists it, playback (by file or time) plays it once, download hands out its
 * frames. Control calls are kept per camera (Camera.calls), talk audio in Camera.voice. Every
 * other native of the class answers 0/null/false (no audio frames: the clip has none).
 */
@Implements(NewAllStreamParser.class)
public class ShadowNewAllStreamParser {
	/** Begin of the camera's recording: 2024-01-01 08:00:00. */
	public static final int[] RECORD_BEGIN = { 2024, 1, 1, 8, 0, 0 };
	public static final int ERROR_CAMERA_OFFLINE = -112;

	private static final AtomicLong handles = new AtomicLong(0x10000);
	private static final Set<Long> clients = ConcurrentHashMap.newKeySet();
	private static final Map<Long, Camera> cameras = new ConcurrentHashMap<Long, Camera>();
	private static final Map<Long, int[]> lists = new ConcurrentHashMap<Long, int[]>(); // {files, next}
	private static final Map<Integer, int[]> downloads = new ConcurrentHashMap<Integer, int[]>(); // {next}

	/** The camera behind a handle (also after it was destroyed, until the test ends). */
	public static Camera camera(long handle) {
		return cameras.get(handle);
	}

	@Resetter
	public static void reset() {
		cameras.clear();
		lists.clear();
		downloads.clear();
	}

	// P2P client

	@Implementation
	protected static long RTSCreateClientEx(String sServerAddr, int iServerPort, boolean bLocalDevUdp, int iHeadType) {
		long h = handles.incrementAndGet();
		clients.add(h);
		return h;
	}

	@Implementation
	protected static int RTSDestroyClient(long hMonClient) {
		clients.remove(hMonClient);
		return 0;
	}

	/** 2: connected to the P2P service. */
	@Implementation
	protected int QueryP2pServerConnState(long hMonClient) {
		return clients.contains(hMonClient) ? 2 : 0;
	}

	// Cameras

	@Implementation
	protected static long RTSCreateCameraOfCloud(long hMonClient, int iVendorId, String sDevUmid, String sDevUserName,
			String sDevPwd, int iChNo, int iStreamNo) {
		return create(hMonClient, sDevUmid, iChNo, iStreamNo);
	}

	@Implementation
	protected static long RTSCreateCameraOfAddr(long hMonClient, int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName, String sDevPwd, int iChNo, int iStreamNo) {
		return create(hMonClient, sDevAddr, iChNo, iStreamNo);
	}

	private static long create(long client, String id, int ch, int stream) {
		if (!clients.contains(client))
			return 0;
		long h = handles.incrementAndGet();
		cameras.put(h, new Camera(h, id, ch, stream));
		return h;
	}

	@Implementation
	protected static int RTSDestroyCamera(long hMonClient, long hCamera) {
		Camera c = cameras.get(hCamera);
		if (c != null) {
			c.stream = null;
			c.connected = false;
			c.destroyed = true;
		}
		return 0;
	}

	@Implementation
	protected static int CameraConnectAtTimeout(long hCamera, int iTimeout) {
		Camera c = cameras.get(hCamera);
		if (c == null)
			return -1;
		List<String> ids = Arrays.asList(System.getProperty("camera.ids", "cam1,127.0.0.1").split(","));
		if (!ids.contains(c.id))
			return ERROR_CAMERA_OFFLINE;
		c.connected = true;
		return 1;
	}

	@Implementation
	protected static int CameraDisconnect(long hCamera) {
		Camera c = cameras.get(hCamera);
		if (c != null)
			c.connected = false;
		return 0;
	}

	/** 2: connected, 0: not connected. */
	@Implementation
	protected static int CameraGetState(long hCamera) {
		Camera c = cameras.get(hCamera);
		return c != null && c.connected ? 2 : 0;
	}

	/** 1: playing, 2: paused, 0: not playing. */
	@Implementation
	protected static int CameraGetPlayState(long hCamera) {
		Stream s = stream(hCamera);
		if (s == null || s.ended())
			return 0;
		return s.paused() ? 2 : 1;
	}

	@Implementation
	protected static int CameraQueryChInfo(long hCamera, TDevNodeInfor info) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.connected)
			return -1;
		info.iChNo = c.channel;
		info.streamtype = c.streamNo;
		info.pDevId = c.id;
		return 0;
	}

	// Media

	@Implementation
	protected static int CameraPlay(long hCamera, int iStreamType, int iMediaType) {
		return play(hCamera, true, 0);
	}

	@Implementation
	protected static int CameraPlayFile(long hCamera, int iMediaType, TVideoFile file) {
		return isRecording(file.FileName) ? play(hCamera, false, 0) : -1;
	}

	@Implementation
	protected static int CameraStartPlaybackByTimeSect(long hCamera, TDateTime begin, TDateTime end, int iPlayType) {
		return play(hCamera, false, offsetMs(begin));
	}

	/** Answers 1 on success, as NewLiveSource.PlayTimeFile takes it. */
	@Implementation
	protected static int CameraPlayTimeFile(long hCamera, TRecFileInfo file, TDateTime begin, TDateTime end,
			int iPlayType) {
		if (!isRecording(file.sFileName))
			return -1;
		return play(hCamera, false, offsetMs(begin)) == 0 ? 1 : -1;
	}

	private static int play(long hCamera, boolean live, int startMs) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.connected)
			return -1;
		Clip clip = Clip.camera();
		if (!live && (startMs < 0 || startMs >= clip.durationMs()))
			return -1;
		c.stream = new Stream(clip, live, startMs);
		return 0;
	}

	@Implementation
	protected static int CameraStop(long hCamera) {
		Camera c = cameras.get(hCamera);
		if (c != null)
			c.stream = null;
		return 0;
	}

	@Implementation
	protected static TSourceFrame GetNextVideoFrame(NewAllStreamParser nASP, long hCamera, byte[] outdata,
			TSourceFrame frame) {
		Stream s = stream(hCamera);
		if (s == null)
			return null;
		int i = s.next();
		if (i < 0)
			return null;
		byte[] data = s.clip.frames.get(i);
		System.arraycopy(data, 0, outdata, 0, data.length);
		if (frame == null)
			frame = new TSourceFrame();
		s.clip.fill(frame, i, s.pts());
		return frame;
	}

	/** Codes 1 pause, 2 resume, 4 go to the position in seconds. */
	@Implementation
	protected static int CameraPlayControl(long hCamera, int iCtrlCode, int iCtrlParam) {
		Stream s = stream(hCamera);
		if (s == null)
			return -1;
		if (iCtrlCode == 1 || iCtrlCode == 2)
			s.pause(iCtrlCode == 1);
		else if (iCtrlCode == 4)
			s.seek(iCtrlParam * 1000);
		cameras.get(hCamera).call("CameraPlayControl", iCtrlCode, iCtrlParam);
		return 0;
	}

	/** Type 1 fast, -1 slow, 0 normal; level n is 2^n times. */
	@Implementation
	protected static int CameraPlayBackSpeedControl(long hCamera, int iType, int iLevel) {
		Stream s = stream(hCamera);
		if (s == null)
			return -1;
		s.speed(iType == 0 ? 1 : Math.pow(2, iType * iLevel));
		cameras.get(hCamera).call("CameraPlayBackSpeedControl", iType, iLevel);
		return 0;
	}

	/** The live stream goes on at its next key frame. */
	@Implementation
	protected static int CameraRequForceIFrame(long hCamera) {
		Stream s = stream(hCamera);
		if (s == null)
			return -1;
		s.toNextKey();
		return 0;
	}

	private static Stream stream(long hCamera) {
		Camera c = cameras.get(hCamera);
		return c == null ? null : c.stream;
	}

	// Talk and control calls

	@Implementation
	protected static int CameraStartTalk(long hCamera, int iEncodeType, int iSampleBit, int iSampleRate, int iChNo) {
		Camera c = connected(hCamera, "CameraStartTalk", iEncodeType, iSampleBit, iSampleRate, iChNo);
		if (c == null)
			return -1;
		c.talking = true;
		return 1;
	}

	@Implementation
	protected static int CameraStopTalk(long hCamera) {
		Camera c = connected(hCamera, "CameraStopTalk");
		if (c == null)
			return -1;
		c.talking = false;
		return 0;
	}

	/** Keeps the voice data; answers the length taken. */
	@Implementation
	protected static int CameraSendVocData(long hCamera, byte[] data, int len, int iTimeout) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.talking)
			return -1;
		synchronized (c) {
			c.voice.write(data, 0, len);
		}
		return len;
	}

	@Implementation
	protected static int CameraPtzControl(long hCamera, int iPtzCmd, int iPtzData, int p1, int p2) {
		return connected(hCamera, "CameraPtzControl", iPtzCmd, iPtzData, p1, p2) == null ? -1 : 0;
	}

	@Implementation
	protected int CameraSetLock(long hCamera, int cmd, TLockControl lock) {
		return connected(hCamera, "CameraSetLock", cmd, lock) == null ? -1 : 0;
	}

	@Implementation
	protected int CameraKeyboard(long hCamera, TKeyboardCmd cmd) {
		return connected(hCamera, "CameraKeyboard", cmd) == null ? -1 : 0;
	}

	@Implementation
	protected static int CameraComOpen(long hCamera, int iComType, int iPortNo, int iBaudRate, int iDataBit,
			int iStopBit, int iCheckBit) {
		return connected(hCamera, "CameraComOpen", iComType, iPortNo, iBaudRate, iDataBit, iStopBit,
				iCheckBit) == null ? -1 : 0;
	}

	@Implementation
	protected static int CameraComClose(long hCamera, int iComType, int iPortNo) {
		return connected(hCamera, "CameraComClose", iComType, iPortNo) == null ? -1 : 0;
	}

	@Implementation
	protected static int CameraComSendData(long hCamera, int iComType, int iPortNo, byte[] data, int len) {
		return connected(hCamera, "CameraComSendData", iComType, iPortNo, Arrays.copyOf(data, len)) == null ? -1 : 0;
	}

	/** The connected camera, with the call noted; null when there is none. */
	private static Camera connected(long hCamera, String name, Object... args) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.connected)
			return null;
		c.call(name, args);
		return c;
	}

	// Record search: one recording, the clip

	@Implementation
	protected static long CameraSearchRecFile(long hCamera, Date_Time start, Date_Time end, int type) {
		return list(hCamera, start, end);
	}

	@Implementation
	protected static long CameraQueryFile(long hCamera, int iCurChNo, int iCurStreamNo, Date_Time start, Date_Time end,
			int type, int iCreateMode, int alarmType) {
		return list(hCamera, start, end);
	}

	@Implementation
	protected static long CameraQueryFileTimeRange(long hCamera, int iCurChNo, int iCurStreamNo, Date_Time start,
			Date_Time end, int type, int iCreateMode, int alarmType) {
		return list(hCamera, start, end);
	}

	@Implementation
	protected static int CameraSearchMoveFirst(long hCamera, long hQueryList) {
		return moveFirst(hQueryList);
	}

	@Implementation
	protected static int CameraFileListMoveFirst(long hCamera, long hQueryList) {
		return moveFirst(hQueryList);
	}

	@Implementation
	protected static TVideoFile CameraGetNextRecFile(long hCamera, long hQueryList, TVideoFile file) {
		return nextFile(hQueryList, file);
	}

	@Implementation
	protected static TVideoFile CameraGetNextFile(long hCamera, long hQueryList, TVideoFile file) {
		return nextFile(hQueryList, file);
	}

	private static long list(long hCamera, Date_Time start, Date_Time end) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.connected)
			return 0;
		long begin = millis(RECORD_BEGIN);
		long from = millis(start.year, start.month, start.day, start.hour, start.minute, start.second);
		long to = millis(end.year, end.month, end.day, end.hour, end.minute, end.second);
		int files = from <= begin + Clip.camera().durationMs() && to >= begin ? 1 : 0;
		long h = handles.incrementAndGet();
		lists.put(h, new int[] { files, 0 });
		return h;
	}

	private static int moveFirst(long hQueryList) {
		int[] l = lists.get(hQueryList);
		if (l == null)
			return -1;
		l[1] = 0;
		return 0;
	}

	private static TVideoFile nextFile(long hQueryList, TVideoFile f) {
		int[] l = lists.get(hQueryList);
		if (l == null || l[1] >= l[0])
			return null;
		l[1]++;
		Clip clip = Clip.camera();
		Calendar c = calendar(RECORD_BEGIN);
		f.FileName = clip.name;
		f.nFileSize = clip.fileSize;
		f.nFileType = 1;
		f.syear = (short) c.get(Calendar.YEAR);
		f.smonth = (short) (c.get(Calendar.MONTH) + 1);
		f.sday = (byte) c.get(Calendar.DAY_OF_MONTH);
		f.shour = (byte) c.get(Calendar.HOUR_OF_DAY);
		f.sminute = (byte) c.get(Calendar.MINUTE);
		f.ssecond = (byte) c.get(Calendar.SECOND);
		c.add(Calendar.MILLISECOND, clip.durationMs());
		f.eyear = (short) c.get(Calendar.YEAR);
		f.emonth = (short) (c.get(Calendar.MONTH) + 1);
		f.eday = (byte) c.get(Calendar.DAY_OF_MONTH);
		f.ehour = (byte) c.get(Calendar.HOUR_OF_DAY);
		f.eminute = (byte) c.get(Calendar.MINUTE);
		f.esecond = (byte) c.get(Calendar.SECOND);
		return f;
	}

	private static boolean isRecording(String name) {
		return Clip.camera().name.equals(name);
	}

	/** Offset of a time from the recording's begin, in ms. */
	private static int offsetMs(TDateTime t) {
		return (int) (millis(t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond) - millis(RECORD_BEGIN));
	}

	private static long millis(int... t) {
		return calendar(t).getTimeInMillis();
	}

	private static Calendar calendar(int[] t) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
		return c;
	}

	// Download of the recording: one frame per call, flag 1 at the end

	@Implementation
	protected static int CameraRecFileStartDown(long hCamera, String sFileName, int ifCtrlTime, TDateTime begin,
			TDateTime end) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.connected || !isRecording(sFileName))
			return 0;
		int id = (int) handles.incrementAndGet();
		downloads.put(id, new int[] { 0 });
		return id;
	}

	@Implementation
	protected static int CameraRecFileStopDown(long hCamera, int id) {
		return downloads.remove(id) != null ? 0 : -1;
	}

	@Implementation
	protected static int CameraRecFileGetPercent(long hCamera, int id) {
		int[] d = downloads.get(id);
		if (d == null)
			return -1;
		return d[0] * 100 / Clip.camera().frames.size();
	}

	@Implementation
	protected static byte[] CameraRecFileGetFrame(long hCamera, int id, int iTimeout, TMediaFrameInfo info) {
		int[] d = downloads.get(id);
		List<byte[]> frames = Clip.camera().frames;
		if (d == null || d[0] >= frames.size()) {
			info.iFrameDataLen = 0;
			info.iFrameFlag = d == null ? 0 : 1;
			return null;
		}
		byte[] frame = frames.get(d[0]++);
		info.iFrameDataLen = frame.length;
		info.iFrameFlag = 0;
		return frame.clone();
	}
}
