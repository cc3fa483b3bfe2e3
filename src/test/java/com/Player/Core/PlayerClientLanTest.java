/*
 * Checks LAN search and LAN edits. StartSearchDev finds two devices indexed from 0, and each
 * Modify or Enable call, keyed by vendor, id and MAC, answers 0 and changes the matching field on
 * cam1's Device record.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.camera.Device;
import stubs.camera.ShadowNewAllStreamParser;

/** LAN device search and LAN edits through PlayerClient. */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientLanTest extends CameraTestSupport {

	@Test
	public void searchFindsTheLanDevicesAndEditsChangeThem() {
		PlayerClient client = new PlayerClient();
		assertEquals(1, client.StartSearchDev());
		assertEquals(2, client.GetSearchDevNum());
		assertNotNull(client.SearchDevByIndex(1));
		// Index 2 is past the two devices found, so null is returned.
		assertNull(client.SearchDevByIndex(2));
		assertEquals(0, client.StopSearchDev());

		Device cam = ShadowNewAllStreamParser.device("cam1");
		int vendor = Constants.NPC_D_MON_VENDOR_ID_UMSP;
		String oldIp = cam.ip;
		// The current IP is passed along with the new IP, mask and gateway.
		assertEquals(0, client.ModifyDevIpaddr(vendor, "cam1", cam.mac, oldIp, "192.168.1.50", "255.255.0.0", "192.168.1.1"));
		assertEquals("192.168.1.50", cam.ip);
		assertEquals("255.255.0.0", cam.mask);
		assertEquals(0, client.ModifyDevPwd(vendor, "cam1", cam.mac, "123456", "654321"));
		assertEquals("654321", cam.password);
		assertEquals(0, client.ModifyDevName(vendor, "cam1", cam.mac, "Porch"));
		assertEquals("Porch", cam.name);
		assertEquals(0, client.EnableDevDhcp(vendor, "cam1", cam.mac, "eth0", 1));
		assertTrue(cam.dhcp);
	}
}
