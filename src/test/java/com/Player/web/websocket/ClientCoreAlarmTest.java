/*
 * Tests alarm and push calls through ClientCore. Alarms are placed directly in CloudServer's
 * "alarms" items. Only alarms for devices in the signed-in account's tree are returned, newest
 * first. The test then deletes an alarm, filters the list by device, and reads back the alarm
 * settings and push settings it saved.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserPush;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Alarms of the account's devices and push (ClientCore): query and delete alarms, alarm
 * settings, push settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreAlarmTest extends CloudTestSupport {

	/**
	 * Builds an alarm item for CloudServer; alarm_id is not set here, and the value addItem
	 * returns carries it.
	 */
	static JSONObject alarm(String dev, int event, String time) {
		JSONObject a = new JSONObject();
		a.put("dev_id", dev);
		a.put("alarm_event", event);
		a.put("alarm_time", time);
		return a;
	}

	@Test
	public void alarmsAlarmSettingsAndPush() throws Exception {
		signIn("alma", "pw");
		// Adding UMCAM to the tree is what makes its alarms belong to this account.
		core.addNodeInfo("Cam", "0", 1, 2, 1009, "UMCAM", "", 0, "admin", "1", 1, 0, 1, 0, 0, handler);
		ok();
		cloud.addItem("alarms", alarm("UMCAM", 1, "2024-05-01 10:00:00"));
		String newest = cloud.addItem("alarms", alarm("UMCAM", 2, "2024-05-02 10:00:00")).getString("alarm_id");
		cloud.addItem("alarms", alarm("UMSTRANGER", 1, "2024-05-03 10:00:00"));

		core.queryAlarmList(handler);
		ResponseQueryAlarm alarms = ok();
		// UMSTRANGER is not in the tree, so only two of the three alarms are listed.
		assertEquals(2, alarms.b.alarms.size());
		// The list is ordered newest first by alarm_time.
		assertEquals(newest, alarms.b.alarms.get(0).alarm_id);
		assertEquals(2, alarms.b.alarms.get(0).alarm_event);
		assertEquals("UMCAM", alarms.b.alarms.get(1).dev_id);
		core.deleteAlarm(newest, handler);
		ok();
		core.queryAlarmList("UMCAM", handler);
		alarms = ok();
		assertEquals(1, alarms.b.alarms.size());
		assertEquals("2024-05-01 10:00:00", alarms.b.alarms.get(0).alarm_time);

		// Saving alarm events 1 and 2 for UMCAM leaves notifications enabled, so disable_notify
		// reads back as 0.
		core.alarmSettings(1, "", new int[] { 1, 2 }, handler, "UMCAM");
		ok();
		core.queryAlarmSettings("UMCAM", handler);
		ResponseQueryAlarmSettings settings = ok();
		assertArrayEquals(new int[] { 1, 2 }, settings.b.devs.get(0).alarm_events);
		assertEquals(0, settings.b.devs.get(0).disable_notify);

		// The push switch, client language and token set here come back unchanged from
		// queryUserPush.
		core.setUserPush(1, 2, "token-9", 0, 0, 0, handler);
		ok();
		core.queryUserPush(handler);
		ResponseQueryUserPush push = ok();
		assertEquals(1, push.b.enable_push);
		assertEquals(2, push.b.client_lang);
		assertEquals("token-9", push.b.client_token);
	}
}
