/*
 * Runs PlayerClient's cloud account flow from start to end: register, log in, build a folder and
 * device tree, share a device with a second user, arm it, receive alarm pushes and records, then
 * delete. login() only sets up a client, so each test calls LoginEx itself, and tree() reads the
 * server's device tree from the root id "0". Server state lasts across clients within a test.
 * Accounts registered through one client, alice's tree and a changed password are all seen by
 * later clients, so each step follows the order register, LoginEx, work, Logout.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginParam;
import com.Player.web.websocket.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.camera.ShadowNewAllStreamParser;

/**
 * The native cloud client of PlayerClient: accounts, login, the device tree, sharing,
 * groups, arming, alarm records and pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientCloudTest extends CameraTestSupport {

	/**
	 * Returns a client given only the address, port, credentials and the "phone1" identifier. No
	 * login happens until LoginEx, which is why a wrong password shows up there as -3.
	 */
	static PlayerClient login(String user, String pwd) {
		PlayerClient client = new PlayerClient();
		client.InitParam("127.0.0.1", 6000, user, pwd, "phone1", new TLoginParam());
		return client;
	}

	/**
	 * Fills a fresh list from root id "0", so each call shows the server state after the latest
	 * edits. Nodes come back in the order they were added, folder first and then its device.
	 */
	static List<TFileListNode> tree() {
		List<TFileListNode> nodes = new ArrayList<TFileListNode>();
		FileUtils.GetDevList("0", nodes);
		return nodes;
	}

	@Test
	public void accountKeepsItsDeviceTreeSharesArmingAndAlarms() {
		PlayerClient alice = login("alice", "pw1");
		// Registration answers 1 on success, and both accounts are made through alice's client
		// before anyone logs in.
		assertEquals(1, alice.RegisterAccountByNoActive("phone1", 1, "alice", "pw1", "a@x.com", "Alice", "1"));
		assertEquals(1, alice.RegisterAccountByNoActive("phone1", 1, "bob", "pw2", "b@x.com", "Bob", "2"));
		// The wrong password fails LoginEx with -3, while the right one returns 1 and IsLogin
		// turns true.
		assertEquals(-3, login("alice", "bad").LoginEx());
		assertEquals(1, alice.LoginEx());
		assertTrue(alice.IsLogin());

		TFileListNode root = new TFileListNode();
		root.dwNodeId = "0";
		assertEquals(1, alice.AddFileFoldNode(root, "Home"));
		// The new folder is the only node, so index 0 is Home, and its dwNodeId becomes the parent
		// of the device added next.
		TFileListNode home = tree().get(0);
		// AddDevNodeEx returns the new node's id string, which is checked below against the tree
		// entry's dwNodeId.
		String id = alice.AddDevNodeEx(home, 2, "Door", 2, Constants.NPC_D_MON_VENDOR_ID_UMSP, "cam1", "admin", "123456", 0, 1);
		List<TFileListNode> nodes = tree();
		assertEquals(2, nodes.size());
		TFileListNode door = nodes.get(1);
		assertEquals(id, door.dwNodeId);
		assertEquals(home.dwNodeId, door.dwParentNodeId);
		// ModifyNodeName reports success as 0, unlike the add and login calls, which use 1.
		// QueryDevNodeInfo then shows the new name and the unchanged device id.
		assertEquals(0, alice.ModifyNodeName(door, "Gate"));
		assertEquals("Gate", alice.QueryDevNodeInfo(door).sNodeName);
		assertEquals("cam1", alice.QueryDevNodeInfo(door).pDevId);

		// Shares cam1 with bob. Afterwards exactly one accepter is listed and index 0 is filled.
		assertEquals(0, alice.EMPDevEmpower("cam1", "61,64", "bob"));
		assertEquals(1, alice.QueryDevAccepterUserList("cam1"));
		assertNotNull(alice.GetAccepterUserByIndex(0));
		assertEquals(0, alice.DevGroupAddDevGroup("group1", "gpw"));
		// The list handle is walked with GetNextData until it gives null, so one added group
		// yields exactly one entry.
		int groups = alice.DevGroupQueryDevGroupList();
		assertNotNull(alice.Client_DevGroupListGetNextData(groups));
		assertNull(alice.Client_DevGroupListGetNextData(groups));

		assertEquals(0, alice.ARMSetAlarm("cam1", "2,6"));
		TAlarmSetInfor arm = alice.QueryArmInfo("cam1");
		assertEquals(1, arm.bIfSetAlarm);
		assertEquals("2,6", arm.sAlarmTypeTable);
		// Two alarms are raised while cam1 is armed with "2,6". The test expects one pending push
		// and one stored record, so each queue is drained to null to prove nothing extra is left.
		ShadowNewAllStreamParser.alarm("cam1", PlayerClient.NPC_D_MON_ALARM_TYPE_MOTION);
		ShadowNewAllStreamParser.alarm("cam1", PlayerClient.NPC_D_MON_ALARM_TYPE_VIDEO_LOSS);
		assertEquals(1, alice.GetPushMsg());
		assertNotNull(alice.GetPushAlarmInfo());
		assertNull(alice.GetPushAlarmInfo());
		long records = alice.AlarmRecordQueryAll("cam1");
		assertNotNull(alice.Client_AlarmRecordGetNext(records));
		assertNull(alice.Client_AlarmRecordGetNext(records));
		// After all records are deleted, a fresh query comes back empty.
		assertEquals(0, alice.Client_AlarmRecordDeleteAll(1, "cam1"));
		assertNull(alice.Client_AlarmRecordGetNext(alice.AlarmRecordQueryAll("cam1")));
		assertEquals(0, alice.Logout());

		// Bob's session shows the shared device at the top of his tree under its new name "Gate".
		// The second entry of ucDevPopTable holds 64 from the "61,64" shared with him.
		PlayerClient bob = login("bob", "pw2");
		assertEquals(1, bob.LoginEx());
		nodes = tree();
		assertEquals("Gate", nodes.get(0).sNodeName);
		assertEquals(64, nodes.get(0).ucDevPopTable[1]);
		assertEquals(0, bob.Logout());

		// The same client logs in again after Logout. Deleting the Home folder also removes its
		// device, leaving the tree empty.
		assertEquals(1, alice.LoginEx());
		assertEquals(0, alice.DelDevNode(home));
		assertTrue(tree().isEmpty());
		assertEquals(0, alice.Logout());
	}

	@Test
	public void aNewClientLogsInAfresh() {
		PlayerClient alice = login("alice", "pw1");
		assertEquals(1, alice.RegisterAccountByNoActive("phone1", 1, "alice", "pw1", "a@x.com", "Alice", "1"));
		assertEquals(1, alice.LoginEx());
		// Once PlayerPlayerClient_RTS_DestroyClient answers 0, a new client with a bad password
		// still gets -3 from LoginEx.
		assertEquals(0, alice.PlayerClient_RTS_DestroyClient());
		assertEquals(-3, login("alice", "bad").LoginEx());
	}

	@Test
	public void changedPasswordAloneLogsIn() {
		PlayerClient alice = login("alice", "pw1");
		assertEquals(1, alice.RegisterAccountByNoActive("phone1", 1, "alice", "pw1", "a@x.com", "Alice", "1"));
		assertEquals(1, alice.LoginEx());
		// A wrong old password is refused with -1 and leaves pw1 in force, which is why the next
		// call with pw1 succeeds with 0.
		assertEquals(-1, alice.ModifyUserPwd("alice", "bad", "pw9"));
		assertEquals(0, alice.ModifyUserPwd("alice", "pw1", "pw9"));
		assertEquals(0, alice.Logout());
		// After the change the old password fails with -3, and only pw9 logs in.
		assertEquals(-3, login("alice", "pw1").LoginEx());
		alice = login("alice", "pw9");
		assertEquals(1, alice.LoginEx());
		assertEquals(0, alice.Logout());
	}

	@Test
	public void deletedGroupIsGoneAndNodeAndAlarmCallsTakeEffect() {
		PlayerClient alice = login("alice", "pw1");
		assertEquals(1, alice.RegisterAccountByNoActive("phone1", 1, "alice", "pw1", "a@x.com", "Alice", "1"));
		assertEquals(1, alice.LoginEx());
		assertEquals(0, alice.DevGroupAddDevGroup("group1", "gpw"));
		// Deleting the group by name leaves the group list empty.
		assertEquals(0, alice.DevGroupDelDevGroup("group1"));
		assertNull(alice.Client_DevGroupListGetNextData(alice.DevGroupQueryDevGroupList()));

		TFileListNode root = new TFileListNode();
		root.dwNodeId = "0";
		// UMEye_AddP2pCloudDev places a cloud device directly under the root and answers 0.
		// AddDevNodeExEx then adds a LAN node by IP and port, and its result is not checked.
		assertEquals(0, alice.UMEye_AddP2pCloudDev(root, "Dvr", "cam1", "admin", "123456", 0, 1));
		alice.AddDevNodeExEx(root, 2, "Lan", 0, Constants.NPC_D_MON_VENDOR_ID_UMSP, "", "127.0.0.1", 5800, "admin",
				"123456", 0, 1, 0);
		List<TFileListNode> nodes = tree();
		assertEquals("Dvr", nodes.get(0).sNodeName);
		// Nodes follow the order they were added, so index 1 is the LAN device, and its queried
		// info holds the port it was given.
		TDevNodeInfor lan = alice.QueryDevNodeInfo(nodes.get(1));
		assertEquals(5800, lan.devport);
		// The queried struct is edited and passed back whole to ModifyDevNodeInfo, and a new query
		// shows the changed password.
		lan.pDevPwd = "654321";
		assertEquals(0, alice.ModifyDevNodeInfo(nodes.get(1), lan));
		assertEquals("654321", alice.QueryDevNodeInfo(nodes.get(1)).pDevPwd);

		assertEquals(0, alice.ARMSetAlarmEx("cam1", "2"));
		ShadowNewAllStreamParser.alarm("cam1", PlayerClient.NPC_D_MON_ALARM_TYPE_MOTION);
		// Only the year is set on each end, so the just-raised alarm falls between 2000 and 2100.
		Date_Time from = new Date_Time();
		from.year = 2000;
		Date_Time to = new Date_Time();
		to.year = 2100;
		long motion = alice.AlarmRecordQuery("cam1", PlayerClient.NPC_D_MON_ALARM_TYPE_MOTION, from, to);
		assertNotNull(alice.Client_AlarmRecordGetNext(motion));
		// Records are filtered by type: the motion query finds the alarm, while the PIR query for
		// the same cam1 and range finds nothing.
		long pir = alice.AlarmRecordQuery("cam1", PlayerClient.NPC_D_MON_ALARM_TYPE_PIR, from, to);
		assertNull(alice.Client_AlarmRecordGetNext(pir));
		assertEquals(0, alice.Logout());
	}
}
