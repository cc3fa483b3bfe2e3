package stubs.camera;

import com.Player.Source.TDCleanPlanInfo;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for what one camera keeps across connections, found by its cloud id or address: its
 * LAN settings (what a LAN search shows and LAN edits change), the structs set calls stored, its
 * custom-function values, protocol version, face library, MP3 files, channel names, the KL robot
 * state, the Wi-Fi that smart config gave it and the password a connection must give.
 */
public final class Device {
	public final String id;
	public volatile String ip, mask = "255.255.255.0", gateway, mac, name, password = "123456";
	public volatile boolean dhcp;
	/** DevInfo.usDevVerNo; the SDK uses the face-library calls ending in 2 above 532. */
	public volatile int version = 533;
	/** SSID heard from Wi-Fi smart config. */
	public volatile String wifi;
	/** MP3 files kept on the device, by name. */
	public final Map<String, byte[]> mp3 = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
	public final List<String> channels = new ArrayList<String>(Arrays.asList("CH1", "CH2", "CH3", "CH4"));
	final Map<Class<?>, Object> structs = new ConcurrentHashMap<Class<?>, Object>();
	/** Custom-function values set, by operation (and channel when the value names one). */
	final Map<String, JSONObject> custom = new ConcurrentHashMap<String, JSONObject>();
	final List<byte[]> faces = Collections.synchronizedList(new ArrayList<byte[]>());
	/** Uploads in progress: id to {name, size, bytes so far}. */
	final Map<Integer, Object[]> uploads = new ConcurrentHashMap<Integer, Object[]>();
	int uploadIds;
	// KL robot
	int power, work;
	final int battery = 80;
	String apPassword = "12345678";
	TDCleanPlanInfo[] cleanPlan = new TDCleanPlanInfo[0];

	Device(String id, int index) {
		this.id = id;
		ip = id.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") ? id : "192.168.1." + (100 + index);
		gateway = ip.substring(0, ip.lastIndexOf('.')) + ".1";
		mac = String.format("02:00:00:00:00:%02x", index + 1);
		name = id;
	}

	/** Names a channel (numbered from 0): 0, or -1 when there is no such channel. */
	synchronized int nameChannel(int ch, String channelName) {
		if (ch < 0 || ch >= channels.size())
			return -1;
		channels.set(ch, channelName);
		return 0;
	}

	/** Changes the password: 0, or -1 when the old one does not match. */
	synchronized int changePassword(String oldPwd, String pwd) {
		if (!password.equals(oldPwd))
			return -1;
		password = pwd;
		return 0;
	}

	/** Keeps a copy of what a set call was given. */
	void store(Object struct) {
		if (struct == null)
			return;
		try {
			Object copy = struct.getClass().newInstance();
			copy(struct, copy);
			structs.put(struct.getClass(), copy);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Fills a get call's struct from what a set stored, or leaves it as given. */
	<T> T fill(T struct) {
		Object stored = struct == null ? null : structs.get(struct.getClass());
		if (stored != null)
			copy(stored, struct);
		return struct;
	}

	private static void copy(Object from, Object to) {
		for (Class<?> c = from.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
					f.setAccessible(true);
					try {
						f.set(to, f.get(from));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
	}
}
