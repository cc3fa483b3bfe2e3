/*
 * Paces frames and sound with nanoTime deadlines that move one step per item but never fall more
 * than one step behind now, so a late caller gets no burst; live PTS counts frames sent, not the
 * clip index, so it keeps rising across loops.
 */
package stubs.camera;

/**
 * Stands in for a camera's media stream: hands out a clip's frames at the clip's frame rate times
 * the play speed, from a start position, once (playback) or in a loop (live); pause holds it.
 * Live, the camera's sound goes beside the pictures: a 440 Hz tone made here, 8 kHz 16-bit mono
 * PCM in frames of 40 ms, in real time.
 */
public final class Stream {
	public static final int AUDIO_RATE = 8000;
	private static final int AUDIO_SAMPLES = AUDIO_RATE / 25;
	public final Clip clip;
	public final boolean loop;
	private int index;
	private int sent;
	private long due = System.nanoTime();
	private boolean paused;
	private double speed = 1;
	private int pts;
	private long audioDue = System.nanoTime();
	private long samples;

	public Stream(Clip clip, boolean loop, int startMs) {
		this.clip = clip;
		this.loop = loop;
		seek(startMs);
	}

	/** The next frame's index when it is due, else -1 (not due yet, paused or ended). */
	public synchronized int next() {
		if (paused)
			return -1;
		if (index >= clip.frames.size()) {
			if (!loop)
				return -1;
			index = 0;
		}
		long now = System.nanoTime();
		if (now < due)
			return -1;
		int i = index++;
		pts = (loop ? sent : i) * 1000 / clip.fps;
		sent++;
		long step = (long) (1e9 / (clip.fps * speed));
		due = Math.max(due + step, now - step);
		return i;
	}

	/** Live: the next sound frame (PCM, little-endian) when due, else null (not due, paused, not live). */
	public synchronized byte[] nextAudio() {
		long now = System.nanoTime();
		if (!loop || paused || now < audioDue)
			return null;
		byte[] pcm = new byte[AUDIO_SAMPLES * 2];
		for (int i = 0; i < AUDIO_SAMPLES; i++, samples++) {
			short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples / AUDIO_RATE));
			pcm[2 * i] = (byte) v;
			pcm[2 * i + 1] = (byte) (v >> 8);
		}
		long step = 1000000000L * AUDIO_SAMPLES / AUDIO_RATE;
		audioDue = Math.max(audioDue + step, now - step);
		return pcm;
	}

	/** As next, waiting for the frame to fall due; -1 when paused or ended. */
	public int await() throws InterruptedException {
		long wait;
		synchronized (this) {
			wait = due - System.nanoTime();
		}
		if (wait > 0)
			Thread.sleep(wait / 1000000, (int) (wait % 1000000));
		return next();
	}

	/** PTS (ms) of the frame next() last gave. */
	public synchronized int pts() {
		return pts;
	}

	public synchronized boolean ended() {
		return !loop && index >= clip.frames.size();
	}

	public synchronized boolean paused() {
		return paused;
	}

	public synchronized void pause(boolean pause) {
		paused = pause;
		due = audioDue = System.nanoTime();
	}

	/** Goes to the key frame at or before ms. */
	public synchronized void seek(int ms) {
		int i = Math.max(0, Math.min(clip.frames.size() - 1, (int) ((long) ms * clip.fps / 1000)));
		while (i > 0 && !clip.key.get(i))
			i--;
		index = i;
		due = System.nanoTime();
	}

	/** Live: goes on at the next key frame (a forced I-frame). */
	public synchronized void toNextKey() {
		if (!loop)
			return;
		for (int n = 0; n < clip.frames.size() && !clip.key.get(index % clip.frames.size()); n++)
			index++;
		index %= clip.frames.size();
	}

	public synchronized void speed(double factor) {
		speed = factor > 0 ? factor : 1;
	}
}
