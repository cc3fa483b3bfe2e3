/*
 * Robolectric shadow that answers the natives of NewAllStreamParser from static, in-process state.
 * One counter issues the client, camera, list, cursor, download, alarm-server and port-server
 * handles. A Camera record per handle holds the connection, talk and audio flags and the current
 * Stream, while a Device per id keeps what outlives a connection. Many camera calls pass through
 * connected(...), which turns away a handle that is unknown or not connected and otherwise adds
 * the call to that camera's call log. Lists are walked by handle through cursors or the {files,
 * next} arrays of record search, and each download steps a frame index over Clip.camera(). All
 * this state is static, so tests call reset() between runs, and client handles are not cleared by
 * it.
 */
package stubs.camera;

import com.Player.Core.CoustomFun.Entity.CFOpCodeDef;
import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.Date_Time;
import com.Player.Source.DevInfo;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVideoFile;
import com.Player.Source.TWifiApInfor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stream.NewAllStreamParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import stubs.CloudServer;

/**
 * Stands in for the native library NewAllStreamParser (libNewAllStreamParser): the P2P client and
 * the cameras behind it. Client, camera, list and download handles are non-zero; a camera
 * connects when its cloud id or address is one of the system property camera.ids (default
 * "cam1,127.0.0.1"), else connect fails with -112 (camera offline), and with the device's password
 * (Device.password), else connect fails with -103 (wrong password). A connected camera sends
 * Clip.camera() in a loop when played live, with its sound while the audio is open (a tone,
 * Stream.nextAudio), and has one recording, that clip, beginning at
 * RECORD_BEGIN: search lists it, playback (by file or time) plays it once, download hands out its
 * frames. Control calls are kept per camera (Camera.calls), talk audio in Camera.voice.
 * What a camera keeps across connections is its Device (device(id)): struct get-calls hand back
 * the struct they were given, filled from what a set stored; custom functions, face library, MP3
 * files, channel lists, KL robot and LAN edits work on it. The native cloud client works on
 * NativeCloud. The library's log (CLTGetLogData) hands out one line per client and camera action.
 * The RSA keys it carries are read from stubs/resources/keys.
 * Every other native of the class answers 0/null/false (no sound in a recording: none filmed); an
 * int get-call with a struct answers 0 (success) and leaves the struct as given.
 */
@Implements(NewAllStreamParser.class)
public class ShadowNewAllStreamParser {
	/** Begin of the camera's recording: 2024-01-01 08:00:00. */
	public static final int[] RECORD_BEGIN = { 2024, 1, 1, 8, 0, 0 };
	public static final int ERROR_CAMERA_OFFLINE = -112;
	public static final int ERROR_PASSWORD = -103;

	private static final AtomicLong handles = new AtomicLong(0x10000);
	private static final Set<Long> clients = ConcurrentHashMap.newKeySet();
	private static final Map<Long, Camera> cameras = new ConcurrentHashMap<Long, Camera>();
	private static final Map<Long, int[]> lists = new ConcurrentHashMap<Long, int[]>(); // {files, next}
	private static final Map<Integer, int[]> downloads = new ConcurrentHashMap<Integer, int[]>(); // {next}
	private static final Map<String, Device> devices = new ConcurrentHashMap<String, Device>();
	/** Lists handed out by handle: {items, next index}. */
	private static final Map<Long, Object[]> cursors = new ConcurrentHashMap<Long, Object[]>();
	private static final BlockingQueue<String> log = new LinkedBlockingQueue<String>(1000);
	private static final Map<Long, AtomicInteger> alarmServers = new ConcurrentHashMap<Long, AtomicInteger>();
	private static final Map<Long, Map<Integer, ServerSocket>> portServers = new ConcurrentHashMap<Long, Map<Integer, ServerSocket>>();
	private static final Map<Object, byte[]> faceOf = Collections.synchronizedMap(new WeakHashMap<Object, byte[]>());
	private static final JSONObject switchState = new JSONObject(new LinkedHashMap<String, Object>());
	private static volatile NativeCloud cloud = new NativeCloud();
	private static volatile List<Device> lan = new ArrayList<Device>();
	private static volatile byte[] customData;
	private static volatile NewAllStreamParser smartSwitch;
	/** Access points a Wi-Fi search finds; record types a device lists. */
	static final int WIFI_APS = 3;
	static final String[][] RECORD_TYPES = { { "1", "Timing" }, { "2", "Alarm" }, { "3", "Manual" } };

	@RealObject
	private NewAllStreamParser real;

	/** The camera behind a handle (also after it was destroyed, until reset). */
	public static Camera camera(long handle) {
		return cameras.get(handle);
	}

	/** The calls of one native that reached any camera of a device id, in order. */
	public static List<Camera.Call> calls(String id, String name) {
		List<Long> handles = new ArrayList<Long>(cameras.keySet());
		Collections.sort(handles);
		List<Camera.Call> list = new ArrayList<Camera.Call>();
		for (Long h : handles)
			if (cameras.get(h).id.equals(id))
				list.addAll(cameras.get(h).calls(name));
		return list;
	}

