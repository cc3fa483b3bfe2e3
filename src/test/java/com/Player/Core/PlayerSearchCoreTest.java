/*
 * Tests finding the camera's recording and playing it back remotely. Both the search and the timed
 * playback build their dates from ShadowNewAllStreamParser.RECORD_BEGIN. PlayerSearchCore and
 * PlayerQueryFile both return the single recording for a whole day, and return nothing for a
 * window with no recording or after a wrong password. PlayerCore then plays the recording, holding
 * frames while paused, landing on a key frame after a seek, forwarding speed changes to the
 * camera, and stopping at the last frame. PlayTimeFile starts from a given second.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.camera.Camera;
import stubs.camera.ShadowNewAllStreamParser;

/**
 * Record search (PlayerSearchCore, PlayerQueryFile) and remote playback of the found
 * recording (Play(TVideoFile), PlayTimeFile, pause, resume, seek, speed).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSearchCoreTest extends CameraTestSupport {
	/**
	 * Holds the start of the recording as year, month, day, hour, minute and second, in that
	 * order, as day and at read it.
	 */
	static final int[] BEGIN = ShadowNewAllStreamParser.RECORD_BEGIN;

	/**
	 * Builds a search bound on the recording's date at the given hour and minute; the fields not
	 * set keep Date_Time's defaults.
	 */
	static Date_Time day(int hour, int minute) {
		Date_Time t = new Date_Time();
		t.year = (short) BEGIN[0];
		t.month = (byte) BEGIN[1];
		t.day = (byte) BEGIN[2];
		t.hour = (byte) hour;
		t.minute = (byte) minute;
		return t;
	}

	/**
	 * Builds a time the given number of seconds after the recording starts by adding to the second
	 * field alone.
	 */
	static TDateTime at(int second) {
		TDateTime t = new TDateTime();
		t.iYear = BEGIN[0];
		t.iMonth = BEGIN[1];
		t.iDay = BEGIN[2];
		t.iHour = BEGIN[3];
		t.iMinute = BEGIN[4];
		t.iSecond = BEGIN[5] + second;
		return t;
	}

	/** The recording found lasts the clip and is named after it. */
	void assertRecording(TVideoFile f) {
		assertNotNull(f);
		assertEquals(clip.name, f.FileName);
		assertEquals(clip.fileSize, f.nFileSize);
		assertEquals(BEGIN[3], f.shour);
		assertEquals(BEGIN[5], f.ssecond);
		// The end second is the start second plus the clip's length in whole seconds: a 3500 ms
		// clip ends 3 seconds later.
		assertEquals(BEGIN[5] + clip.durationMs() / 1000, f.esecond);
	}

	@Test
	public void searchFindsTheRecording() throws Exception {
		PlayerSearchCore search = new PlayerSearchCore(activity);
		// SearchRecFile returns 1 once the search is made, even when nothing matches (see the
		// 9:00–10:00 search below); the results are then drawn one by one with GetNextRecFile
		// until it returns null.
		assertEquals(1, search.SearchRecFile(CAM, day(0, 0), day(23, 59)));
		assertRecording(search.GetNextRecFile());
		assertNull(search.GetNextRecFile());
		assertEquals(1, search.SearchRecFile(CAM, day(9, 0), day(10, 0)));
		assertNull("nothing recorded then", search.GetNextRecFile());
		search.Release();

		PlayerQueryFile query = new PlayerQueryFile();
		assertEquals(1, query.QueryFile(CAM, 1, day(0, 0), day(23, 59), 0, 0, 0));
		assertRecording(query.GetNextRecFile());
		assertNull(query.GetNextRecFile());
		assertEquals(1, query.QueryFile(CAM, 1, day(0, 0), day(23, 59), 0, 0, 0));
		// Replacing the password in the connection string makes the query fail with
		// ERROR_PASSWORD, and the list from the previous query is not kept.
		assertEquals(ShadowNewAllStreamParser.ERROR_PASSWORD, query.QueryFile(CAM.replace("123456", "bad"), 1, day(0, 0), day(23, 59), 0, 0, 0));
		assertNull("a failed query lists nothing", query.GetNextRecFile());
		query.Release();
	}

	@Test
	public void remotePlaybackPausesResumesSeeksAndChangesSpeed() throws Exception {
		PlayerSearchCore search = new PlayerSearchCore(activity);
		search.SearchRecFile(CAM, day(0, 0), day(23, 59));
		TVideoFile file = search.GetNextRecFile();
		search.Release();

		ImageView view = new ImageView(activity);
		PlayerCore core = new PlayerCore(activity);
		cores.add(core);
		core.InitParam(CAM, view);
		core.Play(file);
		long until = seconds(10);
		while ((shown(view) == null || core.GetPlayerState() != 1) && tick(until))
			;
		assertEquals(clip.width, shown(view).getWidth());
		assertEquals(1, core.GetPlayerState());

		core.Pause();
		assertEquals(6, core.GetPlayerState());
		// The pause lets frames already in flight arrive before the count is taken, so only frames
		// arriving during the pause are counted.
		Thread.sleep(100);
		long frames = core.getDataCount();
		until = seconds(1);
		while (tick(until))
			;
		assertEquals("frames came while paused", frames, core.getDataCount());
		core.Resume();
		assertEquals(1, core.GetPlayerState());
		until = seconds(3);
		while (core.getDataCount() == frames && tick(until))
			;
		assertTrue(core.getDataCount() > frames);

		// A seek to 2 s lands on the nearest key frame at or before 2000 ms, so the position is
		// checked against keyFrameMs rather than 2000.
		assertTrue(core.SeekFilePos(2, 0));
		until = seconds(3);
		while (core.GetPlayFile_CurPlayPos() < keyFrameMs(2000) && tick(until))
			;
		assertTrue(core.GetPlayFile_CurPlayPos() >= keyFrameMs(2000));
		// SetPlayBackSpeed returns 0 on success and sends exactly one CameraPlayBackSpeedControl
		// call to the camera.
		assertEquals(0, core.SetPlayBackSpeed(PlayerCore.NPC_D_MON_CSD_PLAYBACK_TYPE_FAST,
				PlayerCore.NPC_D_MON_CSD_PLAYBACK_SPEED_TWO));
		Camera camera = ShadowNewAllStreamParser.camera(core.getCamreaHandler());
		assertEquals(1, camera.calls("CameraPlayBackSpeedControl").size());
		// Played to its end, the recording is no longer playing.
		until = seconds(5);
		while (core.GetPlayerState() == 1 && tick(until))
			;
		// The last frame starts one frame before the end: with 50 frames at 25 fps, that is 49 ×
		// 1000 / 25 = 1960 ms.
		assertEquals((clip.frames.size() - 1) * 1000 / clip.fps, core.GetPlayFile_CurPlayPos());
		core.Stop();

		core = new PlayerCore(activity);
		cores.add(core);
		core.InitParam(CAM, view);
		// PlayTimeFile plays only the part from 2 s to 3 s after the recording's start.
		core.PlayTimeFile(file, at(2), at(3));
		until = seconds(5);
		while (core.GetPlayFile_CurPlayPos() == 0 && tick(until))
			;
		assertTrue("from 2 s on: " + core.GetPlayFile_CurPlayPos(), core.GetPlayFile_CurPlayPos() >= keyFrameMs(2000));
	}

	/** Where a seek to ms lands: the clip's key frame at or before it. */
	int keyFrameMs(int ms) {
		// Turns ms into a frame index, then walks back to a key frame; frame 0 stops the walk. At
		// 25 fps, ms 2000 gives index 50; if the nearest key frame is 48, the result is 48 × 1000
		// / 25 = 1920.
		int i = ms * clip.fps / 1000;
		while (i > 0 && !clip.key.get(i))
			i--;
		return i * 1000 / clip.fps;
	}
}
