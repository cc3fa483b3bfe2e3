package stubs.camera;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for one camera behind a NewAllStreamParser camera handle: its connection (made with
 * the password the handle was created with), the stream it sends (live clip in a loop, or a
 * recording played once), talk audio it received, and the control calls (PTZ, lock, keyboard,
 * serial, talk, ...) that reached it, for tests to read.
 */
public final class Camera {
	/** One call that reached the camera: the native's name and its arguments after the handle. */
	public static final class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString() {
			return name + Arrays.deepToString(args);
		}
	}

	public final long handle;
	/** Cloud id (umid) or device address. */
	public final String id;
	public final int channel;
	public final int streamNo;
	final String password;
	public volatile boolean connected;
	public volatile boolean destroyed;
	public volatile Stream stream;
	/** The sound is sent with a live stream (CameraCtrlMediaStream opens and closes it). */
	public volatile boolean audio;
	public volatile boolean talking;
	final ByteArrayOutputStream voice = new ByteArrayOutputStream();
	private final List<Call> calls = new ArrayList<Call>();

	Camera(long handle, String id, String password, int channel, int streamNo) {
		this.handle = handle;
		this.id = id;
		this.password = password;
		this.channel = channel;
		this.streamNo = streamNo;
	}

	synchronized void call(String name, Object... args) {
		calls.add(new Call(name, args));
	}

	/** The calls of one native, in order. */
	public synchronized List<Call> calls(String name) {
		List<Call> list = new ArrayList<Call>();
		for (Call c : calls)
			if (c.name.equals(name))
				list.add(c);
		return list;
	}

	public synchronized byte[] voice() {
		return voice.toByteArray();
	}
}
