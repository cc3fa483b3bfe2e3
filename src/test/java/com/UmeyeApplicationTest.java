package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.Player.web.websocket.ClientCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 1: the host (Robolectric, from AndroidManifest.xml) creates UmeyeApplication, whose onCreate
 * initialises ClientCore; the log capture writes its files: the all-log through logcat (here
 * stubs/bin/logcat streaming the host's log), the deep log from ClientCore.CLTLogData.
 */
@RunWith(RobolectricTestRunner.class)
public class UmeyeApplicationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void hostStartsTheApplicationAndLogCaptureWritesItsFiles() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof UmeyeApplication);
		UmeyeApplication app = (UmeyeApplication) RuntimeEnvironment.getApplication();
		assertTrue(ClientCore.getInstance().getContext() instanceof UmeyeApplication);

		File all = new File(tmp.getRoot(), "all.txt");
		File deep = tmp.newFolder("deep");
		app.startLogAllInfos(false, all.getPath());
		app.startLogDeepInfo("deepTag", deep.getPath(), Log.DEBUG);
		String marker = "marker " + System.nanoTime();
		Log.i("UmeyeApplicationTest", marker);
		long until = System.currentTimeMillis() + 10000;
		while (!(all.exists() && new String(Files.readAllBytes(all.toPath())).contains("UmeyeApplicationTest: " + marker))
				&& System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		app.stopLogAllInfos();
		app.stopLogDeepInfo();
		assertTrue("all-log lacks the marker", new String(Files.readAllBytes(all.toPath())).contains(marker));
		until = System.currentTimeMillis() + 5000;
		while ((deep.list() == null || deep.list().length == 0) && System.currentTimeMillis() < until) {
			Thread.sleep(50);
		}
		String[] deepFiles = deep.list();
		assertEquals(1, deepFiles.length);
		assertTrue(deepFiles[0], deepFiles[0].matches("\\d{4}-\\d\\d-\\d\\d-\\d{6}\\.txt"));
	}
}
