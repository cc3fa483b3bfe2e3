/*
 * Both public entry points only settle the frame rate, from the staged timestamps or from the
 * caller, and then hand everything to writemp4. writemp4 pulls NAL units from NalReader one at a
 * time, groups them into access units and queues each to MP4Thread from the first unit with an SPS
 * and an IDR onward. The first SPS seen is parsed by spsSize, through BitReader, to set the
 * track's width and height. MP4Thread is set up with a temporary path beside mp4File, and that
 * path is deleted on every way out.
 */
package com.video.h264;

import android.util.Log;

import com.mp4.maker.MP4Thread;
import com.mp4.maker.OWSPUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a recording's MP4 from the files MP4make staged. The video file holds the H.264 frames
 * as they came (Annex-B); they are split into NAL units again, regrouped into access units with
 * 4-byte start codes and handed to MP4Thread, which writes one H.264 track at a constant frame
 * rate. Writing starts at the first access unit holding an SPS and an IDR slice, so the first
 * sample decodes by itself. MP4Thread writes no audio track, so the staged audio is not muxed.
 * The staged audio and timestamp files are deleted here; MP4make deletes the video file.
 * Returns the number of frames written, or -1 when no MP4 was made.
 */
public class Streamtomp4 {
	private static final String TAG = "Streamtomp4";
	/**
	 * Every kept unit is written after this 4-byte code, whether the input used 3 or 4 bytes.
	 */
	private static final byte[] START_CODE = { 0, 0, 0, 1 };
	/**
	 * Used when neither the caller nor the timestamps give a rate (MP4make's own default).
	 */
	private static final int DEFAULT_FRAME_RATE = 15;

	/**
	 * Old record mode: MP4make staged one timestamp (ms) per frame; the rate is measured from
	 * them, and the caller's rate is used when they give none.
	 */
	public static int writemp4Ex(String videoFile, String audioFile, String videoTsFile,
			String audioTsFile, String mp4File, int frameRate) {
		// The measured rate wins; when frameRateOf gives 0 the caller's rate is used, and writemp4
		// falls back to 15 if that is below 1 too.
		int measured = frameRateOf(videoTsFile);
		return writemp4(videoFile, audioFile, videoTsFile, audioTsFile, mp4File,
				measured > 0 ? measured : frameRate);
	}

	/**
	 * New record mode: no timestamps were staged, so the caller's rate is used.
	 */
	public static int writemp4ExEx(String videoFile, String audioFile, String videoTsFile,
			String audioTsFile, String mp4File, int frameRate) {
		return writemp4(videoFile, audioFile, videoTsFile, audioTsFile, mp4File, frameRate);
	}

