package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvilin.glDisplay.GlDisplayView;
import com.video.h264.DefualtAudioDecodeThread2;
import com.video.h264.DefualtVideoDecodeThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: live video on a GLSurfaceView (PlayGlCore, DecodeGlDisplay, GlDisplayView).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGlCoreTest extends CameraTestSupport {
	/** A GlDisplayView that notes the pictures it is given. */
	static class View extends GlDisplayView {
		volatile int pictures;
		volatile int width;
		volatile int height;

		View(Context context) {
			super(context);
		}

		@Override
		public void displayView(byte[] yuv, int w, int h) {
			pictures++;
			width = w;
			height = h;
			super.displayView(yuv, w, h);
		}
	}

	@Test
	public void liveVideoFeedsTheGlView() throws Exception {
		View view = new View(activity);
		PlayGlCore core = new PlayGlCore(activity);
		core.InitParam(CAM, 1, view);
		assertTrue(core.Play());
		long until = seconds(10);
		while (view.pictures < clip.fps && tick(until))
			;
		assertTrue("pictures: " + view.pictures, view.pictures >= clip.fps);
		assertEquals(clip.width, view.width);
		assertEquals(clip.height, view.height);
		assertEquals(1, core.GetPlayerState());

		core.Stop();
		int shown = view.pictures;
		until = seconds(5);
		while (threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class) && tick(until))
			;
		assertFalse(threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class));
		assertTrue(view.pictures <= shown + 1);
		assertEquals(2, core.GetPlayerState());
	}
}
