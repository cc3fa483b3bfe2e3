/*
 * Tests ClientCore's local mode, where the device tree lives on the phone and not in the cloud. An
 * empty login starts local mode. Nodes are then added, modified and deleted as in cloud mode. The
 * list is stored encrypted in the local_device SharedPreferences under localFilePath, and a
 * restarted ClientCore reads the same tree back.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The device list kept on the phone (ClientCore local mode): add, modify, delete, list,
 * stored encrypted in SharedPreferences and read back by a ClientCore started anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreLocalListTest extends CloudTestSupport {

	@Test
	public void localListIsKeptEncryptedAndSurvivesRestart() throws Exception {
		// Local mode has to be turned on before the login; the empty login then replies with
		// isLocalLogin set.
		core.setLocalList(true);
		core.loginServerAtUserId("", "", "", handler);
		assertTrue(this.<ResponseCommon>ok().isLocalLogin);

		core.addNodeInfoEx("Shed", "0", 1, 2, 1009, "UMSHED", "", 0, "admin", "1", 2, 0, 1,
				DeviceTypeDef.DEVICE_DVR, Arrays.asList("Left", "Right"), 0, 0, handler);
		String shed = this.<ResponseAddNode>ok().b.node_id;
		core.addNodeInfo("Porch", "0", 1, 2, 1009, "UMPORCH", "", 0, "admin", "1", 1, 0, 1, 0, 0, handler);
		String porch = this.<ResponseAddNode>ok().b.node_id;
		core.modifyNodeInfo(shed, "Barn", 1, 2, 1009, "UMBARN", "", 0, "admin", "2", 0, 1, "", 0, handler);
		ok();
		core.deleteNodeInfo(porch, 1, 0, handler);
		ok();

		String stored = app.getSharedPreferences("local_device", 0).getString(core.localFilePath, "");
		// The stored text must not be empty, must not start like a plain JSON array, and must not
		// contain a device name.
		assertFalse(stored, stored.isEmpty() || stored.startsWith("[") || stored.contains("Barn"));

		// A new ClientCore reads the stored list, so the tree below comes from storage and not
		// from memory.
		ClientCore again = restart();
		again.getNodeList(true, "0", 0, 0, handler);
		List<DevItemInfo> nodes = this.<ResponseDevList>ok().b.nodes;
		// The flat list holds the device followed by its channels; Porch is gone, and the channel
		// names given at creation are kept.
		assertEquals(Arrays.asList("Barn", "Left", "Right"), names(nodes));
		for (DevItemInfo n : nodes) {
			assertEquals("UMBARN", n.umid);
		}
		// The channels still hang under shed's original node id after the device was renamed.
		assertEquals(shed, nodes.get(2).parent_node_id);
		assertEquals(1, nodes.get(2).dev_ch_no);
	}

	/** modifyDevNum changes only the node it names, and a new channel's dev_id comes from its own id. */
	@Test
	public void modifyDevNumChangesOnlyItsNode() throws Exception {
		core.setLocalList(true);
		core.loginServerAtUserId("", "", "", handler);
		ok();
		core.addNodeInfo("Porch", "0", 1, 2, 1009, "UMPORCH", "", 0, "admin", "1", 0, 0, 1, 0, 0, handler);
		String porch = this.<ResponseAddNode>ok().b.node_id;
		core.modifyDevNum("no-such-node", "", 2, handler);
		reply();
		// An unknown node id gives what -103, and the list below shows nothing was added.
		assertEquals(-103, what);
		core.getNodeList(true, "0", 0, 0, handler);
		assertEquals(Arrays.asList("Porch"), names(this.<ResponseDevList>ok().b.nodes));
		core.modifyDevNum(porch, "", 1, handler);
		ok();
		core.getNodeList(true, "0", 0, 0, handler);
		DevItemInfo channel = this.<ResponseDevList>ok().b.nodes.get(1);
		// Porch started with no channels, so the count of 1 adds a single channel at index 1,
		// whose dev_id is built from the channel's own node id, the umid and 0.
		assertEquals(core.encryptDevId(channel.node_id, "UMPORCH", 0), channel.dev_id);
	}
}
