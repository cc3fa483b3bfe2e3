package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.Player.web.response.scs.ResponseServerSCS;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.CloudServer;

/**
 * The SCS cloud (ClientCoreSCS over /v1/c): its server, SMS code, register, login, reset
 * password. PostClientSCS finds the server on port 28475, so a second stand-in listens there.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreSCSTest extends CloudTestSupport {
	static CloudServer scs;

	@BeforeClass
	public static void startScs() {
		scs = CloudServer.start(WebRequestSCS.PORT);
	}

	@AfterClass
	public static void stopScs() {
		scs.stop();
	}

	@Test
	public void serverRegisterLoginResetPassword() throws Exception {
		ClientCoreSCS.clientCore = null;
		WebRequestSCS.postClient = null;
		ClientCoreSCS scsCore = ClientCoreSCS.getInstance();
		scsCore.setupHost(app, "127.0.0.1", WebRequestSCS.PORT, CLIENT, 1, FLAG, "6.2", "", "127.0.0.1", "app-key", "app-id");
		scsCore.authUstServerAtUserId("", "", handler);
		ResponseServerSCS server = ok();
		assertEquals("127.0.0.1", server.b.scs_ip);
		assertEquals(WebRequestSCS.PORT, server.b.scs_port);

		scsCore.sendSMS(0, "5550199", "1", handler);
		ok();
		scsCore.registeredUser(CLIENT, 3, "sam", "pw-1", "sam@mail.test", "Sam", "5550199", 1, 0, scs.getSentCode("5550199"), handler);
		ok();
		scsCore.loginServerAtUserId(app, "sam", "pw-1", handler);
		ok();
		assertFalse(ClientCoreSCS.SESSION_ID.isEmpty());

		scsCore.sendSMS(0, "5550199", "1", handler);
		ok();
		scsCore.resetUserPassword("app-id", CLIENT, "sam", 3, "pw-2", scs.getSentCode("5550199"), handler);
		ok();
		scsCore.loginServerAtUserId(app, "sam", "pw-1", handler);
		assertEquals(CloudServer.WRONG_PASSWORD, code());
		scsCore.loginServerAtUserId(app, "sam", "pw-2", handler);
		ok();
	}
}
