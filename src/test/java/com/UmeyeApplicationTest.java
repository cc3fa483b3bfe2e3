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
 * The host (Robolectric, from AndroidManifest.xml) creates UmeyeApplication, whose onCreate
 * initialises ClientCore; the log capture writes its files: the all-log through logcat (here
 * stubs/bin/logcat streaming the host's log), the deep log from ClientCore.CLTLogData (here the
 * camera stand-in's log lines, one per client and camera action).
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
		ClientCore.getInstance().CLTStartClient("127.0.0.1", 8399);
		String marker = "marker " + System.nanoTime();
		Log.i("UmeyeApplicationTest", marker);
		long until = System.currentTimeMillis() + 10000;
		while (!(all.exists() && new String(Files.readAllBytes(all.toPath())).contains("UmeyeApplicationTest: " + marker))
				&& System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		app.stopLogAllInfos();
		assertTrue("all-log lacks the marker", new String(Files.readAllBytes(all.toPath())).contains(marker));
		// The deep log gets the camera library's line for the client the action created.
		until = System.currentTimeMillis() + 5000;
		while (!deepLog(deep).contains("create client 127.0.0.1:8399") && System.currentTimeMillis() < until) {
			Thread.sleep(50);
		}
		app.stopLogDeepInfo();
		String[] deepFiles = deep.list();
		assertEquals(1, deepFiles.length);
		assertTrue(deepFiles[0], deepFiles[0].matches("\\d{4}-\\d\\d-\\d\\d-\\d{6}\\.txt"));
		assertTrue(deepLog(deep), deepLog(deep).contains("create client 127.0.0.1:8399"));
	}

	static String deepLog(File dir) throws Exception {
		File[] files = dir.listFiles();
		return files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()));
	}
}
