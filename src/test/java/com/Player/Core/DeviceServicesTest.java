/*
 * Each test drives its clients against ShadowNewAllStreamParser and the client started in
 * startClient. It then checks return codes and the state the shadow keeps for cam1. The first test
 * covers services that need no camera session. The second opens connections to one camera and
 * closes each of them.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TUpMp3Info;
import com.Player.web.websocket.QrcodeEncUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stubs.camera.ShadowNewAllStreamParser;

/**
 * The alarm server, port server, smart switch, Wi-Fi smart config and QR info; then the
 * services of one camera: its custom lists (PlayerSearchCustom), MP3 files (PlayerMp3Core) and
 * KL robot (PlayerClient).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest extends CameraTestSupport {

	/** Whether something listens on port (a socket that connected to itself does not count). */
	static boolean connects(int port) {
		try {
			Socket socket = new Socket("127.0.0.1", port);
			socket.close();
			// With no listener, a connect to a free local port can link to itself, leaving local
			// and remote port equal; that case counts as nothing listening.
			return socket.getLocalPort() != port;
		} catch (IOException e) {
			return false;
		}
	}

	@Test
	public void alarmServerPortServerSmartSwitchSmartConfigAndQrInfo() {
		AlarmServerClient alarms = AlarmServerClient.getInstanse();
		assertTrue(alarms.startAlarmServer("127.0.0.1", 9100, "alice", 1, "phone1", "alice", "en", "flag"));
		// 2 is the state asserted after a start; after stopAlarmServer it is -1.
		assertEquals(2, alarms.queryAlarmServerState());
		assertNull(alarms.getAlarmServerMsg());
		ShadowNewAllStreamParser.alarm("cam1", PlayerClient.NPC_D_MON_ALARM_TYPE_PIR);
		// One alarm yields one message: the first read takes it and the next returns null.
		assertNotNull(alarms.getAlarmServerMsg());
		assertNull(alarms.getAlarmServerMsg());
		alarms.stopAlarmServer();
		assertEquals(-1, alarms.queryAlarmServerState());

		PortServerClient ports = new PortServerClient();
		// A non-zero value means the port server was made.
		assertTrue(ports.DNPCreatePortServer("127.0.0.1", 9200, "id", "pw") != 0);
		int port = ports.DNPAddPort("cam1");
		// The port DNPAddPort returns must accept connections, and must stop doing so once
		// DNPDelPort succeeds.
		assertTrue(connects(port));
		assertEquals(-1, ports.DNPAddPort("cam9"));
		assertEquals(2, ports.DNPCheckSrvConnState());
		assertEquals(0, ports.DNPDelPort(port));
		assertFalse(connects(port));
		assertEquals(0, ports.DNPDestroyPortServer());

		PlayerClient client = new PlayerClient();
		final List<String> pushed = new ArrayList<String>();
		assertEquals(0, client.initSmartSwitch("127.0.0.1", 9300));
		client.setSwitchCallBack(new SwitchCallBackDateListener() {
			public void switchCallBackDate(boolean result, String json) {
				pushed.add(result + json);
			}
		});
		// The callback has run before the call returns, since pushed is read right away; result
		// and json are joined, giving "true{\"power\":1}".
		client.SmartSwitchSendRequest("{\"power\":1}", 3000);
		assertEquals("true{\"power\":1}", pushed.get(0));
		assertEquals(0, client.SmartSwitchStop());
		// After SmartSwitchStop a request returns null.
		assertNull(client.SmartSwitchSendRequest("{\"power\":0}", 3000));

		assertEquals(0, client.YXSmartWifiConfig("HomeNet", "secret123"));
		// The SSID given to YXSmartWifiConfig must reach cam1's state.
		assertEquals("HomeNet", ShadowNewAllStreamParser.device("cam1").wifi);
		assertEquals("", QrcodeEncUtil.decrypt("#"));
	}

	@Test
	public void customListsMp3FilesAndKlRobotOfACamera() {
		PlayerSearchCustom search = new PlayerSearchCustom();
		assertEquals(0, search.ConnectDev(Constants.NPC_D_MON_VENDOR_ID_UMSP, "127.0.0.1", 5800, "admin", "123456"));
		assertEquals(0, search.QueryChannleList("admin"));
		TDevChannelInfo channel = null;
		List<String> names = new ArrayList<String>();
		while ((channel = search.GetNextChannel()) != null)
			names.add(channel.sDevName);
		assertEquals(0, search.QueryRecordTypeList("admin"));
		TDevRecordType type = search.GetNextRecordType();
		// The first record type the shadow gives back is 1.
		assertEquals(1, type.type);
		search.DisconnectDev();

		PlayerMp3Core mp3 = new PlayerMp3Core(activity);
		assertEquals(0, mp3.ConnectDev(CAM));
		assertNotNull(mp3.StartUploadMp3File("bell.mp3", 6, new TUpMp3Info()));
		// Only the first len bytes of a chunk are sent: {1,2,3,9} with len 3 uploads 1, 2, 3.
		assertEquals(0, mp3.UploadFileData(1, new byte[] { 1, 2, 3, 9 }, 3));
		assertEquals(0, mp3.UploadFileData(1, new byte[] { 4, 5, 6 }, 3));
		assertEquals(0, mp3.StopUploadMp3File(1));
		// The chunks are joined in order into one file stored under its name.
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6 }, ShadowNewAllStreamParser.device("cam1").mp3.get("bell.mp3"));
		assertEquals(0, mp3.QueryMp3FileList("cam1"));
		assertNotNull(mp3.GetNextMp3File());
		assertNull(mp3.GetNextMp3File());
		assertEquals(0, mp3.StartPlayMp3File("bell.mp3"));
		assertEquals(0, mp3.DeleteMp3File("bell.mp3"));
		// Once the file is deleted, playing it returns 2.
		assertEquals(2, mp3.StartPlayMp3File("bell.mp3"));
		mp3.DisconnectDev();

		PlayerClient robot = new PlayerClient();
		// Power state is 0 before KlPowerOn and 1 after it.
		assertEquals(0, robot.KlGetPowerState(CAM));
		assertEquals(0, robot.KlPowerOn(CAM));
		assertEquals(1, robot.KlGetPowerState(CAM));
		assertEquals(0, robot.KlSetWorkState(CAM, 2));
		assertEquals(2, robot.KlGetWorkState(CAM));
		assertEquals(0, robot.KlSetApPassword(CAM, "87654321"));
		assertEquals("87654321", robot.KlGetApPassword(CAM));
		TDCleanPlanInfo[] plan = { new TDCleanPlanInfo(), new TDCleanPlanInfo() };
		assertEquals(0, robot.KlSetCleanPlan(CAM, plan, new TDateTime(), true));
		// A plan of two entries must come back with two entries.
		assertEquals(2, robot.KlGetCleanPlan(CAM).length);
	}
}
