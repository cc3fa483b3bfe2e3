/*
 * Runs ClientCore's cloud calls against the CloudServer stub; each call takes the shared handler,
 * and ok() is read after it to take the answer as the expected response type. Tests seed the
 * stub's collections with addItem, using item to build JSON objects from key/value pairs, and then
 * check that the calls filter and return those items. The first test goes through registration,
 * the server list, content, versions, the super password, HTML and service queries. The second
 * signs in and adds a node, then covers cloud storage, cloud files, raw JSON commands and clearing
 * a device's users, which must leave no nodes under "0".
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseBaseDictionary;
import com.Player.web.response.ResponseBatchQueryFileUrl;
import com.Player.web.response.ResponseDeleteDeviceCloudStorageMsg;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseFileDetail;
import com.Player.web.response.ResponseFileList;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.CloudServer;

/**
 * The other cloud calls of ClientCore: verifyRegist, server list, banners and content,
 * report, firmware version, super password, HTML and pay messages; cloud storage, cloud files
 * (/v1/c), raw JSON, clearing a device's users.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreOtherCallsTest extends CloudTestSupport {

	/**
	 * Arguments alternate key and value, so item("a", 1, "b", 2) gives {"a":1,"b":2}; each key
	 * must be a String and the count even, or the cast or kv[i + 1] throws.
	 */
	static JSONObject item(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	@Test
	public void registrationServersContentVersionsPasswordsHtmlAndPay() throws Exception {
		// Registers, verifies and logs in the user; verifyRegist's answer names the auth server at
		// 127.0.0.1.
		core.registeredUser("vera", "pw", "vera@mail.test", "", "", "", handler);
		ok();
		core.verifyRegist("vera", handler);
		assertEquals("127.0.0.1", this.<ResponseServer>ok().b.auth_ip);
		core.loginServerAtUserId("", "vera", "pw", handler);
		ok();

		core.getServerList(handler);
		ResponseGetServerList servers = ok();
		assertEquals("127.0.0.1", servers.b.servers.get(0).auth_ip);
		// The listed server's HTTP port is the stub's own port.
		assertEquals(cloud.getPort(), servers.b.servers.get(0).http_port);

		cloud.addItem("banners", item("custom_flag", FLAG, "title", "Spring sale", "url", "http://shop.test/1"));
		// The second banner carries another custom_flag, so only the one matching FLAG must come
		// back.
		cloud.addItem("banners", item("custom_flag", "another-app", "title", "Not ours"));
		core.getBanners(handler);
		ResponseBanner banners = ok();
		assertEquals(1, banners.b.banners.size());
		assertEquals("Spring sale", banners.b.banners.get(0).title);
		cloud.addItem("information", item("title", "Firmware news"));
		core.queryInfomation(handler);
		assertEquals("Firmware news", this.<ResponseGetInfomation>ok().b.list.get(0).title);
		core.addReport("camera goes offline", "vera@mail.test", handler);
		ok();

		cloud.addItem("versions", item("enter_id", "1009", "model", "IPC-X", "version", "2.1.0"));
		core.getDeviceLastVersion(handler, "1009", "IPC-X");
		assertEquals("2.1.0", this.<ResponseDeviceLastVersion>ok().b.version);
		core.getDeviceSuperPasswordInfo(1, "AA:BB:CC", "2024-01-01", "vera@mail.test", "", "", handler);
		ResponseDeviceSuperPasswordInfo superPassword = ok();
		assertEquals("vera@mail.test", superPassword.b.send_to);
		// The stub records the code sent to the address; it must be eight characters long.
		assertEquals(8, cloud.getSentCode("vera@mail.test").length());

		core.getDeviceHtmlMsg(handler, "app-key", "UMCAM", "vera", "pw", 1, 3600, 0);
		ResponseDeviceHtmlMsg html = ok();
		// The URL is built on the stub's host and port, with the device id after /h5/ and
		// channel=1 first in the query.
		assertTrue(html.b.url, html.b.url.startsWith("http://127.0.0.1:" + cloud.getPort() + "/h5/UMCAM?channel=1&"));
		cloud.addItem("services", item("dev_id", "UMCAM", "name", "Cloud 30 days"));
		core.getDeviceServiceList(handler, Arrays.asList("UMCAM", "UMOTHER"));
		ResponseGetDevicePayMsg pay = ok();
		assertEquals("Cloud 30 days", pay.b.devs.get(0).services.get(0).name);
		// Services come back per device in the order asked: UMCAM has the seeded one and UMOTHER
		// none.
		assertEquals(0, pay.b.devs.get(1).services.size());
	}

	@Test
	public void cloudStorageCloudFilesRawJsonAndClearUser() throws Exception {
		signIn("walt", "pw");
		core.addNodeInfo("Cam", "0", 1, 2, 1009, "UMCLOUD", "", 0, "admin", "1", 1, 0, 1, 0, 0, handler);
		ok();

		// addItem returns the stored object, from which the stub-assigned cs_id is read.
		int csId = cloud.addItem("cloudStorage", item("dev_id", "UMCLOUD", "channel", 0, "alarm_event", 1,
				"create_time", "2024-06-01 08:00:00")).getIntValue("cs_id");
		RequestGetDeviceCloudStorageBody.camera camera = new RequestGetDeviceCloudStorageBody.camera();
		camera.dev_id = "UMCLOUD";
		core.getDeviceCloudStorage(handler, Arrays.asList(camera), 1, 10, 0, 0, "", "");
		ResponseGetDeviceCloudStorageMsg stored = ok();
		assertEquals(csId, stored.b.files.get(0).cs_id);
		core.deleteDeviceCloudStorage(handler, Arrays.asList(csId));
		// Deleting that single id must report one removed.
		assertEquals(1, this.<ResponseDeleteDeviceCloudStorageMsg>ok().b.removed);

		String fileId = cloud.addItem("cloudFiles", item("umid_id", "UMCLOUD", "channel", 0, "file_type", 1,
				"start_time", "2024-06-01 08:00:00", "end_time", "2024-06-01 08:01:00")).getString("file_id");
		core.getCloudFileList(1, "UMCLOUD", "", "", 0, 0, 0, "", handler); // token under the built-in cloud key
		ResponseFileList files = ok();
		assertEquals(fileId, files.b.files.get(0).file_id);
		core.getCloudFileDetail(fileId, 0, 1, CloudServer.PUBLIC_KEY, handler);
		// With the stub's public key, the detail URL is https on the stub's port under /v1/c/file/
		// followed by the file id.
		assertEquals("https://127.0.0.1:" + cloud.getPort() + "/v1/c/file/" + fileId, this.<ResponseFileDetail>ok().b.url);
		core.batchCloudQueryFileURL(new String[] { fileId }, 0, 0, CloudServer.PUBLIC_KEY, handler);
		assertEquals(fileId, this.<ResponseBatchQueryFileUrl>ok().b.files.get(0).file_id);

		cloud.addItem("versions", item("enter_id", "1009", "model", "IPC-Y", "version", "3.0"));
		// Command 304 with raw JSON returns the version seeded just above as a plain dictionary.
		core.sendCommonJsonStr(304, "{\"enter_id\":\"1009\",\"model\":\"IPC-Y\"}", handler);
		assertEquals("3.0", this.<ResponseBaseDictionary>ok().b.getString("version"));
		// Command 20003 through the cloud path returns the seeded file in its files array.
		core.sendCloudJsonStr(20003, "{\"umid_id\":\"UMCLOUD\"}", CloudServer.PUBLIC_KEY, handler);
		assertEquals(fileId, this.<ResponseBaseDictionary>ok().b.getJSONArray("files").getJSONObject(0).getString("file_id"));
		// WebRequest sends the same file-list query directly with ClientCore.SESSION_ID, and the
		// answer parses as ResponseFileList.
		new WebRequest(core).excuteCloudService(WebRequest.CLIENT_CLOUD_FILE_LIST, "{\"umid_id\":\"UMCLOUD\"}", ClientCore.SESSION_ID, handler);
		assertEquals(fileId, this.<ResponseFileList>ok().b.files.get(0).file_id);

		core.clearUserByDeviceId("1009", "UMCLOUD", "pk-1", "AA:BB:CC", CloudServer.PUBLIC_KEY, handler);
		ok();
		// Clearing the users of UMCLOUD removes the node added at the start, leaving none under
		// "0", the value passed to addNodeInfo.
		assertEquals(0, nodes("0").size());
	}
}