	private static int writemp4(String videoFile, String audioFile, String videoTsFile,
			String audioTsFile, String mp4File, int frameRate) {
		if (frameRate < 1)
			frameRate = DEFAULT_FRAME_RATE;
		// tempFile goes to initMP4Writer and is deleted in the finally block whatever the outcome.
		String tempFile = mp4File + ".tmp";
		MP4Thread mp4Thread = new MP4Thread();
		InputStream in = null;
		int ret = -1;
		try {
			in = new BufferedInputStream(new FileInputStream(videoFile), 64 * 1024);
			// MP4make puts an "mjpg" header before MJPEG frames; MP4Thread writes H.264 only.
			byte[] head = new byte[4];
			// mark and reset put the 4 header bytes back for NalReader whenever they are not
			// "mjpg", including when the file is shorter than 4 bytes.
			in.mark(4);
			if (in.read(head) == 4 && "mjpg".equals(new String(head, "ISO-8859-1"))) {
				Log.e(TAG, "MJPEG recording can not be written to MP4: " + videoFile);
				return -1;
			}
			in.reset();
			// Initial size only; SetMP4WHF below replaces it with the SPS size when one could be
			// read.
			if (!mp4Thread.initMP4Writer(352, 288, frameRate, tempFile))
				return -1;
			int[] size = null;
			ByteArrayOutputStream accessUnit = new ByteArrayOutputStream();
			boolean hasSlice = false, hasSps = false, hasIdr = false, started = false;
			NalReader reader = new NalReader(in);
			byte[] nal;
			while ((nal = reader.next()) != null) {
				// The unit type is the low 5 bits of the header byte: 0x65 & 0x1f = 5 (IDR slice),
				// 0x67 & 0x1f = 7 (SPS).
				int type = nal[0] & 0x1f;
				boolean slice = type == 1 || type == 5;
				// A slice whose first_mb_in_slice is 0 (ue code "1"), or an SEI, SPS, PPS or AUD,
				// after a slice begins the next access unit.
				boolean startsUnit = slice ? nal.length > 1 && (nal[1] & 0x80) != 0
						: type == 6 || type == 7 || type == 8 || type == 9;
				// Closing a unit only after it holds a slice keeps the SPS, PPS and SEI that come
				// before a picture in the same unit as its slices.
				if (startsUnit && hasSlice) {
					// started latches: once one unit held both an SPS and an IDR slice, every
					// later unit is written, P frames included; units before it are dropped.
					started |= hasSps && hasIdr;
					if (started)
						mp4Thread.writeQueue(accessUnit.toByteArray());
					accessUnit.reset();
					hasSlice = hasSps = hasIdr = false;
				}
				// Only the unit types MP4Thread rewrites are kept.
				if (slice || type == 6 || type == 7 || type == 8) {
					accessUnit.write(START_CODE);
					accessUnit.write(nal);
					hasSlice |= slice;
					hasSps |= type == 7;
					hasIdr |= type == 5;
					// Only the first SPS sets the size; a later size change is not followed.
					if (type == 7 && size == null)
						size = spsSize(nal);
				}
			}
			// Flushes the last unit under the same rule as the loop, since no further start ends
			// it.
			if (hasSlice && (started || (hasSps && hasIdr)))
				mp4Thread.writeQueue(accessUnit.toByteArray());
			// A count of 0 means no unit ever held both an SPS and an IDR slice.
			if (mp4Thread.getMP4FrameSize() == 0) {
				Log.e(TAG, "no H.264 key frame in " + videoFile);
				return -1;
			}
			if (size != null)
				mp4Thread.SetMP4WHF(size[0], size[1], frameRate);
			// The frame count is returned only when the file was written; otherwise any partial
			// mp4File is removed and -1 stays.
			if (mp4Thread.WriteMP4(mp4File)) {
				ret = mp4Thread.getMP4FrameSize();
			} else {
				new File(mp4File).delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			new File(mp4File).delete();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs on every path, early returns included; the video file itself is left for
			// MP4make to delete.
			new File(tempFile).delete();
			new File(audioFile).delete();
			new File(videoTsFile).delete();
			new File(audioTsFile).delete();
		}
		Log.d(TAG, "mp4 " + mp4File + " frames:" + ret + " fps:" + frameRate);
		return ret;
	}

	/**
	 * Splits an Annex-B stream into NAL units (start codes of 3 or 4 bytes). Zero bytes before a
	 * start code belong to the code, not to the unit before it.
	 */
	private static class NalReader {
		private final InputStream in;
		/**
		 * True once a start code has been seen, and kept across calls, so bytes before the
		 * stream's first start code are skipped.
		 */
		private boolean inNal = false;

		NalReader(InputStream in) {
			this.in = in;
		}

		/**
		 * The next unit without its start code, or null at the end of the stream.
		 */
		byte[] next() throws IOException {
			ByteArrayOutputStream nal = new ByteArrayOutputStream();
			int zeros = 0;
			int b;
			while ((b = in.read()) != -1) {
				// Zeros are only counted here, because they may turn out to be the front of the
				// next start code.
				if (b == 0) {
					zeros++;
					continue;
				}
				// Two or more zeros then 01 is a start code: 00 00 01 and 00 00 00 01 both match.
				if (b == 1 && zeros >= 2) {
					// The start code read here is the next unit's, so inNal stays true.
					if (inNal && nal.size() > 0)
						return nal.toByteArray();
					inNal = true;
				} else if (inNal) {
					// Zeros not followed by 01 are data: 00 00 03 writes two zeros and then the
					// 03.
					for (; zeros > 0; zeros--)
						nal.write(0);
					nal.write(b);
				}
				zeros = 0;
			}
			// Zeros left at the end of the stream are dropped; the last unit is returned, and the
			// next call finds nothing and returns null.
			inNal = false;
			return nal.size() > 0 ? nal.toByteArray() : null;
		}
	}

	/**
	 * Picture width and height after cropping, read from an SPS unit (header byte included);
	 * null when it can not be read.
	 */
	private static int[] spsSize(byte[] sps) {
		// Emulation prevention bytes (00 00 03) are dropped first.
		ByteArrayOutputStream rbsp = new ByteArrayOutputStream();
		int zeros = 0;
		// Index 0 is the NAL header byte, so the payload starts at 1.
		for (int i = 1; i < sps.length; i++) {
			// For 00 00 03 01 the 03 is dropped and the zero count restarts, so the 01 is kept as
			// data.
			if (zeros >= 2 && sps[i] == 3) {
				zeros = 0;
				continue;
			}
			zeros = sps[i] == 0 ? zeros + 1 : 0;
			rbsp.write(sps[i]);
		}
		BitReader r = new BitReader(rbsp.toByteArray());
		try {
			int profile = r.u(8);
			r.u(16); // constraint flags, level
			r.ue(); // seq_parameter_set_id
			// 1 means 4:2:0, which profiles without chroma_format_idc imply.
			int chroma = 1;
			if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
					|| profile == 83 || profile == 86 || profile == 118 || profile == 128
					|| profile == 138 || profile == 139 || profile == 134 || profile == 135) {
				chroma = r.ue();
				// separate_colour_plane_flag, present only for 4:4:4.
				if (chroma == 3)
					r.u(1);
				r.ue(); // bit depth luma
				r.ue(); // bit depth chroma
				// qpprime_y_zero_transform_bypass_flag; the following bit is
				// seq_scaling_matrix_present_flag.
				r.u(1);
				if (r.u(1) == 1) {
					for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
						if (r.u(1) == 1) {
							// scaling list: only its length matters here
							int last = 8, next = 8;
							// The first six lists hold 16 entries and the rest 64; once next is 0
							// no more deltas are read.
							for (int j = 0; j < (i < 6 ? 16 : 64); j++) {
								if (next != 0)
									next = (last + r.se() + 256) % 256;
								last = next == 0 ? last : next;
							}
						}
					}
				}
			}
			r.ue(); // log2_max_frame_num
			int pocType = r.ue();
			// Type 0 carries log2_max_pic_order_cnt_lsb; type 1 carries a flag, two offsets and a
			// counted list of offsets; type 2 carries nothing.
			if (pocType == 0) {
				r.ue();
			} else if (pocType == 1) {
				r.u(1);
				r.se();
				r.se();
				for (int n = r.ue(); n > 0; n--)
					r.se();
			}
			r.ue(); // max_num_ref_frames
			// gaps_in_frame_num_value_allowed_flag.
			r.u(1);
			// For example pic_width_in_mbs_minus1 = 21 gives 22 * 16 = 352.
			int width = (r.ue() + 1) * 16;
			int heightMap = r.ue() + 1;
			int frameMbsOnly = r.u(1);
			// With frame_mbs_only 0 the map unit covers two fields: 18 map units give 288
			// progressive, 576 interlaced.
			int height = (2 - frameMbsOnly) * heightMap * 16;
			if (frameMbsOnly == 0)
				r.u(1);
			r.u(1); // direct_8x8_inference
			if (r.u(1) == 1) {
				int left = r.ue(), right = r.ue(), top = r.ue(), bottom = r.ue();
				// For 4:2:0 each crop step is 2 luma rows or columns; for example 68 map units
				// give 1088, and a bottom crop of 4 removes 8 rows to give 1080.
				int cropX = chroma == 1 || chroma == 2 ? 2 : 1;
				int cropY = (chroma == 1 ? 2 : 1) * (2 - frameMbsOnly);
				width -= (left + right) * cropX;
				height -= (top + bottom) * cropY;
			}
			return new int[] { width, height };
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(TAG, "SPS too short");
			return null;
		}
	}

	private static class BitReader {
		private final byte[] data;
		private int pos = 0;

		BitReader(byte[] data) {
			this.data = data;
		}

		int u(int bits) {
			int v = 0;
			for (int i = 0; i < bits; i++, pos++)
				v = (v << 1) | ((data[pos >> 3] >> (7 - (pos & 7))) & 1);
			return v;
		}

		int ue() {
			int zeros = 0;
			while (u(1) == 0)
				zeros++;
			// Exp-Golomb: for the bits 00111 there are 2 zeros, the 1 ends the run, and u(2) = 3
			// gives (1 << 2) - 1 + 3 = 6.
			return (1 << zeros) - 1 + u(zeros);
		}

		int se() {
			int v = ue();
			// Odd codes map to positive values and even codes to negative ones: 1 gives 1, 2 gives
			// -1, 3 gives 2.
			return (v & 1) != 0 ? (v + 1) / 2 : -(v / 2);
		}
	}

	/**
	 * Frames per second from the staged timestamps: (count - 1) * 1000 / (last - first), rounded;
	 * 0 when there are fewer than two or they do not increase.
	 */
	private static int frameRateOf(String videoTsFile) {
		File file = new File(videoTsFile);
		// Fewer than 8 bytes holds fewer than two 4-byte stamps, too few to measure a rate.
		if (!file.exists() || file.length() < 8)
			return 0;
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			byte[] stamp = new byte[4];
			int count = 0, first = 0, last = 0;
			// Only whole 4-byte stamps count; a shorter tail is ignored.
			while (in.read(stamp) == 4) {
				last = OWSPUtil.ByteArrayToint(stamp);
				if (count++ == 0)
					first = last;
			}
			if (count < 2 || last <= first)
				return 0;
			// For example 31 stamps from 0 to 2000 ms give 30 * 1000 / 2000 = 15.
			return (int) Math.round((count - 1) * 1000.0 / (last - first));
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
