package stubs.camera;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the service behind the native cloud client (NewAllStreamParser's CLT* calls), in
 * memory: accounts registered through it, sessions per client handle, each account's device tree
 * (folders and devices, ids counting from 1 under the root "0"), devices shared with other
 * accounts (they see them under their root), device groups, arming per account and device, the
 * alarm records of armed devices (with the local time they were raised) and the pushes waiting
 * for logged-in clients.
 * Success is 1 for register and login, 0 for the other calls, -1 for failure.
 */
final class NativeCloud {
	static final class Node {
		String id, parent, name, owner, devId, user, pwd, address = "";
		int type, connMode, vendor, ch, stream, port, deviceType;
		final Map<String, String> shares = new LinkedHashMap<String, String>(); // user -> pop table
	}

	final Map<String, String> passwords = new HashMap<String, String>();
	final Map<Long, String> sessions = new HashMap<Long, String>();
	final Map<String, Node> nodes = new LinkedHashMap<String, Node>();
	final Map<String, Set<String>> groups = new HashMap<String, Set<String>>();
	final Map<String, String> arming = new HashMap<String, String>(); // user/devId -> alarm types
	final List<String[]> records = new ArrayList<String[]>(); // {user, devId, event, yyyyMMddHHmmss}
	final Map<Long, Integer> pushes = new HashMap<Long, Integer>();
	final List<String> accepters = new ArrayList<String>();
	private int ids;

	synchronized int register(String user, String pwd) {
		if (user == null || user.isEmpty() || passwords.containsKey(user))
			return -1;
		passwords.put(user, pwd);
		return 1;
	}

	synchronized int login(long client, String user, String pwd) {
		if (pwd == null || !pwd.equals(passwords.get(user)))
			return -1;
		sessions.put(client, user);
		return 1;
	}

	/** Changes the password of the account logged in on the client; the old one must match. */
	synchronized int modifyPassword(long client, String user, String oldPwd, String pwd) {
		if (user == null || !user.equals(sessions.get(client)) || !passwords.get(user).equals(oldPwd))
			return -1;
		passwords.put(user, pwd);
		return 0;
	}

	synchronized int logout(long client) {
		return sessions.remove(client) != null ? 0 : -1;
	}

	synchronized String user(long client) {
		return sessions.get(client);
	}

	synchronized String add(long client, TFileListNode parent, int type, String name, int connMode, int vendor,
			String devId, String user, String pwd, int ch, int stream) {
		String owner = sessions.get(client);
		String p = parent == null || parent.dwNodeId == null ? "0" : parent.dwNodeId;
		if (owner == null || !("0".equals(p) || owned(owner, p) != null))
			return null;
		Node n = new Node();
		n.id = String.valueOf(++ids);
		n.parent = p;
		n.owner = owner;
		n.name = name;
		n.type = type;
		n.connMode = connMode;
		n.vendor = vendor;
		n.devId = devId;
		n.user = user;
		n.pwd = pwd;
		n.ch = ch;
		n.stream = stream;
		nodes.put(n.id, n);
		return n.id;
	}

	/** A node added with its address, port and device type as well. */
	synchronized String add(long client, TFileListNode parent, int type, String name, int connMode, int vendor,
			String devId, String address, int port, String user, String pwd, int ch, int stream, int deviceType) {
		String id = add(client, parent, type, name, connMode, vendor, devId, user, pwd, ch, stream);
		if (id != null) {
			Node n = nodes.get(id);
			n.address = address;
			n.port = port;
			n.deviceType = deviceType;
		}
		return id;
	}

	/** The caller's node of that id, or null. */
	synchronized Node owned(String user, String id) {
		Node n = id == null ? null : nodes.get(id);
		return n != null && n.owner.equals(user) ? n : null;
	}

	synchronized int rename(long client, TFileListNode node, String name) {
		Node n = owned(sessions.get(client), node.dwNodeId);
		if (n == null)
			return -1;
		n.name = name;
		return 0;
	}

	synchronized int delete(long client, TFileListNode node) {
		Node n = owned(sessions.get(client), node.dwNodeId);
		if (n == null)
			return -1;
		List<String> gone = new ArrayList<String>(Arrays.asList(n.id));
		for (int i = 0; i < gone.size(); i++)
			for (Node c : nodes.values())
				if (c.parent.equals(gone.get(i)))
					gone.add(c.id);
		nodes.keySet().removeAll(gone);
		return 0;
	}

	/** Children of a node the caller sees: own nodes, and at the root the devices shared with it. */
	synchronized List<TFileListNode> list(long client, int parent) {
		String user = sessions.get(client);
		List<TFileListNode> list = new ArrayList<TFileListNode>();
		for (Node n : nodes.values()) {
			boolean shared = parent == 0 && n.shares.containsKey(user);
			if (user != null && (shared || n.owner.equals(user) && n.parent.equals(String.valueOf(parent)))) {
				TFileListNode t = new TFileListNode();
				t.dwNodeId = n.id;
				t.dwParentNodeId = shared ? "0" : n.parent;
				t.sNodeName = n.name;
				t.iNodeType = n.type;
				t.iConnMode = n.connMode;
				t.ucDevPopTable = new int[0];
				if (shared)
					for (String pop : n.shares.get(user).split(","))
						if (!pop.trim().isEmpty()) {
							t.ucDevPopTable = Arrays.copyOf(t.ucDevPopTable, t.iDevPopNum + 1);
							t.ucDevPopTable[t.iDevPopNum++] = Integer.parseInt(pop.trim());
						}
				list.add(t);
			}
		}
		return list;
	}

	synchronized TDevNodeInfor info(long client, TFileListNode node, TDevNodeInfor info) {
		Node n = owned(sessions.get(client), node.dwNodeId);
		if (n == null)
			return null;
		info.sNodeName = n.name;
		info.iNodeType = n.type;
		info.iConnMode = n.connMode;
		info.dwVendorId = n.vendor;
		info.pDevId = n.devId;
		info.pDevUser = n.user;
		info.pDevPwd = n.pwd;
		info.iChNo = n.ch;
		info.streamtype = n.stream;
		info.pAddress = n.address;
		info.devport = n.port;
		info.devicetype = n.deviceType;
		return info;
	}

	/** Sets a node of the caller to what the info holds. */
	synchronized int modify(long client, TFileListNode node, TDevNodeInfor info) {
		Node n = owned(sessions.get(client), node.dwNodeId);
		if (n == null || info == null)
			return -1;
		n.name = info.sNodeName;
		n.type = info.iNodeType;
		n.connMode = info.iConnMode;
		n.vendor = info.dwVendorId;
		n.devId = info.pDevId;
		n.address = info.pAddress;
		n.port = info.devport;
		n.user = info.pDevUser;
		n.pwd = info.pDevPwd;
		n.ch = info.iChNo;
		n.stream = info.streamtype;
		n.deviceType = info.devicetype;
		return 0;
	}

	/** The caller's device nodes of a device id. */
	private List<Node> devices(String user, String devId) {
		List<Node> list = new ArrayList<Node>();
		for (Node n : nodes.values())
			if (n.owner.equals(user) && devId != null && devId.equals(n.devId))
				list.add(n);
		return list;
	}

	synchronized int share(long client, String devId, String pops, String users, boolean add) {
		List<Node> own = devices(sessions.get(client), devId);
		if (own.isEmpty())
			return -1;
		for (String u : users.split(","))
			if (!passwords.containsKey(u.trim()))
				return -1;
		for (Node n : own)
			for (String u : users.split(","))
				if (add)
					n.shares.put(u.trim(), pops == null ? "" : pops);
				else
					n.shares.remove(u.trim());
		return 0;
	}

	synchronized int accepters(long client, String devId) {
		accepters.clear();
		for (Node n : devices(sessions.get(client), devId))
			for (String u : n.shares.keySet())
				if (!accepters.contains(u))
					accepters.add(u);
		return accepters.size();
	}

	synchronized int addGroup(long client, String group) {
		String user = sessions.get(client);
		if (user == null)
			return -1;
		if (!groups.containsKey(user))
			groups.put(user, new LinkedHashSet<String>());
		groups.get(user).add(group);
		return 0;
	}

	synchronized int deleteGroup(long client, String group) {
		Set<String> g = groups.get(sessions.get(client));
		return g != null && g.remove(group) ? 0 : -1;
	}

	synchronized List<String> groups(long client) {
		Set<String> g = groups.get(sessions.get(client));
		return g == null ? new ArrayList<String>() : new ArrayList<String>(g);
	}

	/** Types "2,6" arms those alarm types; an empty table arms every type. */
	synchronized int arm(long client, String devId, String types) {
		String user = sessions.get(client);
		if (devices(user, devId).isEmpty())
			return -1;
		if (types == null)
			arming.remove(user + "/" + devId);
		else
			arming.put(user + "/" + devId, types);
		return 0;
	}

	synchronized TAlarmSetInfor armInfo(long client, String devId, TAlarmSetInfor info) {
		String user = sessions.get(client);
		if (devices(user, devId).isEmpty())
			return null;
		String types = arming.get(user + "/" + devId);
		info.bIfSetAlarm = types == null ? 0 : 1;
		info.iArmState = info.bIfSetAlarm;
		info.sAlarmTypeTable = types == null ? "" : types;
		return info;
	}

	/** A device raises an alarm: each owner that armed that type gets a record and a push. */
	synchronized void alarm(String devId, int event) {
		for (Map.Entry<String, String> a : arming.entrySet()) {
			String user = a.getKey().substring(0, a.getKey().lastIndexOf('/'));
			boolean armed = a.getValue().trim().isEmpty()
					|| Arrays.asList(a.getValue().replace(" ", "").split(",")).contains(String.valueOf(event));
			if (a.getKey().equals(user + "/" + devId) && armed) {
				records.add(new String[] { user, devId, String.valueOf(event),
						String.format("%tY%<tm%<td%<tH%<tM%<tS", Calendar.getInstance()) });
				for (Map.Entry<Long, String> s : sessions.entrySet())
					if (s.getValue().equals(user))
						pushes.put(s.getKey(), pushes.containsKey(s.getKey()) ? pushes.get(s.getKey()) + 1 : 1);
			}
		}
	}

	synchronized List<String[]> records(long client, String devId) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] r : records)
			if (r[0].equals(sessions.get(client)) && (devId == null || devId.isEmpty() || r[1].equals(devId)))
				list.add(r);
		return list;
	}

	/** Records of a device (all with an empty id) of one event (all with 0) raised from begin to end. */
	synchronized List<String[]> records(long client, String devId, int event, Date_Time begin, Date_Time end) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] r : records(client, devId))
			if ((event == 0 || r[2].equals(String.valueOf(event))) && (begin == null || time(begin).compareTo(r[3]) <= 0)
					&& (end == null || r[3].compareTo(time(end)) <= 0))
				list.add(r);
		return list;
	}

	private static String time(Date_Time t) {
		return String.format("%04d%02d%02d%02d%02d%02d", t.year, t.month, t.day, t.hour, t.minute, t.second);
	}

	synchronized int deleteRecords(long client, String devId) {
		if (sessions.get(client) == null)
			return -1;
		records.removeAll(records(client, devId));
		return 0;
	}

	synchronized int pushes(long client) {
		Integer n = pushes.get(client);
		return n == null ? 0 : n;
	}

	/** Takes the next push of a client; false when none waits. */
	synchronized boolean takePush(long client) {
		int n = pushes(client);
		if (n > 0)
			pushes.put(client, n - 1);
		return n > 0;
	}
}
