package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * PlayerCore's HLS source (HlsMediaSource, HlsDecode) on an HLS playlist this machine serves,
 * and its OWSP source (OwspLiveSource, OwspLiveParser) on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreSourcesTest extends CameraTestSupport {

	/**
	 * Builds a core for the given server type, adds it to cores, sets the URL and view, then
	 * starts play.
	 */
	PlayerCore play(int serverType, String url, ImageView view) {
		PlayerCore core = new PlayerCore(activity, serverType);
		cores.add(core);
		core.InitParam(url, view);
		core.Play();
		return core;
	}

	@Test
	public void hlsPlaysAPlaylistOfTsSegments() throws Exception {
		// Made by ffmpeg from clip.h264: 30 frames, two 1 s MPEG-TS segments.
		String playlist = new File(getClass().getResource("/hls/index.m3u8").toURI()).getPath();
		ImageView view = new ImageView(activity);
		PlayerCore core = play(PlayerCore.HLSSERVER, playlist, view);
		long until = seconds(10);
		while ((shown(view) == null || core.GetPlayerState() != 1) && tick(until))
			;
		assertEquals(clip.width, shown(view).getWidth());
		assertEquals(clip.height, shown(view).getHeight());
		assertEquals(1, core.GetPlayerState());
		// The 30 frames at clip.fps give the duration in milliseconds; with two 1 s segments of 30
		// frames that is 15 fps, so 2000 ms.
		assertEquals(30 * 1000 / clip.fps, core.GetFileAllTime_Int());

		assertTrue(core.GetCurrentPlayTime_Int() < 1000);
		// Play starts in the first second, and after SeekFilePos(1, 0) the current time must reach
		// 1000 ms within a second.
		core.SeekFilePos(1, 0);
		until = seconds(1);
		while (core.GetCurrentPlayTime_Int() < 1000 && tick(until))
			;
		assertTrue("at " + core.GetCurrentPlayTime_Int(), core.GetCurrentPlayTime_Int() >= 1000);

		until = seconds(5);
		// The state -0xFFFF is reported once the playlist has ended.
		while (core.GetPlayerState() != -0xFFFF && tick(until))
			;
		assertEquals("the end", -0xFFFF, core.GetPlayerState());
		// The end keeps the last picture's position.
		assertEquals(core.GetCurrentPlayTime_Int(), core.GetPlayFile_CurPlayPos());
		assertTrue("at " + core.GetPlayFile_CurPlayPos(), core.GetPlayFile_CurPlayPos() > 1000);
	}

	@Test
	public void owspPlaysTheCamera() throws Exception {
		ImageView view = new ImageView(activity);
		PlayerCore core = play(PlayerCore.OWSPSERVER, "127.0.0.1:8000/live/cam1", view);
		long until = seconds(10);
		while ((shown(view) == null || core.GetPlayerState() != 1) && tick(until))
			;
		assertEquals(clip.width, shown(view).getWidth());
		assertEquals(clip.height, shown(view).getHeight());
		assertEquals(1, core.GetPlayerState());
		long frames = core.getDataCount();
		// One second of live play must add at least half the clip's frame rate in frames.
		until = seconds(1);
		while (tick(until))
			;
		assertTrue("live frames keep coming", core.getDataCount() >= frames + clip.fps / 2);
	}

	@Test
	public void owspKeepsPlayingWhenPlayIsCalledAgain() throws Exception {
		ImageView view = new ImageView(activity);
		PlayerCore core = play(PlayerCore.OWSPSERVER, "127.0.0.1:8000/live/cam1", view);
		long until = seconds(10);
		// Waits for the first frame before Play is called a second time on the running core.
		while (core.getDataCount() == 0 && tick(until))
			;
		core.Play();
		long frames = core.getDataCount();
		until = seconds(1);
		while (tick(until))
			;
		assertTrue("live frames keep coming", core.getDataCount() >= frames + clip.fps / 2);
	}
}
