/*
 * Wraps the alarm-server calls of a NewAllStreamParser behind one lazily created shared instance.
 * The handle is nonzero only while a session is open. startAlarmServer first closes any open
 * session and then opens a new one. getAlarmServerMsg and queryAlarmServerState pass the handle to
 * the parser and return null or -1 when no session is open. Every instance method is synchronized,
 * so these calls never overlap on the shared instance.
 */
package com.Player.Core;

import com.Player.Source.TAlarmPushInfor;
import com.stream.NewAllStreamParser;

/**
 * 报警协议客户端
 */
public class AlarmServerClient {

	public static AlarmServerClient alarmServerClient;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static AlarmServerClient getInstanse() {
		if (alarmServerClient == null)
			alarmServerClient = new AlarmServerClient();
		return alarmServerClient;
	}

	NewAllStreamParser newAllStreamParser = new NewAllStreamParser();

	public long handle;

	public synchronized boolean startAlarmServer(String ServerAddr, int serverPort, String userName, int ClientType,
			String ClientId, String ClientOwner, String ClientLanguage, String ClientCustomFlag) {
		// Stopping first closes any open handle and sets the parser to null, so the next lines
		// always build a fresh parser for the new session.
		stopAlarmServer();
		if (newAllStreamParser == null)
			newAllStreamParser = new NewAllStreamParser();
		handle = newAllStreamParser.startAlarmServer(ServerAddr, serverPort, userName, ClientType, ClientId,
				ClientOwner, ClientLanguage, ClientCustomFlag);
		// A zero handle from the parser means the session did not start, so the result is true
		// only for a nonzero handle.
		if (handle != 0)
			return true;
		else
			return false;
	}

	public synchronized TAlarmPushInfor getAlarmServerMsg() {
		TAlarmPushInfor infor = null;
		if (handle != 0)
			if (newAllStreamParser != null)
				infor = newAllStreamParser.getAlarmServerMsg(handle);
		return infor;
	}

	/**
	 * @return 报警服务器状态，未启动时为 -1
	 */
	public synchronized int queryAlarmServerState() {
		int state = -1;
		if (handle != 0)
			if (newAllStreamParser != null)
				state = newAllStreamParser.queryAlarmServerState(handle);
		return state;
	}

	public synchronized void stopAlarmServer() {
		if (handle != 0)
			if (newAllStreamParser != null)
				newAllStreamParser.stopAlarmServer(handle);
		newAllStreamParser = null;
		handle = 0;
	}

}
