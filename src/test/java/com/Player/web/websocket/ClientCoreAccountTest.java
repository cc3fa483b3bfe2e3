/*
 * Tests account flows through ClientCore against CloudServer. Each flow sends a call with the
 * shared handler and reads its result through ok or code. Verification codes sent by email or SMS
 * are read back from CloudServer with getSentCode. The tests share the static
 * ClientCore.SESSION_ID and needEncryp fields: a login sets the session, and a wrong password or a
 * 405 reply clears it.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseRefreshSession;
import com.Player.web.response.ResponseResetPwd;
import com.Player.web.response.ResponseServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.CloudServer;

/**
 * The account, through ClientCore against the cloud stand-in; and the rules it rests on:
 * the password checked, a session needed, empty fields refused by the SDK itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreAccountTest extends CloudTestSupport {

	@Test
	public void registerWithEmailCodeLoginProfileRefreshDelete() throws Exception {
		// Empty arguments are enough to get the auth server, whose address and HTTP port must be
		// the ones CloudServer is listening on.
		core.authUstServerAtUserId("", "", handler);
		ResponseServer server = ok();
		assertEquals("127.0.0.1", server.b.auth_ip);
		assertEquals(cloud.getPort(), server.b.http_port);

		core.sendEmailCode("ann@mail.test", 1, 1, handler);
		ok();
		// The registration code is the one CloudServer recorded for this email address.
		core.registeredEmail("ann@mail.test", "pw-ann", "Ann", "", "", cloud.getSentCode("ann@mail.test"), handler);
		ok();
		core.loginServerAtUserId("", "ann@mail.test", "pw-ann", handler);
		ok();
		assertTrue(core.IsLoginEx());

		core.queryUserInfo("ann@mail.test", handler);
		ResponseQueryUserInfo info = ok();
		assertEquals("Ann", info.b.user_name);
		assertEquals("ann@mail.test", info.b.user_email);
		// Empty fields leave the stored values alone: the email is still the same when read back.
		core.editUserInfo(handler, "", "Annie", "5550100", "", "", "f", "Main St 1", "", "");
		ok();
		core.queryUserInfo("ann@mail.test", handler);
		info = ok();
		assertEquals("Annie", info.b.user_name);
		assertEquals("5550100", info.b.user_phone);
		assertEquals("Main St 1", info.b.address);
		assertEquals("ann@mail.test", info.b.user_email);

		String session = ClientCore.SESSION_ID;
		core.refreshSession(handler);
		ResponseRefreshSession refreshed = ok();
		// A refresh keeps the same session id and pushes expire_time, in epoch seconds, past the
		// current time.
		assertEquals(session, refreshed.b.session_id);
		assertTrue(refreshed.b.expire_time > System.currentTimeMillis() / 1000);

		core.logoutUserAccount(handler);
		ok();
		core.loginServerAtUserId("", "ann@mail.test", "pw-ann", handler);
		// logoutUserAccount removes the account itself, so logging in again gives UNKNOWN_USER.
		assertEquals(CloudServer.UNKNOWN_USER, code());
	}

	@Test
	public void registerByPhoneChangeAndResetPassword() throws Exception {
		core.sendSMS(0, "5550123", "44", handler);
		ok();
		// A phone account's name is the country code followed by the number, as in 44 and 5550123
		// giving 445550123.
		core.registeredPhone("44", "5550123", "pw-1", "bob@mail.test", "Bob", "", cloud.getSentCode("445550123"), handler);
		ok();
		core.loginServerAtUserId("", "445550123", "pw-1", handler);
		ok();
		core.modifyUserPassword("pw-1", "pw-2", handler);
		ok();
		core.loginServerAtUserId("", "445550123", "pw-2", handler);
		ok();

		core.resetUserPassword("445550123", 1, handler);
		ResponseResetPwd reset = ok();
		assertEquals("bob@mail.test", reset.b.send_to);
		// This overload of modifyUserPassword takes the code sent to the account's email, not the
		// old password.
		core.modifyUserPassword("445550123", "", cloud.getSentCode("bob@mail.test"), "pw-3", 1, handler);
		ok();
		core.loginServerAtUserId("", "445550123", "pw-3", handler);
		ok();
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		signIn("carl", "right");
		core.loginServerAtUserId("", "carl", "wrong", handler);
		assertEquals(CloudServer.WRONG_PASSWORD, code());
		// A refused login leaves SESSION_ID empty.
		assertEquals("", ClientCore.SESSION_ID);
	}

	@Test
	public void callWithoutSessionIsRefusedAndEndsTheLogin() throws Exception {
		signIn("dora", "pw");
		String session = ClientCore.SESSION_ID;
		core.logoutServer(0, handler);
		ok();
		// settle lets the logout's effects finish before the login state is read.
		settle();
		assertFalse(core.IsLoginEx());
		ClientCore.SESSION_ID = session; // an app that kept the session the server dropped
		assertTrue(core.IsLoginEx());
		core.refreshSession(handler);
		assertEquals(CloudServer.NO_SESSION, code());
		// After a 405, SESSION_ID is cleared, so IsLoginEx turns false without any logout call.
		settle(); // the SDK ends the login after a 405
		assertEquals("", ClientCore.SESSION_ID);
		assertFalse(core.IsLoginEx());
	}

	@Test
	public void encryptedRequestsAreUnderstood() throws Exception {
		// needEncryp is static and shared by every test, so it is turned off in finally even when
		// the sign-in fails.
		ClientCore.needEncryp = true; // bodies under the net public key, replies read back with it
		try {
			signIn("fred", "pw");
		} finally {
			ClientCore.needEncryp = false;
		}
		assertFalse(ClientCore.SESSION_ID.isEmpty());
	}

	@Test
	public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
		core.registeredUser("erin", "", "", "", "", "", handler);
		// No reply is posted and what stays 0, so no request was sent; the login below then
		// confirms that no account was created.
		assertNull(reply());
		assertEquals(0, what);
		core.loginServerAtUserId("", "erin", "x", handler);
		assertEquals(CloudServer.UNKNOWN_USER, code());
	}
}
