/*
 * Subclasses start players through playLive or record from them. Every core made in playLive is
 * kept in cores, so that stopPlayers can stop it after the test. All waits poll through tick,
 * which runs the main looper between checks until a deadline from seconds. As a result, callbacks
 * posted to the main thread are delivered while a test waits.
 */
package com.Player.Core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.Player.Source.SetRecodeVideoListener;
import com.Player.web.websocket.ClientCore;
import com.video.h264.DefualtAudioDecodeThread2;
import com.video.h264.DefualtVideoDecodeThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.camera.Clip;
import stubs.camera.ShadowNewAllStreamParser;

/**
 * What the camera tests share: an Activity, the P2P client an app starts (ClientCore), the camera
 * "cam1" of the stand-in (its state reset, as Robolectric calls no resetter of a shadow named in
 * robolectric.properties), and waits bounded in time that run the main looper meanwhile.
 */
abstract class CameraTestSupport {
	/**
	 * Passed as the device string to InitParam, ConnectDev and the Kl calls; key=value pairs
	 * separated by commas.
	 */
	static final String CAM = "DevId=cam1,DevUserName=admin,DevUserPwd=123456,DevChNo=0,DevStreamNo=1";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Activity activity;
	/** The camera's clip: what its frames must come out as. */
	final Clip clip = Clip.camera();
	final List<PlayerCore> cores = new ArrayList<PlayerCore>();

	@Before
	public void startClient() {
		// Cleared before the activity and the client start, so every test sees cam1 in its initial
		// state.
		ShadowNewAllStreamParser.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClientCore.getInstance().CLTStartClient("127.0.0.1", 8300);
	}

	/** Stops what a test left playing, so that no thread of it reaches the next test. */
	@After
	public void stopPlayers() throws InterruptedException {
		for (PlayerCore core : cores)
			core.Stop();
		// Waits up to 5 s for the decode threads to end; nothing is asserted here.
		long until = seconds(5);
		while (threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class) && tick(until))
			;
	}

	static long seconds(int s) {
		return System.currentTimeMillis() + s * 1000L;
	}

	/** Runs the main looper, sleeps a little; false once the time is up. */
	static boolean tick(long until) throws InterruptedException {
		// Work posted to the main looper, such as callbacks from decode threads, runs only here.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20);
		return System.currentTimeMillis() < until;
	}

	static Bitmap shown(ImageView view) {
		// null when the view shows nothing or a drawable that is not a bitmap.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/** A live PlayerCore on cam1 that shows a picture in view, with its files under dir. */
	PlayerCore playLive(ImageView view, String device) throws Exception {
		PlayerCore core = new PlayerCore(activity);
		// Kept so that stopPlayers stops it even when the test fails.
		cores.add(core);
		core.InitParam(device, view);
		File dir = tmp.getRoot();
		core.SetAlbumPath(dir + "/snap");
		core.SetVideoPath(dir + "/video");
		core.Play();
		return core;
	}

	/**
	 * Records seconds of what core plays, with a record mark; the MP4 written, once the recording
	 * listener tells it is done, or null.
	 */
	File record(PlayerCore core, String mark, int seconds) throws InterruptedException {
		// An array, so that the anonymous listener can write to it: null means not told yet, and
		// "" means told of a failure.
		final String[] written = new String[1];
		core.setRecodeVideoListener(new SetRecodeVideoListener() {
			@Override
			public void record(boolean isRecording, Bitmap bitmap) {
			}

			@Override
			public void finish(boolean success, String filePath) {
				written[0] = success ? filePath : "";
			}
		});
		core.SetVideoPathAndMark(tmp.getRoot() + "/video", mark);
		core.SetSnapVideo(true);
		long until = seconds(seconds);
		// Keeps recording for the whole period while the main looper runs.
		while (tick(until))
			;
		core.SetSnapVideo(false);
		until = seconds(10);
		// Allows up to 10 s for finish to be called after recording stops.
		while (written[0] == null && tick(until))
			;
		return written[0] == null || written[0].isEmpty() ? null : new File(written[0]);
	}

	/**
	 * Scans every thread in the JVM and matches it by class, so subclasses of the given types
	 * count as well.
	 */
	static boolean threadsAlive(Class<?>... types) {
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (Class<?> type : types)
				if (type.isInstance(t) && t.isAlive())
					return true;
		return false;
	}
}
