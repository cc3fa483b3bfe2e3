/*
 * Checks that downloading a camera recording returns the clip's bytes exactly. The test pulls
 * frames from PlayerDownFileCore until DownOver, concatenates their payloads, and compares the
 * result with the reference clip bytes. It also checks the frame count, the byte total, the 100
 * percent position and a stop result of 1. StartDownFile must come first, and StopDownFile must
 * come last.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Player.Source.TDateTime;
import com.Player.Source.TDownFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Downloading the camera's recording (PlayerDownFileCore) gives its frames, which make up
 * the recorded clip.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownFileCoreTest extends CameraTestSupport {

	/**
	 * Reads the reference bytes from the file named by the camera.clip system property when it is
	 * set, and otherwise from the /clip.h264 classpath resource.
	 */
	static byte[] clipFile() throws Exception {
		String file = System.getProperty("camera.clip");
		if (file != null)
			return Files.readAllBytes(new File(file).toPath());
		InputStream in = PlayerDownFileCoreTest.class.getResourceAsStream("/clip.h264");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// read returns -1 at end of stream, which ends the loop; with a non-empty buffer it never
		// returns 0 before the end.
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	@Test
	public void downloadGivesTheRecordedFrames() throws Exception {
		PlayerDownFileCore down = new PlayerDownFileCore(CAM);
		// A nonzero result means the download started; the two empty times leave the range to the
		// file itself.
		assertTrue(down.StartDownFile(clip.name, clip.fileSize, 0, new TDateTime(), new TDateTime()) != 0);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int frames = 0;
		TDownFrame frame;
		// The frame cap keeps a download that never reports DownOver from looping forever: after
		// one extra frame the loop ends and the count assertion fails instead.
		while ((frame = down.GetDownFileData()).DownOver != 1 && frames <= clip.frames.size()) {
			data.write(frame.iData, 0, frame.iLen);
			frames++;
		}
		assertEquals(clip.frames.size(), frames);
		assertEquals(clip.fileSize, down.CurrentDownSize);
		// GetDownPos reports progress as a percentage, so a finished download reads 100.
		assertEquals(100, down.GetDownPos());
		assertArrayEquals(clipFile(), data.toByteArray());
		assertEquals(1, down.StopDownFile());
	}
}
