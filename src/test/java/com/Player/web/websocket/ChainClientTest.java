/*
 * Tests ChainClient against CloudServer. It first gets the best server through function 41001,
 * then sends raw JSON strings and reads raw JSON replies. setupHost must come before any request,
 * because it sets the address, port, client type and flag that every later call uses.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;

import com.Player.web.response.ResponseServer1;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.CloudServer;

/**
 * The chain client (ChainClient over PostClient1, apache HttpClient): best server (fn 41001)
 * and raw requests, over the HTTPS address fn 41001 names (WebRequest.USER_HTTPS as by default).
 */
@RunWith(RobolectricTestRunner.class)
public class ChainClientTest extends CloudTestSupport {

	@Test
	public void bestServerAndRawRequests() throws Exception {
		// Clears the static clientCore before getInstance, so this test starts from it unset.
		ChainClient.clientCore = null;
		ChainClient chain = ChainClient.getInstance();
		chain.setupHost(app, "127.0.0.1", cloud.getPort(), CLIENT, 1, FLAG, "6.2", "");
		chain.getCurrentBestServer(app, handler);
		ResponseServer1 server = ok();
		assertEquals("127.0.0.1", server.b.auth_ip);
		// Getting the best server also stores its address in ustServerAddress, where the later raw
		// requests can read it.
		assertEquals("127.0.0.1", chain.ustServerAddress);

		String raw = chain.sendRequst("{\"h\":{\"i\":304,\"v\":4},\"b\":{\"enter_id\":\"1009\",\"model\":\"NVR-8\"}}");
		JSONObject reply = JSON.parseObject(raw);
		// In a raw reply, h.e is the result code, and 200 means success.
		assertEquals(200, reply.getJSONObject("h").getIntValue("e"));
		assertEquals("NVR-8", reply.getJSONObject("b").getString("model"));
		reply = JSON.parseObject(chain.sendRequst(TextRequest.login(202, "nobody", "pw", FLAG, 3, CLIENT, "6.2")));
		// A login for an account that does not exist comes back as a reply carrying UNKNOWN_USER
		// in h.e, not as an exception.
		assertEquals(CloudServer.UNKNOWN_USER, reply.getJSONObject("h").getIntValue("e"));
		// An empty request gives an empty string back.
		assertEquals("", chain.sendRequst(""));
	}
}
