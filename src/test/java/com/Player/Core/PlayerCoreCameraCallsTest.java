/*
 * Drives the calls PlayerCore sends to the camera during live play: talk, which forwards audio
 * read from AudioRecord, plus PTZ, lock, keyboard and serial commands. live() starts play and
 * waits for the first picture so a camera handle exists, and the camera's recorded calls are then
 * read through ShadowNewAllStreamParser.camera. Microphone feeds AudioRecord a known byte sequence
 * so the voice that was sent can be compared byte for byte. microphoneOff clears it after each
 * test.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.Player.Source.SetPPTAudioListener;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.List;

import stubs.camera.Camera;
import stubs.camera.ShadowNewAllStreamParser;

/**
 * Talk (recorded audio sent to the camera) and PTZ, lock, keyboard and serial
 * commands, during live play.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreCameraCallsTest extends CameraTestSupport {

	/** Live play of cam1, once its first picture is shown. */
	PlayerCore live() throws Exception {
		// The view is polled until it shows a picture or tick ends the wait.
		ImageView view = new ImageView(activity);
		PlayerCore core = playLive(view, CAM);
		long until = seconds(10);
		while (shown(view) == null && tick(until))
			;
		return core;
	}

	/** The microphone: 16-bit samples counting up, one 40 ms block at a time. */
	static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
		/**
		 * Index of the next byte to hand out. It keeps counting across reads, so each block
		 * continues the sequence of the one before.
		 */
		int next;

		/**
		 * Gives byte i of a little-endian stream of 16-bit samples 0, 1, 2 and so on: even i is
		 * the sample's low byte, odd i its high byte. For example, i=515 is the high byte of
		 * sample 257, which is 1.
		 */
		static byte at(int i) {
			return (byte) (i % 2 == 0 ? (i / 2) : (i / 2) >> 8);
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			try {
				// At 8000 Hz with 2 bytes a sample, 16 bytes pass each millisecond, so a block of
				// size bytes sleeps size/16 ms; 640 bytes, for example, take 40 ms.
				Thread.sleep(size / 16);
			} catch (InterruptedException e) {
				// An interrupt ends the read with no bytes returned.
				return 0;
			}
			for (int i = 0; i < size; i++)
				data[offset + i] = at(next++);
			return size;
		}
	}

	@After
	public void microphoneOff() {
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void talkSendsTheRecordedAudioToTheCamera() throws Exception {
		ShadowAudioRecord.setSource(new Microphone());
		PlayerCore core = live();
		Camera camera = ShadowNewAllStreamParser.camera(core.getCamreaHandler());
		// One-element array so the anonymous listener can store its result code.
		final int[] result = { 0 };
		assertEquals(1, core.StartPPTAudio(new SetPPTAudioListener() {
			public void result(int ret) {
				result[0] = ret;
			}
		}));
		long until = seconds(5);
		// Waits for at least 8000 bytes, half a second of audio at 16000 bytes a second, to reach
		// the camera.
		while (camera.voice().length < 8000 && tick(until))
			;
		core.StopPPTAudio();
		assertEquals(1, result[0]);
		assertFalse(core.GetIsPPT());
		assertFalse(camera.talking);
		List<Camera.Call> start = camera.calls("CameraStartTalk");
		assertEquals(1, start.size());
		// Talk is started exactly once, with PCMA, 16 bits and 8000 Hz.
		assertArrayEquals(new Object[] { PlayerCore.NPC_D_MON_CODEC_ID_AUDIO_PCMA, 16, 8000, -1 }, start.get(0).args);
		byte[] voice = camera.voice();
		assertTrue("bytes: " + voice.length, voice.length >= 8000);
		// The expected bytes are the Microphone sequence from index 0. The camera must therefore
		// have received every recorded byte in order, with none dropped or added.
		byte[] recorded = new byte[voice.length];
		for (int i = 0; i < recorded.length; i++)
			recorded[i] = Microphone.at(i);
		assertArrayEquals(recorded, voice);
	}

	@Test
	public void ptzLockKeyboardAndSerialCommandsReachTheCamera() throws Exception {
		PlayerCore core = live();
		Camera camera = ShadowNewAllStreamParser.camera(core.getCamreaHandler());
		core.SetPtz(PlayerCore.CORE_MD_LEFT, 5);
		core.SetPtz(PlayerCore.CORE_MD_STOP, 0);
		core.SetPtzEx(PlayerCore.CORE_ZOOMIN, 3);
		assertEquals(0, core.SetPtzEx(PlayerCore.NPC_D_MON_PTZ_CMD_SET_PRESET, 2, 0, 0));
		// The password reaches the camera as a CameraPtzControl call with command 9. "1234" is the
		// bytes 0x31 to 0x34, which make the int 0x31323334, and "5678" likewise gives 0x35363738.
		assertEquals(1, core.SendOpenLockCmd("12345678"));
		TLockControl lock = new TLockControl();
		assertEquals(0, core.CameraSetLock(1, lock));
		TKeyboardCmd key = new TKeyboardCmd();
		assertEquals(0, core.CameraKeyboard(key));
		assertEquals(0, core.CameraPlayerCore_ComOpen(1, 0, 9600, 8, 1, 0));
		// Only the first 3 of the 4 bytes are sent, as the length argument says.
		assertEquals(0, core.CameraPlayerCore_ComSendData(1, 0, new byte[] { 0x55, 0x01, 0x02, 0x03 }, 3));
		assertEquals(0, core.CameraPlayerCore_ComClose(1, 0));

		long until = seconds(3);
		// The waits for five CameraPtzControl calls, since they arrive from other threads: left,
		// stop, zoom in, preset and the lock.
		while (camera.calls("CameraPtzControl").size() < 5 && tick(until))
			;
		// SetPtz maps its codes to the device's (left 23, stop 0) on threads of their own.
		String ptz = camera.calls("CameraPtzControl").toString();
		assertTrue(ptz, ptz.contains("[23, 5, 0, 0]") && ptz.contains("[0, 0, 0, 0]"));
		assertTrue(ptz, ptz.contains("[6, 3, 0, 0]") && ptz.contains("[15, 2, 0, 0]"));
		// The lock password goes as two ints of four characters each.
		assertTrue(ptz, ptz.contains("[9, 0, " + 0x31323334 + ", " + 0x35363738 + "]"));
		// The lock and keyboard structs reach the camera as the very same objects.
		assertSame(lock, camera.calls("CameraSetLock").get(0).args[1]);
		assertEquals(1, camera.calls("CameraSetLock").get(0).args[0]);
		assertSame(key, camera.calls("CameraKeyboard").get(0).args[0]);
		assertEquals(Arrays.asList(1, 0, 9600, 8, 1, 0), Arrays.asList(camera.calls("CameraComOpen").get(0).args));
		assertArrayEquals(new byte[] { 0x55, 0x01, 0x02 }, (byte[]) camera.calls("CameraComSendData").get(0).args[2]);
		assertEquals(1, camera.calls("CameraComClose").size());
	}
}
