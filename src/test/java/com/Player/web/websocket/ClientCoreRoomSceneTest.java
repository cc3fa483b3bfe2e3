package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;

import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rooms holding the account's devices, and scenes made of rooms (ClientCore). */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreRoomSceneTest extends CloudTestSupport {

	@Test
	public void roomsAndScenes() throws Exception {
		signIn("rita", "pw");
		core.addNodeInfo("Cam", "0", 1, 2, 1009, "UMROOM", "", 0, "admin", "1", 1, 0, 1, 0, 0, handler);
		String cam = this.<ResponseAddNode>ok().b.node_id;

		core.addRoom(handler, "Kitchen", "k.png", Arrays.asList(cam));
		ok();
		core.addRoom(handler, "Hall", "", Collections.<String>emptyList());
		ok();
		core.getRooms(handler);
		List<ResponseGetRooms.Room> rooms = this.<ResponseGetRooms>ok().b.rooms;
		assertEquals("Kitchen", rooms.get(0).name);
		assertEquals(Arrays.asList(cam), rooms.get(0).link_ids);
		String kitchen = rooms.get(0).id, hall = rooms.get(1).id;
		core.editRoom(handler, kitchen, "Cellar", "c.png", Collections.<String>emptyList());
		ok();
		core.deleteRooms(handler, Arrays.asList(hall));
		ok();
		core.getRooms(handler);
		rooms = this.<ResponseGetRooms>ok().b.rooms;
		assertEquals(1, rooms.size());
		assertEquals("Cellar", rooms.get(0).name);
		assertEquals("c.png", rooms.get(0).img);
		assertEquals(0, rooms.get(0).link_ids.size());

		SenceRoom inScene = new SenceRoom();
		inScene.id = kitchen;
		core.addSence(handler, "Night", "n.png", Arrays.asList(inScene));
		ok();
		core.getSences(handler);
		ResponseGetSences.Scene scene = this.<ResponseGetSences>ok().b.scenes.get(0);
		assertEquals("Night", scene.name);
		assertEquals(kitchen, scene.scene_items.get(0).id);
		core.editSences(handler, scene.id, "Away", "", Collections.<SenceRoom>emptyList());
		ok();
		core.getSences(handler);
		assertEquals("Away", this.<ResponseGetSences>ok().b.scenes.get(0).name);
		core.deleteSences(handler, Arrays.asList(scene.id));
		ok();
		core.getSences(handler);
		assertEquals(0, this.<ResponseGetSences>ok().b.scenes.size());
	}
}
