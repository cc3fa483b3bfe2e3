/*
 * Records two seconds of live play to an MP4 and plays it back two ways. jcodec's demuxer counts
 * the file's frames, and that count is the reference. PlayerCore and PlayerLocalFileCore must both
 * report the same frame rate, frame count and duration. PlayerCore must then decode every frame
 * exactly once, across a pause and resume. PlayerLocalFileCore, driven by Robolectric's main
 * looper, must pause, run to completion, report an I/O error for a missing file, and survive its
 * surface being recreated after Release.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.Player.Source.TMp4FileInfo;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * Playing back an MP4 that live play recorded, through PlayerCore's MP4 source (Mp4Source)
 * and PlayerLocalFileCore (its file info, and play, pause and completion through Android's
 * MediaPlayer); frame rate and duration come from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLocalFileCoreTest extends CameraTestSupport {

	@Test
	public void theRecordedMp4PlaysBack() throws Exception {
		PlayerCore live = playLive(new ImageView(activity), CAM);
		long until = seconds(10);
		// State 1 is playing; recording only starts once live play has reached it, within ten
		// seconds.
		while (live.GetPlayerState() != 1 && tick(until))
			;
		File mp4 = record(live, "_night", 2);
		live.Stop();
		assertNotNull(mp4);
		// The frame count comes from the file itself, not from either player, so the player
		// assertions below are checked against independent data.
		int frames = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(mp4)).getVideoTrack().getMeta().getTotalFrames();
		assertTrue("frames: " + frames, frames >= clip.fps);

		PlayerCore player = new PlayerCore(activity, 100);
		cores.add(player);
		TMp4FileInfo info = player.GetMp4FileInfo(mp4.getPath());
		assertEquals(clip.fps, info.fps);
		assertEquals(frames, info.totalframenum);
		// Duration in ms is frames × 1000 / fps with a one-second floor: 40 frames at 20 fps give
		// 2000 ms, while 10 frames at 20 fps give 500, raised to 1000.
		assertEquals(Math.max(1000, frames * 1000 / clip.fps), info.totaltime);
		// The rate in the name, ahead of the record mark, is the play speed.
		assertEquals(clip.fps, player.ControlMp4PlaySpeed);

		PlayerLocalFileCore local = new PlayerLocalFileCore(activity);
		TMp4FileInfo localInfo = local.GetMp4FileInfo(mp4.getPath());
		assertEquals(clip.fps, local.OriginFrameRate);
		assertEquals(frames, localInfo.totalframenum);
		assertEquals(info.totaltime, localInfo.totaltime);

		ImageView view = new ImageView(activity);
		player.InitParam(mp4.getPath(), view);
		player.Play();
		until = seconds(10);
		// Playback counts as started only when a bitmap has reached the view and the state is
		// playing.
		while ((shown(view) == null || player.GetPlayerState() != 1) && tick(until))
			;
		assertEquals(clip.width, shown(view).getWidth());
		assertEquals(clip.height, shown(view).getHeight());
		player.Pause();
		// State 6 is paused, for both PlayerCore and PlayerLocalFileCore.
		assertEquals(6, player.GetPlayerState());
		player.Resume();
		// The wait allows the file's whole duration plus five seconds of slack.
		until = seconds(info.totaltime / 1000 + 5);
		while (player.getDataCount() < frames && tick(until))
			;
		until = seconds(1);
		// A further second of ticking after the count is reached would expose any frame delivered
		// twice, which the exact assertion below then catches.
		while (tick(until))
			;
		assertEquals("every frame of the file, once", frames, player.getDataCount());

		// PlayerLocalFileCore plays it through Android's MediaPlayer, on the looper's clock.
		SurfaceView surface = new SurfaceView(activity);
		local.InitParam(mp4.getPath(), surface);
		local.Play();
		assertEquals(1, local.GetPlayerState());
		// Unlike totaltime, getDuration has no one-second floor.
		assertEquals(frames * 1000 / clip.fps, local.getDuration());
		local.Pause();
		// Idling the main looper for a second while paused must not advance the position from 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(6, local.GetPlayerState());
		assertEquals(0, local.getCurrentPosition());
		local.Resume();
		// Idling for exactly the duration drives the player to completion, which sets state 0 and
		// parks the position at the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(local.getDuration()));
		assertEquals("completed", 0, local.GetPlayerState());
		assertEquals(local.getDuration(), local.getCurrentPosition());
		// Reusing the same player on a file that does not exist must give error code -9 rather
		// than throw.
		local.InitParam(tmp.getRoot() + "/none.mp4", surface);
		local.Play();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("a missing file: I/O error", -9, local.GetLastErrorCode());
		local.Release();
		// The screen comes back after Release: its surface is made again.
		surface.layout(0, 0, clip.width, clip.height);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
	}
}
