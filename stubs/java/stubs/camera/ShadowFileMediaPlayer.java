package stubs.camera;

import android.media.MediaPlayer;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/**
 * Stands in for the host's media player behind Android's MediaPlayer, which PlayerLocalFileCore
 * plays MP4 files with: Robolectric's ShadowMediaPlayer plays on the looper's clock by each data
 * source's media info. A path (or file:// URI) names a file on this machine; its media info gives
 * the file's duration, read from the MP4's movie header with JCodec. A missing file fails as
 * soon as it plays, with the error a device reports for a source it cannot read (MEDIA_ERROR_IO
 * to the error listener).
 */
@Implements(MediaPlayer.class)
public class ShadowFileMediaPlayer extends ShadowMediaPlayer {
	@Override
	@Implementation
	protected void setDataSource(String path) throws IOException {
		File file = new File(path.startsWith("file://") ? path.substring(7) : path);
		MediaInfo info;
		if (file.isFile()) {
			SeekableByteChannel ch = NIOUtils.readableChannel(file);
			try {
				MovieBox movie = MP4Demuxer.createMP4Demuxer(ch).getMovie();
				info = new MediaInfo((int) (movie.getDuration() * 1000 / movie.getTimescale()), 0);
			} finally {
				ch.close();
			}
		} else {
			// Unlike Android's MediaPlayer, which throws an IOException from setDataSource when a
			// local file cannot be opened, a missing file does not throw here; it fails only once
			// playback starts.
			info = new MediaInfo(0, 0);
			// ShadowMediaPlayer runs only events after the position it starts from, so not at 0.
			info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		}
		addMediaInfo(DataSource.toDataSource(path), info);
		super.setDataSource(path);
	}
}
