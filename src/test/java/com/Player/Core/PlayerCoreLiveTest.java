/*
 * Plays CAM through PlayerCore into an ImageView via playLive and checks the picture shown, the
 * JPEG snapshot, the MP4 recording, the frame rate, the sound written to AudioTrack and the
 * teardown on Stop. Recordings are checked by demuxing the MP4 with jcodec and comparing the slice
 * NAL units of each sample, as extracted by slices, with consecutive frames of the source clip
 * starting at one of its key frames. Further tests cover a device id the stub reports offline,
 * PlayAddress refused while isStoping is set, and a second PlayP2P on another channel replacing
 * the first camera. Waits poll with tick against a deadline from seconds.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.widget.ImageView;

import com.mp4.maker.MP4make;
import com.video.h264.DefualtAudioDecodeThread2;
import com.video.h264.DefualtVideoDecodeThread;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.camera.Camera;
import stubs.camera.ShadowNewAllStreamParser;

/**
 * Live video from the camera (PlayerCore, NewLiveSource, DecodeDisplay) into an ImageView,
 * snapshot to JPEG, recording to MP4, stop; and a device that is not there.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreLiveTest extends CameraTestSupport {

	@Test
	public void liveVideoIsShownSnappedAndRecorded() throws Exception {
		ImageView view = new ImageView(activity);
		PlayerCore core = playLive(view, CAM);
		long until = seconds(10);
		// Both a shown picture and state 1 are required before asserting, so neither check races
		// the other.
		while ((shown(view) == null || core.GetPlayerState() != 1) && tick(until))
			;
		Bitmap bm = shown(view);
		assertNotNull("no picture shown", bm);
		assertEquals(clip.width, bm.getWidth());
		assertEquals(clip.height, bm.getHeight());
		assertEquals(1, core.GetPlayerState());

		// The snapshot goes to snap/snap.jpeg under the temporary root.
		core.SetAlbumPath(tmp.getRoot() + "/snap", "snap.jpeg");
		core.SetSnapPicture(true);
		File jpeg = new File(tmp.getRoot(), "snap/snap.jpeg");
		until = seconds(5);
		while (core.GetIsSnapPicture() && tick(until))
			;
		// Read once the request flag has cleared; its size must equal the clip's.
		BufferedImage image = ImageIO.read(jpeg);
		assertEquals(clip.width, image.getWidth());
		assertEquals(clip.height, image.getHeight());

		File mp4 = record(core, "M1", 2);
		assertNotNull("no MP4", mp4);
		// The file name must end with the clip's frame rate and the given suffix, for a 25 fps
		// clip _fps25M1.mp4, and hold at least one second of frames.
		assertTrue(mp4.getName(), mp4.getName().endsWith("_fps" + clip.fps + "M1.mp4"));
		assertRecordsClip(mp4, clip.fps);
		core.Stop();
	}

	/** The MP4 holds the clip's pictures, in order, from one of its key frames on. */
	void assertRecordsClip(File mp4, int atLeast) throws Exception {
		// Opens the file's video track; its coded size must match the clip.
		DemuxerTrack track = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(mp4)).getVideoTrack();
		Size size = track.getMeta().getVideoCodecMeta().getSize();
		assertEquals(clip.width, size.getWidth());
		assertEquals(clip.height, size.getHeight());
		List<byte[]> samples = new ArrayList<byte[]>();
		Packet p;
		// Each sample is reduced to its slice units so that other units in the MP4 do not affect
		// the comparison.
		while ((p = track.nextFrame()) != null)
			samples.add(slices(p.getData()));
		assertTrue("frames: " + samples.size(), samples.size() >= atLeast);
		int first = -1;
		// Finds the clip key frame whose slices equal the first sample; a recording may start at
		// any key frame, not only at frame 0.
		for (int i = 0; i < clip.frames.size() && first < 0; i++)
			if (clip.key.get(i) && Arrays.equals(slices(ByteBuffer.wrap(clip.frames.get(i))), samples.get(0)))
				first = i;
		assertTrue("first frame is not a key frame of the clip", first >= 0);
		// Samples must follow the clip in order from there, wrapping with the modulo: with 30 clip
		// frames and first = 28, sample 3 is compared with frame (28 + 3) % 30 = 1.
		for (int j = 0; j < samples.size(); j++)
			assertArrayEquals("frame " + j, slices(ByteBuffer.wrap(clip.frames.get((first + j) % clip.frames.size()))),
					samples.get(j));
	}

	/** Frames written right after ChangeTootherMP4 returns go into the next segment's MP4. */
	@Test
	public void framesWrittenRightAfterASegmentChangeAreRecorded() throws Exception {
		MP4make make = new MP4make();
		make.initMP4Writer(activity);
		// This one frame is written before the switch and so belongs to the first segment.
		make.writevideoframe(clip.frames.get(0));
		File first = new File(tmp.getRoot(), "first.mp4");
		make.ChangeTootherMP4(first.getPath());
		// Every clip frame is written right after the switch returns; the check on second.mp4
		// requires at least clip.frames.size() samples, so none may be lost at the switch.
		for (byte[] frame : clip.frames)
			make.writevideoframe(frame);
		File second = new File(tmp.getRoot(), "second.mp4");
		make.WriteMP4(second.getPath());
		assertRecordsClip(second, clip.frames.size());
		long until = seconds(10);
		// first.mp4 may appear only after ChangeTootherMP4 returns; the wait gives it time, and
		// its content is not asserted.
		while (!first.exists() && tick(until))
			;
	}

	static byte[] slices(ByteBuffer annexB) {
		// Works on a duplicate so the caller's buffer position is left unchanged.
		ByteBuffer in = annexB.duplicate();
		ByteBuffer nal;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		while ((nal = H264Utils.nextNALUnit(in)) != null) {
			// The low five bits of the NAL header byte give the H.264 unit type; 1 is a non-IDR
			// slice and 5 an IDR slice, the only ones kept.
			int type = nal.get(nal.position()) & 0x1f;
			if (type == 1 || type == 5) {
				// Kept units are copied back to back with no start codes, so two frames compare
				// equal when their slice data does.
				byte[] b = new byte[nal.remaining()];
				nal.get(b);
				out.write(b, 0, b.length);
			}
		}
		return out.toByteArray();
	}

	@Test
	public void theFrameRateIsMeasuredWhilePlaying() throws Exception {
		PlayerCore core = playLive(new ImageView(activity), CAM);
		long until = seconds(10);
		// The rate stays 0 until one has been measured; any positive value passes.
		while (core.GetPlayFrameRate() == 0 && tick(until))
			;
		assertTrue("rate: " + core.GetPlayFrameRate(), core.GetPlayFrameRate() > 0);
	}

	@Test
	public void stopEndsTheDecodingAndTheConnection() throws Exception {
		ImageView view = new ImageView(activity);
		PlayerCore core = playLive(view, CAM);
		long until = seconds(10);
		while (shown(view) == null && tick(until))
			;
		// While a picture is shown, both decode thread classes must be running and the stub camera
		// for the core's handle connected.
		assertTrue(threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class));
		Camera camera = ShadowNewAllStreamParser.camera(core.getCamreaHandler());
		assertTrue(camera.connected);

		core.Stop();
		until = seconds(5);
		while (threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class) && tick(until))
			;
		assertFalse(threadsAlive(DefualtVideoDecodeThread.class, DefualtAudioDecodeThread2.class));
		// One more tick before the camera's teardown is asserted below.
		tick(0);
		assertTrue(camera.destroyed);
		assertFalse(camera.connected);
		assertEquals(2, core.GetPlayerState());
		// Stop also leaves the ImageView without a picture.
		assertNull("the view keeps no picture", shown(view));
	}

	@Test
	public void aCameraThatIsNotThereFailsAsTheCodeReportsIt() throws Exception {
		ImageView view = new ImageView(activity);
		// cam404 in place of cam1 names a device that the stub is expected to report offline.
		PlayerCore core = playLive(view, CAM.replace("cam1", "cam404"));
		long until = seconds(5);
		while (core.PlayCoreGetCameraPlayerState() != ShadowNewAllStreamParser.ERROR_CAMERA_OFFLINE && tick(until))
			;
		assertEquals(ShadowNewAllStreamParser.ERROR_CAMERA_OFFLINE, core.PlayCoreGetCameraPlayerState());
		// The offline state marks the core as needing reconnection, and no picture is shown.
		assertTrue(core.isNeedReconnect());
		assertNull(shown(view));
		core.Stop();
	}

	@Test
	public void liveSoundIsWrittenToTheAudioTrack() throws Exception {
		final ByteArrayOutputStream written = new ByteArrayOutputStream();
		final int[] rate = new int[1];
		// Captures each buffer the AudioTrack shadow sees, together with the sample rate of its
		// format.
		ShadowAudioTrack.OnAudioDataWrittenListener listener = new ShadowAudioTrack.OnAudioDataWrittenListener() {
			@Override
			public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
				rate[0] = format.getSampleRate();
				written.write(data, 0, data.length);
			}
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		try {
			playLive(new ImageView(activity), CAM);
			long until = seconds(10);
			// 16000 bytes is one second of one 16-bit channel at 8000 samples per second: 8000 *
			// 2.
			while (written.size() < 16000 && tick(until))
				;
			assertTrue("a second of 8 kHz 16-bit sound: " + written.size(), written.size() >= 16000);
			assertEquals(8000, rate[0]);
		} finally {
			// Removed in finally so the static listener does not reach later tests.
			ShadowAudioTrack.removeAudioDataListener(listener);
		}
	}

	@Test
	public void anAddressRefusedDuringAStopOpensAfterIt() throws Exception {
		ImageView view = new ImageView(activity);
		PlayerCore core = new PlayerCore(activity);
		cores.add(core);
		core.InitParam(CAM, view);
		core.isStoping = true; // as StopAsync leaves it until its thread ends
		// isStoping makes PlayAddress return false without opening; once it is cleared, the same
		// call opens and a picture must appear.
		assertFalse(core.PlayAddress(0, "127.0.0.1", 8000, "admin", "123456", 0, 1));
		core.isStoping = false;
		core.PlayAddress(0, "127.0.0.1", 8000, "admin", "123456", 0, 1);
		long until = seconds(10);
		while (shown(view) == null && tick(until))
			;
		assertNotNull(shown(view));
	}

	@Test
	public void aSecondPlayP2PPlaysTheChannelAskedFor() throws Exception {
		ImageView view = new ImageView(activity);
		PlayerCore core = new PlayerCore(activity);
		cores.add(core);
		core.InitParam(CAM, view);
		core.PlayP2P("cam1", "admin", "123456", 0, 1);
		long until = seconds(10);
		while (shown(view) == null && tick(until))
			;
		// The first camera is kept so the test can later check that the second PlayP2P destroyed
		// it.
		Camera first = ShadowNewAllStreamParser.camera(core.getCamreaHandler());
		core.PlayP2P("cam1", "admin", "123456", 1, 1);
		// Baseline count; after the switch, clip.fps more frames must arrive, from a camera on
		// channel 1.
		long frames = core.getDataCount();
		until = seconds(10);
		while (core.getDataCount() < frames + clip.fps && tick(until))
			;
		assertTrue("frames: " + core.getDataCount(), core.getDataCount() >= frames + clip.fps);
		assertEquals(1, ShadowNewAllStreamParser.camera(core.getCamreaHandler()).channel);
		assertTrue(first.destroyed);
	}
}
