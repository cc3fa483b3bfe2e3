package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.CloudServer;

/**
 * What the cloud tests share: the cloud stand-in on 127.0.0.1:8888 (the port DomainParser and
 * PostClient1 probe), a ClientCore set up as an app does (init, setupHost), and a Handler whose
 * replies are waited for while the main looper runs.
 */
abstract class CloudTestSupport {
	static final String FLAG = "umeye", CLIENT = "phone-1";
	static CloudServer cloud;

	Application app;
	ClientCore core;
	/** what of the last reply taken. */
	int what;
	final List<Message> replies = new ArrayList<Message>();
	Handler handler;

	@BeforeClass
	public static void startCloud() {
		cloud = CloudServer.start(8888);
	}

	@AfterClass
	public static void stopCloud() {
		if (cloud != null) {
			cloud.stop();
		}
	}

	@Before
	public void setUpClient() {
		app = RuntimeEnvironment.getApplication();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(Message.obtain(msg));
			}
		};
		core = restart();
		WebRequest.postClient = null; // what RelaseClient clears, but the P2P client stays up
		WebRequest.ipAddress = "";
		ClientCore.SESSION_ID = "";
		core.setLocalList(false);
		core.setupHost("127.0.0.1", cloud.getPort(), CLIENT, 1, FLAG, "6.2", "", "127.0.0.1");
	}

	/** The next test's host then initialises a ClientCore of its own. */
	@After
	public void dropClient() {
		ClientCore.clientCore = null;
	}

	/** A new ClientCore on this test's Application, as after a process restart (the singleton outlives a test). */
	ClientCore restart() {
		ClientCore.clientCore = null;
		ClientCore c = ClientCore.getInstance();
		c.init(app);
		return c;
	}

	/** The next reply sent to handler, waiting up to 30 s. */
	@SuppressWarnings("unchecked")
	<T> T reply() throws InterruptedException {
		long until = System.currentTimeMillis() + 30000;
		while (replies.isEmpty() && System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse("no reply within 30 s", replies.isEmpty());
		Message m = replies.remove(0);
		what = m.what;
		return (T) m.obj;
	}

	/** Runs the main looper for a while: what the SDK posts after a reply (e.g. clearing a login). */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** The next reply, which must be a success (what 200, h.e 200). */
	<T extends ResponseCommon> T ok() throws InterruptedException {
		T r = reply();
		assertNotNull("reply object (what " + what + ")", r);
		assertEquals("h.e", 200, r.h.e);
		assertEquals(WebRequest.SERVER_RESPONSE_SUCCEED, what);
		return r;
	}

	/** The server's code (h.e) of the next reply. */
	int code() throws InterruptedException {
		ResponseCommon r = reply();
		return r.h.e;
	}

	/** The nodes under parent, as getNodeList hands them to the app. */
	List<DevItemInfo> nodes(String parent) throws InterruptedException {
		core.getNodeList(parent, 0, 0, handler);
		ResponseDevList list = ok();
		return list.b.nodes;
	}

	static List<String> names(List<DevItemInfo> nodes) {
		List<String> names = new ArrayList<String>();
		for (DevItemInfo n : nodes) {
			names.add(n.node_name);
		}
		return names;
	}

	/** Registers an account and logs in with it. */
	void signIn(String user, String password) throws InterruptedException {
		core.registeredUser(user, password, user + "@mail.test", "nick", "", "", handler);
		ok();
		core.loginServerAtUserId("", user, password, handler);
		ok();
	}
}