	/** What a camera keeps across connections, by cloud id or address. */
	public static Device device(String id) {
		synchronized (devices) {
			Device d = devices.get(id);
			if (d == null) {
				int i = ids().indexOf(id);
				devices.put(id, d = new Device(id, i >= 0 ? i : ids().size() + devices.size()));
			}
			return d;
		}
	}

	/**
	 * The device raises an alarm of a type (PlayerClient.NPC_D_MON_ALARM_TYPE_*): accounts of the
	 * native cloud that armed it for that type get a record and a push; every running alarm server
	 * gets a message.
	 */
	public static void alarm(String id, int type) {
		log("alarm " + id + " " + type);
		cloud.alarm(id, type);
		for (AtomicInteger messages : alarmServers.values())
			messages.incrementAndGet();
	}

	/**
	 * Forgets cameras, devices, lists, the native cloud and the services (not the clients, whose
	 * handle NewAllStreamParser keeps in a static). Robolectric calls no resetter of a shadow named
	 * in robolectric.properties, so tests call it (CameraTestSupport does, before each test).
	 */
	@Resetter
	public static void reset() {
		cameras.clear();
		lists.clear();
		downloads.clear();
		devices.clear();
		cursors.clear();
		log.clear();
		alarmServers.clear();
		for (Map<Integer, ServerSocket> ports : portServers.values())
			close(ports);
		portServers.clear();
		faceOf.clear();
		synchronized (switchState) {
			switchState.clear();
		}
		cloud = new NativeCloud();
		lan = new ArrayList<Device>();
		customData = null;
		smartSwitch = null;
	}

	static List<String> ids() {
		return Arrays.asList(System.getProperty("camera.ids", "cam1,127.0.0.1").split(","));
	}

	private static void log(String line) {
		log.offer(line);
	}

	private static long cursor(List<?> items) {
		long h = handles.incrementAndGet();
		cursors.put(h, new Object[] { items, new int[] { 0 } });
		return h;
	}

	/** The next item of a list handed out, or null at its end. */
	private static Object next(long list) {
		Object[] c = cursors.get(list);
		if (c == null)
			return null;
		List<?> items = (List<?>) c[0];
		int[] next = (int[]) c[1];
		synchronized (c) {
			return next[0] < items.size() ? items.get(next[0]++) : null;
		}
	}

	// P2P client

	@Implementation
	protected static long RTSCreateClientEx(String sServerAddr, int iServerPort, boolean bLocalDevUdp, int iHeadType) {
		long h = handles.incrementAndGet();
		clients.add(h);
		log("create client " + sServerAddr + ":" + iServerPort);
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
		return create(hMonClient, sDevUmid, sDevPwd, iChNo, iStreamNo);
	}

	@Implementation
	protected static long RTSCreateCameraOfAddr(long hMonClient, int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName, String sDevPwd, int iChNo, int iStreamNo) {
		return create(hMonClient, sDevAddr, sDevPwd, iChNo, iStreamNo);
	}

	private static long create(long client, String id, String pwd, int ch, int stream) {
		if (!clients.contains(client))
			return 0;
		long h = handles.incrementAndGet();
		cameras.put(h, new Camera(h, id, pwd, ch, stream));
		log("create camera " + id);
		return h;
	}

	@Implementation
	protected static int RTSDestroyCamera(long hMonClient, long hCamera) {
		Camera c = cameras.get(hCamera);
		if (c != null) {
			c.stream = null;
			c.connected = false;
			c.destroyed = true;
			log("destroy camera " + c.id);
		}
		return 0;
	}

	@Implementation
	protected static int CameraConnectAtTimeout(long hCamera, int iTimeout) {
		Camera c = cameras.get(hCamera);
		if (c == null)
			return -1;
		log("connect " + c.id);
		if (!ids().contains(c.id))
			return ERROR_CAMERA_OFFLINE;
		if (!device(c.id).password.equals(c.password))
			return ERROR_PASSWORD;
		c.connected = true;
		return 1;
	}

