package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.Player.Source.TMp4FileInfo;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Job 16: playing back an MP4 that live play recorded, through PlayerCore's MP4 source (Mp4Source)
 * and PlayerLocalFileCore; frame rate and duration come from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLocalFileCoreTest extends CameraTestSupport {

	@Test
	public void theRecordedMp4PlaysBack() throws Exception {
		PlayerCore live = playLive(new ImageView(activity), CAM);
		long until = seconds(10);
		while (live.GetPlayerState() != 1 && tick(until))
			;
		File mp4 = record(live, "_night", 2);
		live.Stop();
		assertNotNull(mp4);
		int frames = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(mp4)).getVideoTrack().getMeta().getTotalFrames();
		assertTrue("frames: " + frames, frames >= clip.fps);

		PlayerCore player = new PlayerCore(activity, 100);
		cores.add(player);
		TMp4FileInfo info = player.GetMp4FileInfo(mp4.getPath());
		assertEquals(clip.fps, info.fps);
		assertEquals(frames, info.totalframenum);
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
		while ((shown(view) == null || player.GetPlayerState() != 1) && tick(until))
			;
		assertEquals(clip.width, shown(view).getWidth());
		assertEquals(clip.height, shown(view).getHeight());
		player.Pause();
		assertEquals(6, player.GetPlayerState());
		player.Resume();
		until = seconds(info.totaltime / 1000 + 5);
		while (player.getDataCount() < frames && tick(until))
			;
		until = seconds(1);
		while (tick(until))
			;
		assertEquals("every frame of the file, once", frames, player.getDataCount());
	}
}
