/*
 * Tests the cloud device tree through ClientCore. A device added with channels gets one child node
 * per channel. Renaming the device, changing its umid or password, or changing its channel count
 * all update its channel nodes. Moving, querying state and deleting work on root nodes. A device
 * shared with another account appears in that account's tree, marked with the owner's name.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseDevShareInfo;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseGetShareDeviceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The account's device tree in the cloud (ClientCore): add, list, modify, channel count,
 * order, state, delete; and sharing a device with another account.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreDeviceTreeTest extends CloudTestSupport {

	@Test
	public void addListModifyChannelsOrderStateDelete() throws Exception {
		signIn("olga", "pw");
		// Two channels named Door and Yard become two child nodes under the new node.
		core.addNodeInfoEx("Gate", "0", 1, 2, 1009, "UMGATE", "", 0, "admin", "123", 2, 0, 1,
				DeviceTypeDef.DEVICE_DVR, Arrays.asList("Door", "Yard"), 0, 0, handler);
		String gate = this.<ResponseAddNode>ok().b.node_id;
		core.addNodeInfo("Garage", "0", 1, 2, 1009, "UMGARAGE", "", 0, "admin", "123", 1, 0, 1, 0, 0, handler);
		String garage = this.<ResponseAddNode>ok().b.node_id;

		List<DevItemInfo> root = nodes("0");
		assertEquals(Arrays.asList("Gate", "Garage"), names(root));
		assertEquals("UMGATE", root.get(0).umid);
		assertEquals("123", root.get(0).dev_passaword);
		List<DevItemInfo> channels = nodes(gate);
		assertEquals(Arrays.asList("Door", "Yard"), names(channels));
		// dev_ch_no counts from 0, so the second channel is 1.
		assertEquals(1, channels.get(1).dev_ch_no);

		core.modifyNodeInfo(gate, "Front", 1, 2, 1009, "UMFRONT", "", 0, "admin", "456", 0, 1, "", 1, handler);
		ok();
		core.modifyDevNum(gate, "UMFRONT", 3, handler);
		ok();
		channels = nodes(gate);
		// After the channel count changes, the channels are renamed from the device name with a
		// 1-based number, and the given names are dropped.
		assertEquals(Arrays.asList("Front 1", "Front 2", "Front 3"), names(channels));
		assertEquals("UMFRONT", channels.get(2).umid);
		// The new umid and password reach every channel, including the one just added.
		assertEquals("456", channels.get(2).dev_passaword);

		core.modifyDevNodeOrder(gate, 5, handler);
		ok();
		// An order value of 5 puts Front after Garage among the root nodes.
		assertEquals(Arrays.asList("Garage", "Front"), names(nodes("0")));

		core.getDevState(Arrays.asList("UMFRONT", "UMNOBODY"), handler);
		ResponseDevState state = ok();
		assertEquals("UMFRONT", state.b.devs.get(0).dev_id);
		assertEquals(1, state.b.devs.get(0).state);
		// Device states come back in the order asked; a device the server does not know reads 0.
		assertEquals(0, state.b.devs.get(1).state);

		core.deleteNodeInfo(garage, 1, 0, handler);
		ok();
		assertEquals(Arrays.asList("Front"), names(nodes("0")));
	}

	@Test
	public void shareDeviceWithAnotherAccount() throws Exception {
		// gus only has to exist as an account to receive the share; owen is the one signed in.
		core.registeredUser("gus", "pw-g", "", "", "", "", handler);
		ok();
		signIn("owen", "pw-o");
		core.addNodeInfo("Hall", "0", 1, 2, 1009, "UMHALL", "", 0, "admin", "1", 1, 0, 1, 0, 0, handler);
		String hall = this.<ResponseAddNode>ok().b.node_id;
		// The device is shared with rights 1 and 3, which come back unchanged in the share list.
		core.addShareDevice(handler, 1, 2, Arrays.asList(hall), "gus", Arrays.asList(1, 3));
		ok();

		core.getShareDeviceList(handler, 0);
		ResponseGetShareDeviceList shares = ok();
		assertEquals(1, shares.b.shares.size());
		DevItemInfo shared = shares.b.shares.get(0);
		assertEquals("Hall", shared.node_name);
		assertEquals("gus", shared.share_to);
		assertEquals(Arrays.asList(1, 3), shared.dev_rights);
		core.getDevShareInfo(hall, handler);
		ResponseDevShareInfo info = ok();
		assertEquals(1, info.b.share_count);
		assertEquals("gus", info.b.shares.get(0).share_to);

		core.loginServerAtUserId("", "gus", "pw-g", handler);
		ok();
		List<DevItemInfo> root = nodes("0");
		assertEquals(Arrays.asList("Hall"), names(root));
		// In the recipient's tree, share_sou names the owner, and the channel is named with its
		// number, as in Hall 1.
		assertEquals("owen", root.get(0).share_sou);
		assertEquals("UMHALL", root.get(0).umid);
		assertEquals(Arrays.asList("Hall 1"), names(nodes(hall)));
	}
}
