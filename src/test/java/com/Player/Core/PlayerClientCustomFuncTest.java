/*
 * Checks PlayerClient's custom-function calls against the camera stub: each set or get call
 * becomes one CallCustomFuncExEx on the device, and ShadowNewAllStreamParser.calls returns the
 * recorded arguments in order. The tests compare the JSON request strings and map the stub's
 * answers to CFOpCodeDef results, and every call made on the OFFLINE parameters, which name cam9,
 * gives RESPONSE_FAIL.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;

import com.Player.Core.CoustomFun.Entity.CFOpCodeDef;
import com.Player.Core.CoustomFun.Entity.CFVideoImg;
import com.Player.Core.CoustomFun.Response.CFGetVideoImgConfigResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.camera.Camera;
import stubs.camera.ShadowNewAllStreamParser;

/**
 * Device configuration through JSON custom functions: PlayerClient builds the request of a
 * CoustomFun class, sends it through CallCustomFuncExEx and parses the camera's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientCustomFuncTest extends CameraTestSupport {
	/**
	 * Same key=value layout as CAM but naming device cam9; each call made on it in the failure
	 * test must give RESPONSE_FAIL.
	 */
	static final String OFFLINE = "DevId=cam9,DevUserName=admin,DevUserPwd=1,DevChNo=0,DevStreamNo=1";

	@Test
	public void customFunctionsSetAndGetTheCameraConfiguration() {
		PlayerClient client = new PlayerClient();
		CFVideoImg img = new CFVideoImg();
		// Channel 2 is set and then read back by channel number, showing that the set value
		// reaches the get.
		img.Channel = 2;
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.setDeviceVideoImgConfig(CAM, img).Result);
		CFGetVideoImgConfigResponse read = client.getDeviceVideoImgConfig(CAM, 2);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, read.Result);
		assertEquals(2, read.Value.Channel);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.getDeviceSupportCoustomFun(CAM).Result);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.getDeviceStorageInfo(CAM).Result);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.setDeviceStorageFormat(CAM).Result);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.setDeviceRestart(CAM).Result);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.checkDeviceUpdate(CAM, "1.0.1").Result);
		assertEquals(CFOpCodeDef.RESPONSE_SUCCESS, client.setDeviceRecovery(CAM).Result);
		// Eight calls were made above (set, get, support, storage info, format, restart, update
		// check, recovery), each one a CallCustomFuncExEx on cam1.
		List<Camera.Call> sent = ShadowNewAllStreamParser.calls("cam1", "CallCustomFuncExEx");
		assertEquals(8, sent.size());
		// Indices 5 and 7 are the restart and recovery calls; both send Operation 11 with
		// Request_Type 2, and only Child 1 or 2 tells them apart.
		assertEquals("{\"Operation\":11,\"Request_Type\":2,\"Value\":{\"Child\":1}}", sent.get(5).args[1]);
		assertEquals("{\"Operation\":11,\"Request_Type\":2,\"Value\":{\"Child\":2}}", sent.get(7).args[1]);
	}

	@Test
	public void theRequestOfASetCallCarriesTheValueGiven() {
		new PlayerClient().setDeviceRemoteRecord(CAM, 1);
		Camera.Call sent = ShadowNewAllStreamParser.calls("cam1", "CallCustomFuncExEx").get(0);
		// args[0] is the command code and args[1] the JSON body; the value 1 lands in the body
		// under the key swtich, spelled as written.
		assertEquals(CFOpCodeDef.COUSTOM_FUNC_COMMAND, sent.args[0]);
		assertEquals("{\"Operation\":15,\"Request_Type\":2,\"Value\":{\"swtich\":1}}", sent.args[1]);
	}

	@Test
	public void aFailedAnswerMapsToTheFailureResult() {
		PlayerClient client = new PlayerClient();
		// Set calls and get calls alike come back with RESPONSE_FAIL when the device answer fails.
		assertEquals(CFOpCodeDef.RESPONSE_FAIL, client.setDeviceRemoteRecord(OFFLINE, 1).Result);
		assertEquals(CFOpCodeDef.RESPONSE_FAIL, client.getDeviceVideoImgConfig(OFFLINE, 3).Result);
		assertEquals(CFOpCodeDef.RESPONSE_FAIL, client.setDeviceStorageFormat(OFFLINE).Result);
	}
}
