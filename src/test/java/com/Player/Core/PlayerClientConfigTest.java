/*
 * Checks that PlayerClient's get and set config calls round-trip through the camera. A value set
 * is read back as a new object with equal content, whether the camera is named by the CAM
 * connection string, by id with user and password, or by LAN IP. The struct sets here return 1.
 * Channel name and password changes return 0, or -1 for a wrong old password, and they are
 * confirmed through a separate PlayerSearchCustom connection.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.Player.Source.TDateTime;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevWifiInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device configuration through PlayerClient's struct calls, each connecting to the camera
 * for the call: a get hands back what the camera keeps, a set answers success.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientConfigTest extends CameraTestSupport {

	@Test
	public void structCallsSetAndGetTheCameraConfiguration() {
		PlayerClient client = new PlayerClient();
		TDateTime time = new TDateTime();
		time.iYear = 2024;
		time.iMonth = 5;
		time.iDay = 6;
		time.iHour = 7;
		time.iMinute = 8;
		time.iSecond = 9;
		assertEquals(1, client.CameraSetDevTime(CAM, time));
		TDateTime read = client.CameraGetDevTime(CAM);
		// The value read back is a different object, so equality is compared through toString.
		assertNotSame(time, read);
		assertEquals(time.toString(), read.toString());

		assertEquals(1, client.CameraSetWIFIConfig(CAM, new TDevWifiInfor()));
		assertNotNull(client.CameraGetWIFIConfig(CAM));
		// Ends the CAM connection before the id-form calls, whose own connection
		// RtsCameraDisconnect later closes.
		client.CameraDisconnect();

		// The UMID calls (cloud mode, by id, user and password) reach the same camera.
		assertEquals(1, client.CameraSetIpConfig("cam1", "admin", "123456", new TDevIpInfo()));
		assertNotNull(client.CameraGetIpConfig("cam1", "admin", "123456"));
		assertNotNull(client.CameraGetDevStorage("cam1", "admin", "123456"));
		// The time set earlier through CAM is read back through the id form, which shows both
		// forms reach cam1.
		assertEquals(time.toString(), client.CameraGetDevTime("cam1", "admin", "123456").toString());
		client.RtsCameraDisconnect();
		// No device answers for cam9, so the get yields null instead of a struct.
		assertNull(client.CameraGetDevTime("DevId=cam9,DevUserName=admin,DevUserPwd=1,DevChNo=0,DevStreamNo=1"));
	}

	@Test
	public void umidCallsOfOneClientReachEachCamera() {
		PlayerClient client = new PlayerClient();
		TDateTime first = new TDateTime();
		first.iYear = 2021;
		TDateTime second = new TDateTime();
		second.iYear = 2022;
		assertEquals(1, client.CameraSetDevTime("cam1", "admin", "123456", first));
		assertEquals(1, client.CameraSetDevTime("127.0.0.1", "admin", "123456", second));
		assertEquals(2021, client.CameraGetDevTime("cam1", "admin", "123456").iYear);
		assertEquals(2022, client.CameraGetDevTime("127.0.0.1", "admin", "123456").iYear);
	}

	@Test
	public void channelNameAndPasswordSetReachLaterConnections() {
		String lan = "DevIp=127.0.0.1,DevPort=5800,DevUserName=admin,DevUserPwd=123456,DevChNo=0,DevStreamNo=1";
		PlayerClient client = new PlayerClient();
		assertEquals(0, client.CameraSetChName(lan, 1, "Yard"));
		assertEquals(-1, client.CameraSetPassword(lan, "admin", "bad", "654321"));
		assertEquals(0, client.CameraSetPassword(lan, "admin", "123456", "654321"));
		PlayerSearchCustom search = new PlayerSearchCustom();
		// After the change the old password gets 2 from ConnectDev and the new one gets 0, so the
		// camera kept the new password.
		assertEquals(2, search.ConnectDev(Constants.NPC_D_MON_VENDOR_ID_UMSP, "127.0.0.1", 5800, "admin", "123456"));
		assertEquals(0, search.ConnectDev(Constants.NPC_D_MON_VENDOR_ID_UMSP, "127.0.0.1", 5800, "admin", "654321"));
		assertEquals(0, search.QueryChannleList("admin"));
		// The first channel is skipped, and the second entry returned is channel 1, renamed above.
		search.GetNextChannel();
		assertEquals("Yard", search.GetNextChannel().sDevName);
		search.DisconnectDev();
	}
}
