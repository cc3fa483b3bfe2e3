/*
 * Works the camera's face library through PlayerClient. An image file is uploaded with addUserImg,
 * listed by list type with getAllUserImg, and fetched back as a Bitmap with getUserImgByIndex. A
 * second test checks that the device's version decides whether NativeGetUserImgList or
 * NativeGetUserImgList2 is called.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.camera.Camera;
import stubs.camera.ShadowNewAllStreamParser;

/** The camera's face library and attendance through PlayerClient. */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientFaceTest extends CameraTestSupport {

	@Test
	public void facesAddedAreListedAndHandedBackWithTheAttendance() throws Exception {
		File face = tmp.newFile("face.png");
		FileOutputStream out = new FileOutputStream(face);
		// The picture is 24 by 32, so the size of the returned bitmap shows the same picture came
		// back.
		Bitmap.createBitmap(24, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PlayerClient client = new PlayerClient();
		// A missing file is refused with -2, and the real file then answers 0.
		assertEquals(-2, client.addUserImg(CAM, new AddImgStruct(), tmp.getRoot() + "/none.png"));
		assertEquals(0, client.addUserImg(CAM, new AddImgStruct(), face.getPath()));
		List<UserImgStruct> faces = client.getAllUserImg(CAM, PlayerClient.NPC_D_USER_WHITE_LIST);
		assertEquals(1, faces.size());
		Bitmap back = client.getUserImgByIndex(CAM, faces.get(0));
		assertEquals(24, back.getWidth());
		assertEquals(32, back.getHeight());
	}

	@Test
	public void devicesUpTo532GetTheFirstFaceCallsAndLaterOnesTheSecond() {
		// Version 532 gets the first call with the list type only. Version 533 gets the second
		// call, which also carries the count 3.
		ShadowNewAllStreamParser.device("cam1").version = 532;
		PlayerClient client = new PlayerClient();
		client.getAllUserImg(CAM, PlayerClient.NPC_D_USER_BLACK_LIST, 3);
		Camera old = ShadowNewAllStreamParser.camera(client.Newstreamparser.PCamera);
		// Disconnecting makes the second request run on a new connection, whose Camera records its
		// calls apart from the first.
		client.CameraDisconnect();
		ShadowNewAllStreamParser.device("cam1").version = 533;
		client.getAllUserImg(CAM, PlayerClient.NPC_D_USER_BLACK_LIST, 3);
		Camera later = ShadowNewAllStreamParser.camera(client.Newstreamparser.PCamera);

		assertArrayEquals(new Object[] { 1 }, old.calls("NativeGetUserImgList").get(0).args);
		assertEquals(0, old.calls("NativeGetUserImgList2").size());
		assertArrayEquals(new Object[] { 1, 3 }, later.calls("NativeGetUserImgList2").get(0).args);
		assertEquals(0, later.calls("NativeGetUserImgList").size());
	}
}