	@Implementation
	protected static int CameraDisconnect(long hCamera) {
		Camera c = cameras.get(hCamera);
		if (c != null && c.connected) {
			c.connected = false;
			log("disconnect " + c.id);
		}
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
		log((live ? "play live " : "play recording ") + c.id);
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

	/** Live sound while open, as plain PCM (EncodeType 10) with its sample rate in Hz. */
	@Implementation
	protected static TSourceFrame GetNextAudioFrame(long hCamera, byte[] outdata, TSourceFrame frame) {
		Camera c = cameras.get(hCamera);
		Stream s = c != null && c.audio ? c.stream : null;
		byte[] pcm = s == null ? null : s.nextAudio();
		if (pcm == null)
			return null;
		System.arraycopy(pcm, 0, outdata, 0, pcm.length);
		if (frame == null)
			frame = new TSourceFrame();
		frame.iLen = pcm.length;
		frame.EncodeType = 10;
		frame.iAudioSampleRate = Stream.AUDIO_RATE;
		return frame;
	}

	/** Media type 1 (audio): order 1 opens the sound, 0 closes it. */
	@Implementation
	protected static int CameraCtrlMediaStream(long hCamera, int iCtrlOrder, int iMediaType) {
		Camera c = cameras.get(hCamera);
		if (c == null)
			return -1;
		if (iMediaType == 1)
			c.audio = iCtrlOrder == 1;
		return 0;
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

	// The library's log

	/** Waits up to timeout ms for a log line of the stand-in; null when none comes. */
	@Implementation
	protected String CLTGetLogData(int timeout) {
		try {
			return log.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return null;
		}
	}

	// LAN search and edits: the devices of camera.ids; edits answer 0, -1 when id and MAC (and the
	// old address or password) do not match

	@Implementation
	protected static long CLTStartSearchDev() {
		List<Device> found = new ArrayList<Device>();
		for (String id : ids())
			found.add(device(id));
		lan = found;
		log("search lan: " + found.size());
		return handles.incrementAndGet();
	}

	@Implementation
	protected static long CLTStartSearchDevEx(long hMonClient) {
		return clients.contains(hMonClient) ? CLTStartSearchDev() : 0;
	}

	@Implementation
	protected static int CLTGetSearchDevTable(long hSearchClient) {
		return lan.size();
	}

	@Implementation
	protected static TSearchDev CLTSearchDevByIndex(int index, TSearchDev dev) {
		return index >= 0 && index < lan.size() ? dev : null;
	}

	private static Device lanDevice(String id, String mac) {
		for (Device d : lan)
			if (d.id.equals(id) && d.mac.equalsIgnoreCase(mac))
				return d;
		return null;
	}

	@Implementation
	protected static int CLTModifyDevIpaddr(int vendor, String id, String mac, String oldIp, String ip, String mask,
			String gateway) {
		Device d = lanDevice(id, mac);
		if (d == null || !d.ip.equals(oldIp))
			return -1;
		d.ip = ip;
		d.mask = mask;
		d.gateway = gateway;
		d.dhcp = false;
		return 0;
	}

	@Implementation
	protected static int CLTEnableDevDhcp(int vendor, String id, String mac, String adapter, int enable) {
		Device d = lanDevice(id, mac);
		if (d == null)
			return -1;
		d.dhcp = enable != 0;
		return 0;
	}

	@Implementation
	protected static int CLTModifyDevPwd(int vendor, String id, String mac, String oldPwd, String pwd) {
		Device d = lanDevice(id, mac);
		if (d == null || !d.password.equals(oldPwd))
			return -1;
		d.password = pwd;
		return 0;
	}

	@Implementation
	protected static int CLTModifyDevName(int vendor, String id, String mac, String name) {
		Device d = lanDevice(id, mac);
		if (d == null)
			return -1;
		d.name = name;
		return 0;
	}

	@Implementation
	protected static int CameraSetDevPassword(long hCamera, String user, String oldPwd, String pwd) {
		Device d = device(hCamera, "CameraSetDevPassword", user, oldPwd, pwd);
		return d == null ? -1 : d.changePassword(oldPwd, pwd);
	}

	// Struct configuration: a get hands back its struct filled from the device's last set of that
	// struct; a set keeps a copy and answers success (1 where the wrapper takes 0 for failure)

	private static Device device(long hCamera, String name, Object... args) {
		Camera c = connected(hCamera, name, args);
		return c == null ? null : device(c.id);
	}

	private static <T> T get(long hCamera, T struct) {
		Camera c = cameras.get(hCamera);
		return c == null || !c.connected ? null : device(c.id).fill(struct);
	}

	private static int set(long hCamera, String name, Object struct, int ok) {
		Device d = device(hCamera, name, struct);
		if (d == null)
			return -1;
		d.store(struct);
		return ok;
	}

	@Implementation
	protected static TDevWifiInfor CameraGetWIFIConfig(long hCamera, TDevWifiInfor wifi) {
		return get(hCamera, wifi);
	}

	@Implementation
	protected static int CameraSetWIFIConfig(long hCamera, TDevWifiInfor wifi) {
		return set(hCamera, "CameraSetWIFIConfig", wifi, 1);
	}

	/** Answers the number of access points found. */
	@Implementation
	protected static int CameraSearchWifiAp(long hCamera) {
		return device(hCamera, "CameraSearchWifiAp") == null ? -1 : WIFI_APS;
	}

	@Implementation
	protected static TWifiApInfor CLTGetWifiApInfo(int index, TWifiApInfor ap) {
		return index >= 0 && index < WIFI_APS ? ap : null;
	}

	@Implementation
	protected static TDevIpInfo CameraGetIpConfig(long hCamera, TDevIpInfo ip) {
		return get(hCamera, ip);
	}

	@Implementation
	protected static int CameraSetIpConfig(long hCamera, TDevIpInfo ip) {
		return set(hCamera, "CameraSetIpConfig", ip, 1);
	}

	@Implementation
	protected static TDateTime CameraGetDevTime(long hCamera, TDateTime time) {
		return get(hCamera, time);
	}

	@Implementation
	protected static int CameraSetDevTime(long hCamera, TDateTime time) {
		return set(hCamera, "CameraSetDevTime", time, 1);
	}

	@Implementation
	protected static TDevStorageInfo CameraGetDevStorage(long hCamera, TDevStorageInfo storage) {
		return get(hCamera, storage);
	}

	@Implementation
	protected static int CameraFormateStorage(long hCamera, int serialNo) {
		return device(hCamera, "CameraFormateStorage", serialNo) == null ? -1 : 1;
	}

	@Implementation
	protected static TDevCodeInfo CameraGetDevCode(long hCamera, int chNo, TDevCodeInfo code) {
		return get(hCamera, code);
	}

	@Implementation
	protected static int CameraGetDevChNum(long hCamera) {
		Device d = device(hCamera, "CameraGetDevChNum");
		return d == null ? -1 : d.channels.size();
	}

	// Custom functions: JSON {Operation, Request_Type, Value} to the device, its answer as a
	// CFResponse; a set keeps Value per operation (and channel), a get answers what was kept or
	// the Value asked with, the factory reset (11, Child 2) clears what was kept

	@Implementation
	protected Object CallCustomFuncExEx(long hCamera, int command, byte[] input) throws UnsupportedEncodingException {
		String json = new String(input, "UTF-8");
		Device d = device(hCamera, "CallCustomFuncExEx", command, json);
		if (d == null)
			return null;
		CFResponse response = new CFResponse();
		try {
			JSONObject request = JSON.parseObject(json);
			int op = request.getIntValue("Operation");
			JSONObject value = request.getJSONObject("Value");
			String key = op + (value != null && value.containsKey("Channel") ? "/" + value.get("Channel") : "");
			JSONObject answer = new JSONObject();
			answer.put("Result", CFOpCodeDef.RESPONSE_SUCCESS);
			if (request.getIntValue("Request_Type") == CFOpCodeDef.OP_CODE_SET && op == CFOpCodeDef.DEVICE_MANAGEMENT && value != null && value.getIntValue("Child") == CFOpCodeDef.DEVICE_RECOVERY)
				d.custom.clear();
			else if (request.getIntValue("Request_Type") == CFOpCodeDef.OP_CODE_SET && value != null)
				d.custom.put(key, value);
			else if (request.getIntValue("Request_Type") == CFOpCodeDef.OP_CODE_GET)
				answer.put("Value", d.custom.containsKey(key) ? d.custom.get(key) : value);
			else if (request.getIntValue("Request_Type") != CFOpCodeDef.OP_CODE_SET)
				answer.put("Result", CFOpCodeDef.RESPONSE_FAIL);
			response.responseJson = answer.toJSONString();
			customData = response.responseJson.getBytes("UTF-8");
		} catch (RuntimeException e) {
			response.ret = CFOpCodeDef.RESPONSE_FAIL;
			response.responseJson = "";
		}
		return response;
	}

	/** The device's answer to the last custom function. */
	@Implementation
	protected byte[] CallCustomFuncData() {
		return customData;
	}

	// Face library and attendance: images added from files, listed as UserImgStruct, handed back
	// by the struct; both protocol versions (the calls ending in 2 are the newer one)

	@Implementation
	protected int CameraGetDevInfo(long hCamera, DevInfo info) {
		Camera c = cameras.get(hCamera);
		if (c == null || !c.connected)
			return -1;
		info.usDevVerNo = device(c.id).version;
		return 0;
	}

	@Implementation
	protected int NativeAddUserImg(long hCamera, AddImgStruct img, String fileName) {
		return addFace(device(hCamera, "NativeAddUserImg", img, fileName), fileName);
	}

	@Implementation
	protected int NativeAddUserImg2(long hCamera, AddImgStruct img, String fileName) {
		return addFace(device(hCamera, "NativeAddUserImg2", img, fileName), fileName);
	}

	private static int addFace(Device d, String fileName) {
		try {
			if (d == null)
				return -1;
			d.faces.add(Files.readAllBytes(new File(fileName).toPath()));
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	@Implementation
	protected ArrayList<UserImgStruct> NativeGetUserImgList(long hCamera, int type) {
		return faces(device(hCamera, "NativeGetUserImgList", type));
	}

	@Implementation
	protected ArrayList<UserImgStruct> NativeGetUserImgList2(long hCamera, int type, int channel) {
		return faces(device(hCamera, "NativeGetUserImgList2", type, channel));
	}

	private static ArrayList<UserImgStruct> faces(Device d) {
		if (d == null)
			return null;
		ArrayList<UserImgStruct> list = new ArrayList<UserImgStruct>();
		synchronized (d.faces) {
			for (byte[] face : d.faces) {
				UserImgStruct img = new UserImgStruct();
				faceOf.put(img, face);
				list.add(img);
			}
		}
		return list;
	}

	@Implementation
	protected byte[] NativeGetUserImg(long hCamera, UserImgStruct img) {
		return device(hCamera, "NativeGetUserImg", img) == null ? null : faceOf.get(img);
	}

	@Implementation
	protected byte[] NativeGetUserImg2(long hCamera, UserImgStruct img) {
		return device(hCamera, "NativeGetUserImg2", img) == null ? null : faceOf.get(img);
	}

	@Implementation
	protected AttendRecordResponse CameraGetAttendRecords(long hCamera, AttendRecordRequest request) {
		return device(hCamera, "CameraGetAttendRecords", request) == null ? null : new AttendRecordResponse();
	}

	@Implementation
	protected AttendRecordResponse CameraGetAttendRecords2(long hCamera, AttendRecordRequest request) {
		return device(hCamera, "CameraGetAttendRecords2", request) == null ? null : new AttendRecordResponse();
	}

	@Implementation
	protected FaceContrastRecordResponse CameraGetFaceContrastRecords(long hCamera, FaceContrastRecordRequest request) {
		return device(hCamera, "CameraGetFaceContrastRecords", request) == null ? null
				: new FaceContrastRecordResponse();
	}

	@Implementation
	protected FaceContrastRecordResponse CameraGetFaceContrastRecords2(long hCamera,
			FaceContrastRecordRequest request) {
		return device(hCamera, "CameraGetFaceContrastRecords2", request) == null ? null
				: new FaceContrastRecordResponse();
	}

	// Native cloud client (NativeCloud)

	@Implementation
	protected static long CLTCreateClient(String url, int port, int saveMode) {
		long h = handles.incrementAndGet();
		clients.add(h);
		log("create cloud client " + url + ":" + port);
		return h;
	}

	@Implementation
	protected static int CLTConnectServer(long hMonClient, int timeout) {
		return clients.contains(hMonClient) ? 1 : -1;
	}

	@Implementation
	protected static int CLTRegisterAccountByNoActive(long hMonClient, String clientId, int clientType, String user,
			String pwd, String email, String name, String telNo) {
		return clients.contains(hMonClient) ? cloud.register(user, pwd) : -1;
	}

	@Implementation
	protected static int CLTLoginEx(long hMonClient, String user, String pwd, String deviceFlag, TLoginParam param,
			TLoginBackParam back) {
		int ret = clients.contains(hMonClient) ? cloud.login(hMonClient, user, pwd) : -1;
		if (ret > 0)
			back.bIfAllPop = 1;
		log("login " + user + ": " + ret);
		return ret;
	}

	@Implementation
	protected static int CLTModifyUserPwd(long hMonClient, String user, String oldPwd, String pwd) {
		return cloud.modifyPassword(hMonClient, user, oldPwd, pwd);
	}

	/** 3 logged in, 2 connected. */
	@Implementation
	protected static int GetClientState(long hMonClient) {
		return cloud.user(hMonClient) != null ? 3 : clients.contains(hMonClient) ? 2 : 0;
	}

	@Implementation
	protected static int CLTLogout(long hMonClient) {
		return cloud.logout(hMonClient);
	}

	@Implementation
	protected static String CLTAddDevNode(long hMonClient, TFileListNode parent, int type, String name, int connMode,
			int vendor, String devId, String pwd, int chNo) {
		return cloud.add(hMonClient, parent, type, name, connMode, vendor, devId, "", pwd, chNo, 0);
	}

	@Implementation
	protected static String CLTAddDevNodeEx(long hMonClient, TFileListNode parent, int type, String name,
			int connMode, int vendor, String devId, String user, String pwd, int chNo, int stream) {
		return cloud.add(hMonClient, parent, type, name, connMode, vendor, devId, user, pwd, chNo, stream);
	}

	@Implementation
	protected static String CLTAddDevNodeExEx(long hMonClient, TFileListNode parent, int type, String name,
			int connMode, int vendor, String devId, String address, int port, String user, String pwd, int chNo,
			int stream, int deviceType) {
		return cloud.add(hMonClient, parent, type, name, connMode, vendor, devId, address, port, user, pwd, chNo,
				stream, deviceType);
	}

	/** Adds a P2P cloud DVR node (type 1, connection mode 2, vendor UMSP). */
	@Implementation
	protected static int CLTAddP2pCloudDev(long hMonClient, TFileListNode parent, String name, String devId,
			String user, String pwd, int chNo, int stream) {
		return cloud.add(hMonClient, parent, 1, name, 2, 1009, devId, user, pwd, chNo, stream) == null ? -1 : 0;
	}

	@Implementation
	protected static int CLTModifyNodeName(long hMonClient, TFileListNode node, String name) {
		return cloud.rename(hMonClient, node, name);
	}

	@Implementation
	protected static int CLTDelDevNode(long hMonClient, TFileListNode node) {
		return cloud.delete(hMonClient, node);
	}

	@Implementation
	protected static long CLTDevListQuery(long hMonClient, int parent) {
		return cloud.user(hMonClient) == null ? 0 : cursor(cloud.list(hMonClient, parent));
	}

	@Implementation
	protected static TFileListNode CLTDevListGetNextDevNode(long hMonClient, long list, TFileListNode node) {
		return (TFileListNode) next(list);
	}

	@Implementation
	protected static TDevNodeInfor CLTQueryDevNodeInfo(long hMonClient, TFileListNode node, TDevNodeInfor info) {
		return cloud.info(hMonClient, node, info);
	}

	@Implementation
	protected static int CLTModifyDevNodeInfo(long hMonClient, TFileListNode node, TDevNodeInfor info) {
		return cloud.modify(hMonClient, node, info);
	}

	@Implementation
	protected static int CLTEMPDevEmpower(long hMonClient, String devId, String pops, String users) {
		return cloud.share(hMonClient, devId, pops, users, true);
	}

	@Implementation
	protected static int CLTCancelDevEmpower(long hMonClient, String devId, String users) {
		return cloud.share(hMonClient, devId, null, users, false);
	}

	@Implementation
	protected static int CLTQueryDevAccepterUserList(long hMonClient, String devId) {
		return cloud.accepters(hMonClient, devId);
	}

	@Implementation
	protected static TAccepterUser CLTGetAccepterUserByIndex(int index, TAccepterUser user) {
		return index >= 0 && index < cloud.accepters.size() ? user : null;
	}

	@Implementation
	protected static int CLTDevGroupAddDevGroup(long hMonClient, String group, String authPwd) {
		return cloud.addGroup(hMonClient, group);
	}

	@Implementation
	protected static int CLTDevGroupDelDevGroup(long hMonClient, String group) {
		return cloud.deleteGroup(hMonClient, group);
	}

	@Implementation
	protected static int CLTDevGroupQueryDevGroupList(long hMonClient) {
		return cloud.user(hMonClient) == null ? -1 : (int) cursor(cloud.groups(hMonClient));
	}

	@Implementation
	protected static TGroupInfor CLTDevGroupListGetNextData(int list, TGroupInfor group) {
		return next(list) == null ? null : group;
	}

	@Implementation
	protected static int CLTARMSetAlarm(long hMonClient, String devId, String types) {
		return cloud.arm(hMonClient, devId, types);
	}

	@Implementation
	protected static int CLTARMSetAlarmEx(long hMonClient, String devId, String types, String token) {
		return cloud.arm(hMonClient, devId, types);
	}

	@Implementation
	protected static int CLTARMCancelAlarm(long hMonClient, String devId) {
		return cloud.arm(hMonClient, devId, null);
	}

	@Implementation
	protected static TAlarmSetInfor CLTARMArmQueryArmInfo(long hMonClient, String devId, TAlarmSetInfor info) {
		return cloud.armInfo(hMonClient, devId, info);
	}

	@Implementation
	protected static long CLTAlarmRecordQueryAll(long hMonClient, String devId) {
		return cloud.user(hMonClient) == null ? 0 : cursor(cloud.records(hMonClient, devId));
	}

	@Implementation
	protected static long CLTAlarmRecordQuery(long hMonClient, String devId, int event, Date_Time begin,
			Date_Time end) {
		return cloud.user(hMonClient) == null ? 0 : cursor(cloud.records(hMonClient, devId, event, begin, end));
	}

	@Implementation
	protected static TAlarmPushInfor CLTAlarmRecordGetNext(long hMonClient, long list, TAlarmPushInfor info) {
		return next(list) == null ? null : info;
	}

	/** Deletes the records of a device, or all with an empty device id. */
	@Implementation
	protected static int CLTAlarmRecordDeleteAll(long hMonClient, int mode, String devId) {
		return cloud.deleteRecords(hMonClient, devId);
	}

	/** The number of pushes waiting. */
	@Implementation
	protected static int CLTGetPushMsg(long hMonClient, int timeout) {
		return cloud.pushes(hMonClient);
	}

	@Implementation
	protected static TAlarmPushInfor CLTGetPushAlarmInfo(TAlarmPushInfor info) {
		return cloud.takePush(NewAllStreamParser.hMonClient) ? info : null;
	}

	// Alarm server: running servers get a message per alarm raised (alarm(id, type)); state 2 is
	// connected

	@Implementation
	protected long startAlarmServer(String addr, int port, String user, int type, String pwd, String flag,
			String language, String token) {
		if (addr == null || addr.isEmpty())
			return 0;
		long h = handles.incrementAndGet();
		alarmServers.put(h, new AtomicInteger());
		return h;
	}

	@Implementation
	protected int stopAlarmServer(long h) {
		return alarmServers.remove(h) != null ? 0 : -1;
	}

	@Implementation
	protected TAlarmPushInfor getAlarmServerMsg(long h, TAlarmPushInfor info) {
		AtomicInteger messages = alarmServers.get(h);
		while (messages != null) {
			int n = messages.get();
			if (n == 0)
				return null;
			if (messages.compareAndSet(n, n - 1))
				return info;
		}
		return null;
	}

	@Implementation
	protected int queryAlarmServerState(long h) {
		return alarmServers.containsKey(h) ? 2 : 0;
	}

	// Custom lists of a device: channel names, record types

	@Implementation
	protected static long CameraCallCustomFuncQueryDevCHName(String user, long hCamera) {
		Device d = device(hCamera, "CameraCallCustomFuncQueryDevCHName", user);
		return d == null ? 0 : cursor(new ArrayList<String>(d.channels));
	}

	@Implementation
	protected static TDevChannelInfo CameraListQueryNextChannel(long list, TDevChannelInfo info) {
		String name = (String) next(list);
		if (name == null)
			return null;
		info.sDevName = name;
		return info;
	}

	@Implementation
	protected int CameraSetChName(long hCamera, int chNo, String name) {
		Device d = device(hCamera, "CameraSetChName", chNo, name);
		return d == null ? -1 : d.nameChannel(chNo, name);
	}

	@Implementation
	protected static long CameraCallCustomFuncQueryDevRecordType(String user, long hCamera) {
		Device d = device(hCamera, "CameraCallCustomFuncQueryDevRecordType", user);
		return d == null ? 0 : cursor(Arrays.asList(RECORD_TYPES));
	}

	@Implementation
	protected static TDevRecordType CameraListQueryNextRecordType(long list, TDevRecordType info) {
		String[] type = (String[]) next(list);
		if (type == null)
			return null;
		info.type = Integer.parseInt(type[0]);
		info.name = type[1];
		return info;
	}

	// MP3 files of a device; upload ids count from 1 per device, an upload is kept when it got
	// all the bytes it announced

	@Implementation
	protected static long CameraCallCustomFuncQueryMp3FileList(long hCamera) {
		Device d = device(hCamera, "CameraCallCustomFuncQueryMp3FileList");
		if (d == null)
			return 0;
		synchronized (d.mp3) {
			return cursor(new ArrayList<String>(d.mp3.keySet()));
		}
	}

	@Implementation
	protected static TMp3FileInfo CameraListQueryNextNode(long list, TMp3FileInfo info) {
		return next(list) == null ? null : info;
	}

	@Implementation
	protected static int CameraCallCustomFuncDeleteMp3File(long hCamera, String name) {
		Device d = device(hCamera, "CameraCallCustomFuncDeleteMp3File", name);
		return d != null && d.mp3.remove(name) != null ? 0 : -1;
	}

	@Implementation
	protected static int CameraCallCustomFuncStartPlayMp3File(long hCamera, String name) {
		Device d = device(hCamera, "CameraCallCustomFuncStartPlayMp3File", name);
		return d != null && d.mp3.containsKey(name) ? 0 : -1;
	}

	@Implementation
	protected static TUpMp3Info CameraStartUploadMp3File(long hCamera, String name, int size, TUpMp3Info info) {
		Device d = device(hCamera, "CameraStartUploadMp3File", name, size);
		if (d == null)
			return null;
		synchronized (d) {
			d.uploads.put(++d.uploadIds, new Object[] { name, size, new ByteArrayOutputStream() });
		}
		return info;
	}

	@Implementation
	protected static int CameraUploadFileData(long hCamera, int id, byte[] data, int len) {
		Device d = device(hCamera, "CameraUploadFileData", id, len);
		Object[] upload = d == null ? null : d.uploads.get(id);
		if (upload == null)
			return -1;
		((ByteArrayOutputStream) upload[2]).write(data, 0, len);
		return 0;
	}

	@Implementation
	protected static int CameraStopUploadMp3File(long hCamera, int id) {
		Device d = device(hCamera, "CameraStopUploadMp3File", id);
		Object[] upload = d == null ? null : d.uploads.remove(id);
		byte[] data = upload == null ? null : ((ByteArrayOutputStream) upload[2]).toByteArray();
		if (data == null || data.length != (Integer) upload[1])
			return -1;
		d.mp3.put((String) upload[0], data);
		return 0;
	}

	// Port server: each port added for a device id of camera.ids is a listening port on 127.0.0.1

	@Implementation
	protected static long DNPCreatePortServer(String addr, int port, String user, String pwd) {
		if (addr == null || addr.isEmpty())
			return 0;
		long h = handles.incrementAndGet();
		portServers.put(h, new ConcurrentHashMap<Integer, ServerSocket>());
		return h;
	}

	@Implementation
	protected static int DNPDestroyPortServer(long h) {
		Map<Integer, ServerSocket> ports = portServers.remove(h);
		if (ports == null)
			return -1;
		close(ports);
		return 0;
	}

	@Implementation
	protected static int DNPAddPort(long h, String id) {
		Map<Integer, ServerSocket> ports = portServers.get(h);
		if (ports == null || !ids().contains(id))
			return -1;
		try {
			final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			ports.put(socket.getLocalPort(), socket);
			Thread accept = new Thread("port " + id) {
				@Override
				public void run() {
					try {
						while (true)
							socket.accept().close();
					} catch (IOException e) {
						// closed
					}
				}
			};
			accept.setDaemon(true);
			accept.start();
			return socket.getLocalPort();
		} catch (IOException e) {
			return -1;
		}
	}

	@Implementation
	protected static int DNPDelPort(long h, int port) {
		Map<Integer, ServerSocket> ports = portServers.get(h);
		ServerSocket socket = ports == null ? null : ports.remove(port);
		if (socket == null)
			return -1;
		close(Collections.singletonMap(port, socket));
		return 0;
	}

	@Implementation
	protected static int DNPCheckSrvConnState(long h) {
		return portServers.containsKey(h) ? 2 : 0;
	}

	private static void close(Map<Integer, ServerSocket> ports) {
		for (ServerSocket socket : ports.values())
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
	}

	// Smart switch: its state is a JSON object; a request's fields change it, the answer and the
	// callback (swithDataCallback) carry the whole state

	@Implementation
	protected int initSmartSwitch(String addr, int port) {
		if (addr == null || addr.isEmpty())
			return -1;
		smartSwitch = real;
		return 0;
	}

	@Implementation
	protected String SmartSwitchSendRequest(String request, int timeout) {
		if (smartSwitch != real)
			return null;
		String answer;
		try {
			synchronized (switchState) {
				switchState.putAll(JSON.parseObject(request));
				answer = switchState.toJSONString();
			}
		} catch (RuntimeException e) {
			return null;
		}
		real.swithDataCallback(true, answer);
		return answer;
	}

	@Implementation
	protected int SmartSwitchStop() {
		if (smartSwitch != real)
			return -1;
		smartSwitch = null;
		return 0;
	}

	// RSA keys the library carries (Base64 of the key files in stubs/resources/keys): its own pair
	// for data kept on the phone, and the cloud's public key (the pair CloudServer holds)

	@Implementation
	protected String GetLocalDataRsaPublicKey() {
		return CloudServer.key("camera-local-public.pem");
	}

	@Implementation
	protected String GetLocalDataRsaPrivateKey() {
		return CloudServer.key("camera-local-private.pem");
	}

	@Implementation
	protected String GetNetDataRsaPublicKey() {
		return CloudServer.PUBLIC_KEY;
	}

	// KL robot of a device: power 1 on, 0 off; work mode; battery 80; AP password of 8 or more
	// characters; clean plan

	@Implementation
	protected int KlGetPowerState(long hCamera) {
		Device d = device(hCamera, "KlGetPowerState");
		return d == null ? -1 : d.power;
	}

	@Implementation
	protected int KlPowerOn(long hCamera) {
		Device d = device(hCamera, "KlPowerOn");
		if (d == null)
			return -1;
		d.power = 1;
		return 0;
	}

	@Implementation
	protected int KlPowerOff(long hCamera) {
		Device d = device(hCamera, "KlPowerOff");
		if (d == null)
			return -1;
		d.power = 0;
		return 0;
	}

	@Implementation
	protected int KlGetBatteryState(long hCamera) {
		Device d = device(hCamera, "KlGetBatteryState");
		return d == null ? -1 : d.battery;
	}

	@Implementation
	protected int KlGetWorkState(long hCamera) {
		Device d = device(hCamera, "KlGetWorkState");
		return d == null ? -1 : d.work;
	}

	@Implementation
	protected int KlSetWorkState(long hCamera, int mode) {
		Device d = device(hCamera, "KlSetWorkState", mode);
		if (d == null)
			return -1;
		d.work = mode;
		return 0;
	}

	@Implementation
	protected TDCleanPlanInfo[] KlGetCleanPlan(long hCamera, TDCleanPlanInfo info) {
		Device d = device(hCamera, "KlGetCleanPlan");
		return d == null ? null : d.cleanPlan.clone();
	}

	@Implementation
	protected int KlSetCleanPlan(long hCamera, TDCleanPlanInfo[] plan, boolean cancel) {
		Device d = device(hCamera, "KlSetCleanPlan", plan, cancel);
		if (d == null || plan == null)
			return -1;
		d.cleanPlan = plan.clone();
		return 0;
	}

	@Implementation
	protected String KlGetApPassword(long hCamera) {
		Device d = device(hCamera, "KlGetApPassword");
		return d == null ? null : d.apPassword;
	}

	@Implementation
	protected int KlSetApPassword(long hCamera, String password) {
		Device d = device(hCamera, "KlSetApPassword", password);
		if (d == null || password == null || password.length() < 8)
			return -1;
		d.apPassword = password;
		return 0;
	}

	// Wi-Fi smart config: the devices of camera.ids hear the SSID; QR info: the QR labels of the
	// stand-in's cameras carry their password in Base64

	@Implementation
	protected int YXSmartWifiConfig(String ssid, String password) {
		if (ssid == null || ssid.isEmpty())
			return -1;
		for (String id : ids())
			device(id).wifi = ssid;
		log("smart config " + ssid);
		return 0;
	}

	@Implementation
	protected static String GetQrcodeInfo(String code) {
		try {
			String info = new String(Base64.getDecoder().decode(code), "UTF-8");
			return info.isEmpty() ? null : info;
		} catch (IllegalArgumentException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
