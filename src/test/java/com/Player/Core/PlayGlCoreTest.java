/*
 * Drives PlayGlCore against the camera stub and checks what reaches a GlDisplayView subclass that
 * counts the pictures handed to its displayView. Each test builds a core with InitParam(CAM, 1,
 * view), starts it with Play, PlayAddress or Play(file), polls the view's counters with tick until
 * a deadline, and then calls Stop. The counters are written on whatever thread calls displayView
 * and read by the polling test thread. awaitPictures resets the count before it waits, so only
 * fresh pictures count. The last test sends touch events through a laid-out FrameLayout to reach
 * handleVideoScaleAndMove.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.Player.Source.TCameraParam;
import com.Player.Source.TVideoFile;
import com.valvilin.glDisplay.GlDisplayView;
import com.video.h264.DefualtAudioDecodeThread2;
import com.video.h264.DefualtVideoDecodeThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import javax.imageio.ImageIO;

/**
 * Live video on a GLSurfaceView (PlayGlCore, DecodeGlDisplay, GlDisplayView); a camera
 * played by address and a remote recording; the snapshot.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGlCoreTest extends CameraTestSupport {
	/** A GlDisplayView that notes the pictures it is given. */
	static class View extends GlDisplayView {
		/**
		 * Number of displayView calls; volatile so the polling loop on the test thread sees
		 * updates made on the calling thread.
		 */
		volatile int pictures;
		volatile int width;
		volatile int height;

		View(Context context) {
			super(context);
		}

		@Override
		public void displayView(byte[] yuv, int w, int h) {
			// Size and count are recorded before the frame goes on to GlDisplayView, so the test
			// sees every frame handed over.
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
		// Waits for one second's worth of pictures (clip.fps of them); the loop also ends once
		// tick(until) returns false, and the assertion then reports the count reached.
		long until = seconds(10);
		while (view.pictures < clip.fps && tick(until))
			;
		assertTrue("pictures: " + view.pictures, view.pictures >= clip.fps);
		// The picture size handed to the view must equal the source clip's dimensions.
		assertEquals(clip.width, view.width);
		assertEquals(clip.height, view.height);
		// These asserts pin GetPlayerState at 1 while playing and at 2 after Stop.
		assertEquals(1, core.GetPlayerState());

		core.Stop();
		// Count at the moment of Stop; one picture already on its way may still arrive, hence the
		// allowance of one below.
		int shown = view.pictures;
		until = seconds(5);
		// Stop must end both decode thread classes within five seconds.
		while (threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class) && tick(until))
			;
		assertFalse(threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class));
		assertTrue(view.pictures <= shown + 1);
		assertEquals(2, core.GetPlayerState());
	}

	/** A PlayGlCore on cam1 that shows into view. */
	PlayGlCore gl(View view) {
		// Not started here: each caller then picks Play, PlayAddress or Play(file).
		PlayGlCore core = new PlayGlCore(activity);
		core.InitParam(CAM, 1, view);
		return core;
	}

	/** Waits until view is given a new picture. */
	void awaitPictures(View view) throws InterruptedException {
		// Reset first so a picture counted before this call cannot satisfy the wait; fails after
		// ten seconds with none.
		view.pictures = 0;
		long until = seconds(10);
		while (view.pictures == 0 && tick(until))
			;
		assertTrue("no picture", view.pictures > 0);
	}

	@Test
	public void playsACameraByAddressAndARemoteRecording() throws Exception {
		View view = new View(activity);
		PlayGlCore core = gl(view);
		core.isStoping = true; // a stop still running refuses the open, and a later one goes on
		// With isStoping set, PlayAddress returns false without opening.
		assertFalse(core.PlayAddress(0, "127.0.0.1", 8000, "admin", "123456", 0, 1));
		core.isStoping = false;
		// The result is not checked; success is judged by pictures arriving.
		core.PlayAddress(0, "127.0.0.1", 8000, "admin", "123456", 0, 1);
		awaitPictures(view);
		core.Stop();

		PlayerSearchCore search = new PlayerSearchCore(activity);
		// Searches the whole day from day(0, 0) to day(23, 59) for recordings on CAM and takes the
		// first one; the search core is released before playback starts.
		search.SearchRecFile(CAM, PlayerSearchCoreTest.day(0, 0), PlayerSearchCoreTest.day(23, 59));
		TVideoFile file = search.GetNextRecFile();
		search.Release();
		// A fresh core for the recording, since the previous one was stopped.
		core = gl(view);
		core.Play(file);
		awaitPictures(view);
		// Total time is whole seconds in milliseconds: a clip of 4500 ms gives 4500 / 1000 * 1000
		// = 4000.
		assertEquals(clip.durationMs() / 1000 * 1000, core.GetFileAllTime_Int());
		core.Stop();
	}

	@Test
	public void theSnapshotLandsInTheAlbumFolder() throws Exception {
		View view = new View(activity);
		PlayGlCore core = gl(view);
		// The snapshot goes to snap/snap.jpeg under the temporary root and is read back at the
		// end.
		core.SetAlbumPath(tmp.getRoot() + "/snap", "snap.jpeg");
		core.Play();
		awaitPictures(view);
		core.SetSnapPicture(true);
		long until = seconds(5);
		// The request flag stays true until it is taken up, so this waits for it to clear.
		while (core.GetIsSnapPicture() && tick(until))
			;
		// The decode thread clears the request, writes the JPEG, then hands on the next picture.
		awaitPictures(view);
		// The JPEG's width must equal the clip width.
		assertEquals(clip.width, ImageIO.read(new File(tmp.getRoot(), "snap/snap.jpeg")).getWidth());
		core.Stop();
	}

	@Test
	public void readingAConfigKeepsTheLiveVideo() throws Exception {
		View view = new View(activity);
		PlayGlCore core = gl(view);
		core.Play();
		try {
			awaitPictures(view);
			// A config read during streaming; a further second of pictures must follow, so the
			// read must not interrupt live video.
			core.CameraGetCameraParam(CAM, new TCameraParam());
			view.pictures = 0;
			long until = seconds(10);
			while (view.pictures < clip.fps && tick(until))
				;
			assertTrue("pictures: " + view.pictures, view.pictures >= clip.fps);
		} finally {
			// Stopped in finally so a failed wait still ends the decode threads.
			core.Stop();
		}
	}

	@Test
	public void aDragReachesTheViewInExclusiveMode() {
		// An array so the anonymous subclass can increment it.
		final int[] moves = new int[1];
		GlDisplayView view = new GlDisplayView(activity) {
			@Override
			public void handleVideoScaleAndMove(MotionEvent e) {
				// Only ACTION_MOVE is counted; the DOWN before it is still passed on to set up the
				// gesture.
				if (e.getActionMasked() == MotionEvent.ACTION_MOVE)
					moves[0]++;
				super.handleVideoScaleAndMove(e);
			}
		};
		FrameLayout parent = new FrameLayout(activity);
		// Measured and laid out at 320x240 so the view has bounds and the parent's dispatch
		// reaches it at (100, 100).
		parent.addView(view, new FrameLayout.LayoutParams(320, 240));
		parent.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY));
		parent.layout(0, 0, 320, 240);
		// DOWN at (100, 100), then MOVE at time 20 to (140, 120), a 40 by 20 pixel drag; exactly
		// one MOVE must arrive at handleVideoScaleAndMove.
		parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 140, 120, 0));
		assertEquals(1, moves[0]);
	}
}
