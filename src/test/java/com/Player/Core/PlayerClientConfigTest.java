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
 * Job 19: device configuration through PlayerClient's struct calls, each connecting to the camera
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
		assertNotSame(time, read);
		assertEquals(time.toString(), read.toString());

		assertEquals(1, client.CameraSetWIFIConfig(CAM, new TDevWifiInfor()));
		assertNotNull(client.CameraGetWIFIConfig(CAM));
		client.CameraDisconnect();

		// The UMID calls (cloud mode, by id, user and password) reach the same camera.
		assertEquals(1, client.CameraSetIpConfig("cam1", "admin", "123456", new TDevIpInfo()));
		assertNotNull(client.CameraGetIpConfig("cam1", "admin", "123456"));
		assertNotNull(client.CameraGetDevStorage("cam1", "admin", "123456"));
		assertEquals(time.toString(), client.CameraGetDevTime("cam1", "admin", "123456").toString());
		client.RtsCameraDisconnect();
		assertNull(client.CameraGetDevTime("DevId=cam9,DevUserName=admin,DevUserPwd=1,DevChNo=0,DevStreamNo=1"));
	}
}
