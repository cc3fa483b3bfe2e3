/*
 * Streams a media file over HTTP into a native parser and plays what it yields. A DLFileThread
 * downloads in 1024-byte chunks and feeds each to ParseInput; parsed frames return through
 * decodeFrameSuccess, which queues them by media type and starts a video and an audio decode
 * thread to drain the queues. playState goes from STOP to REFRESH on Play or Resume, to PLAY on
 * the first frame, to PAUSE on Pause, and back to STOP on Stop or when both decode threads finish.
 * pos and fileLength outlive each download thread, so resumed or retried downloads request only
 * the remaining bytes.
 */
package com.stream;

import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.FileStartCallback;
import com.video.h264.DLAudioDecodeThread;
import com.video.h264.DLVideoDecodeThread;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 下载视频并播放
 */
public class FileDownloadParser {

    private String url;
    private ImageView imageView;
    private DLFileThread dlFileThread;
    private DLVideoDecodeThread dlVideoDecodeThread;
    private DLAudioDecodeThread dlAudioDecodeThread;

    /**
     * Read and written by the caller, the download thread and the decode-thread listeners; each
     * transition is also reported to mCallBack when one is set.
     */
    private STATE playState = STATE.STOP;

    public enum STATE {
        REFRESH, PLAY, PAUSE, STOP
    }

    private final String TAG = "testDebugUsage";

    /**
     * Frame queues are synchronized lists, written from parser callbacks and read by decode threads;
     * InitParam must run before Play or these are null.
     */
    private List<FileStartCallback> mVideoFrames;
    private List<FileStartCallback> mAudioFrames;

    /**
     * Fair lock taken by Pause and by the decode exit listeners, so a pause cannot interleave with
     * the switch to STOP.
     */
    private ReentrantLock mStopLock = new ReentrantLock(true);
    /**
     * Fair lock held by a download thread for its whole run, so a thread started right after
     * StopDownload waits until the previous one has released it and two threads never feed the
     * parser at once.
     */
    private ReentrantLock mThreadLock = new ReentrantLock(true);


    static {
        System.loadLibrary("NewAllStreamParser");
    }

    private native long ParseOpen(String fileName);

    private native int ParseStart(long parserHandle, int parseMode);

    private native int ParseInput(long parserHandle, byte[] fileParserBuffer, int dwBufLen);

    private native int ParseClose(long parserHandle);

    private native int ParseCtrlMedia(long parserHandle, int controlMedia);

    /**
     * Handle from the latest ParseOpen; replaced on each Play from STOP.
     */
    private long open_result;
    /**
     * Byte offset already accepted by the parser; it advances only after ParseInput returns 0 and
     * is reset to 0 only for a download started from STOP or when it exceeds fileLength.
     */
    private volatile int pos;
    /**
     * Content length reported by the server; -1 until a download thread has asked.
     */
    private volatile int fileLength = -1;

    private OnGetPlayStateCallBack mCallBack;

    public interface OnGetPlayStateCallBack {
        void OnGetPlayState(STATE state);
    }

    public void SetGetPlayStateCallBack(OnGetPlayStateCallBack callBack) {
        mCallBack = callBack;
    }

    public FileDownloadParser() {

    }

    public void Resume() {
        // Acts only from PAUSE and only if the parser accepts control 1; the download restarts
        // with STATE.PAUSE, so pos is kept and the new request starts where the paused one
        // stopped.
        if (playState == STATE.PAUSE) {
            if (0 == ParseCtrlMedia(open_result, 1)) {
                if (isVideoDecodeRunning()) {
                    dlVideoDecodeThread.isPause = false;
                }
                if (isAudioDecodeRunning()) {
                    dlAudioDecodeThread.isPause = false;
                }
                playState = STATE.REFRESH;
                if (mCallBack != null) {
                    mCallBack.OnGetPlayState(playState);
                }
                StopDownload();
                StartDownload(STATE.PAUSE);
            } else {
                Log.e(TAG, "ParseCtrlMedia error");
            }
        }
    }

    public void Play() {
        if (playState == STATE.STOP) {
            // A session that ended by itself reached STOP without Stop(), so its parser is closed
            // here before a new one replaces the handle.
            synchronized (this) {
                if (dlFileThread != null && 0 != dlFileThread.closeResult) {
                    dlFileThread.closeResult = ParseClose(open_result);
                }
            }
            // Opens with a null file name; this class then supplies the data only through
            // ParseInput.
            open_result = ParseOpen(null);
            if (0 == ParseStart(open_result, 1)) {
                playState = STATE.REFRESH;
                if (mCallBack != null) {
                    mCallBack.OnGetPlayState(playState);
                }
                mVideoFrames.clear();
                mAudioFrames.clear();

                if (isVideoDecodeRunning()) {
                    dlVideoDecodeThread.isPause = false;
                }
                if (isAudioDecodeRunning()) {
                    dlAudioDecodeThread.isPause = false;
                }
                StopDownload();
                // STATE.STOP makes the new download thread reset pos to 0, so the file is fetched
                // again from its first byte.
                StartDownload(STATE.STOP);
            } else {
                Log.e(TAG, "ParseStart error");
            }
        }
    }

    void StartDecode() {
        // Each decode thread is created only when absent or stopped, so calling this for every
        // frame costs two checks.
        if (!isVideoDecodeRunning()) {
            dlVideoDecodeThread = new DLVideoDecodeThread(mVideoFrames, imageView, new DLVideoDecodeThread.OnlyFrameDecodeExitListener() {
                @Override
                public void onFrameLoadFinished() {
                    // Whichever decode thread finishes second sees the other no longer running and
                    // sets STOP; the audio listener below mirrors this rule.
                    if (!dlAudioDecodeThread.isRunning) {
                        mStopLock.lock();
                        playState = STATE.STOP;
                        if (mCallBack != null) {
                            mCallBack.OnGetPlayState(playState);
                        }
                        mStopLock.unlock();
                    }

                }
            });
            dlVideoDecodeThread.start();
        }
        if (!isAudioDecodeRunning()) {
            dlAudioDecodeThread = new DLAudioDecodeThread(mAudioFrames, new DLAudioDecodeThread.OnlyFrameDecodeExitListener() {
                @Override
                public void onFrameLoadFinished() {
                    if (!dlVideoDecodeThread.isRunning) {
                        mStopLock.lock();
                        playState = STATE.STOP;
                        if (mCallBack != null) {
                            mCallBack.OnGetPlayState(playState);
                        }
                        mStopLock.unlock();
                    }
                }
            });
            dlAudioDecodeThread.start();
        }
    }

    void StopDecode() {
        // Signals both decode threads by clearing isRunning and interrupting them; it does not
        // wait for them to end.
        if (isVideoDecodeRunning()) {
            dlVideoDecodeThread.isRunning = false;
            dlVideoDecodeThread.interrupt();
        }
        if (isAudioDecodeRunning()) {
            dlAudioDecodeThread.isRunning = false;
            dlAudioDecodeThread.interrupt();
        }
    }

    void StartDownload(STATE state) {
        // isDownloadRunning turns false as soon as StopDownload sets iExit, so a new thread can
        // start while the old one is still unwinding; mThreadLock keeps them in order.
        if (!isDownloadRunning()) {
            dlFileThread = new DLFileThread(state);
            dlFileThread.start();
        }
    }

    void StopDownload() {
        if (isDownloadRunning()) {
            // Only flags and interrupts: the thread leaves at its next iExit check, or through
            // InterruptedException if it was still waiting for the lock.
            dlFileThread.iExit = true;
            dlFileThread.interrupt();
        }
    }

    class DLFileThread extends Thread {

        boolean iExit;
        /**
         * Nonzero means the parser is still open and may be fed or closed; 0 means ParseClose
         * succeeded or decodeFrameFail marked the session as closed.
         */
        int closeResult = -1;
        /**
         * STOP restarts from byte 0; PAUSE keeps pos and continues from it.
         */
        STATE state;
        /**
         * Prebuilt exception thrown only to reach the catch block, which marks the run as failed
         * so the finally block can retry.
         */
        IOException e = new IOException();

        DLFileThread(STATE state) {
            this.state = state;
        }

        @Override
        public void run() {
            InputStream is = null;
            HttpURLConnection httpConn = null;
            boolean isException = false;
            try {
                // Interruptible, so a thread stopped while queued behind an older download exits
                // without touching the parser.
                mThreadLock.lockInterruptibly();
                if (!iExit && 0 != closeResult) {
                    if (state == STATE.STOP) {
                        pos = 0;
                    }
                    URL httpUrl = new URL(url);
                    // This first connection only learns the total size, with short 5-second
                    // timeouts, and is disconnected before the ranged request.
                    httpConn = (HttpURLConnection) httpUrl.openConnection();
                    httpConn.setRequestMethod("GET");
                    httpConn.setConnectTimeout(5000);
                    httpConn.setReadTimeout(5000);
                    fileLength = httpConn.getContentLength();
                    // A negative size retries through the catch; pos past the end resets pos to 0
                    // and retries; pos equal to the size ends the thread because nothing is left
                    // to fetch.
                    if (fileLength < 0) {
                        Log.e(TAG, "download fileLength error, fileLength: " + fileLength);
                        // 抛异常来接力
                        throw e;
                    } else if (pos > fileLength) {
                        Log.e(TAG, "download fileLength error, pos: " + pos + ", fileLength: " + fileLength);
                        pos = 0;
                        // 抛异常来接力
                        throw e;
                    } else if (fileLength == pos) {
                        Log.e(TAG, "download had finished");
                        return;
                    }

                    httpConn.disconnect();

                    httpConn = (HttpURLConnection) httpUrl.openConnection();
                    httpConn.setRequestProperty("Content-Type", "application/octet-stream");
                    httpConn.setRequestProperty("Connection", "Keep-Alive");
                    httpConn.setReadTimeout(20000);
                    httpConn.setConnectTimeout(20000);
                    // Requests only the bytes not yet fed; with pos 4096 and fileLength 10000 the
                    // header is bytes=4096-10000.
                    httpConn.setRequestProperty("Range", "bytes=" + pos + "-" + fileLength);
                    Log.d(TAG, pos + "--" + fileLength);
                    byte[] buff = new byte[1024];
                    is = httpConn.getInputStream();
                    int len;
                    while ((len = is.read(buff)) > 0) {
                        int ret;
                        // Holding this monitor keeps Stop and Play from running ParseClose between
                        // the closeResult check and ParseInput.
                        synchronized (FileDownloadParser.this) {
                            if (0 == closeResult) {
                                Log.e(TAG, "ParseInput error, closeResult: " + closeResult);
                                break;
                            }
                            if (iExit) {
                                Log.e(TAG, "download thread iExit=true");
                                break;
                            }
                            ret = ParseInput(open_result, buff, len);
                        }
                        // A nonzero parse result ends the download without counting the chunk in
                        // pos.
                        if (0 != ret) {
                            Log.e(TAG, "ParseInput error, ret= " + ret);
                            break;
                        }
                        pos += len;

                        // A second check lets a stop that arrived during ParseInput end the loop
                        // before the next blocking read.
                        if (iExit) {
                            Log.e(TAG, "download thread iExit=true");
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                isException = true;
            } catch (InterruptedException e) {
                // An interrupt while waiting for mThreadLock lands here; isException stays false,
                // so there is no retry.
                e.printStackTrace();
            } finally {

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                if (pos == fileLength) {
                    Log.d(TAG, "download finish");
                }
                // Retries only after an IOException with bytes still missing, the parser open and
                // no stop request; state PAUSE keeps pos, and the recursive call runs on this same
                // thread.
                if (isException && pos != fileLength && 0 != closeResult && !iExit) {
                    playState = STATE.REFRESH;
                    state = STATE.PAUSE;
                    run(); // 如果因为网络问题而中断，重新运行
                }
                Log.d(TAG, "download thread exit");
                // mThreadLock is reentrant, so each nested retry acquired it once more and each
                // level's finally releases one hold; the check skips unlocking when the lock was
                // never obtained.
                if (mThreadLock.isHeldByCurrentThread()) {
                    mThreadLock.unlock();
                }
            }

        }
    }

    public void InitParam(String url, ImageView imageView) {
        // Must precede Play: sets the source URL and view and creates the two frame queues shared
        // with the decode threads.
        this.url = url;
        this.imageView = imageView;
        mVideoFrames = Collections.synchronizedList(new ArrayList<FileStartCallback>());
        mAudioFrames = Collections.synchronizedList(new ArrayList<FileStartCallback>());
    }

    /**
     * 解码回调
     */
    public void decodeFrameSuccess(int in_iMediaType, int in_dwBufLen, byte[] in_pBuffer,
                                   int id, int iAudioSampleRate, int iAudioChNum) {
        // Frames arriving after Stop are dropped; every other frame sets PLAY and reports it
        // again.
        if (playState == STATE.STOP) {
            return;
        }

        playState = STATE.PLAY;
        if (mCallBack != null) {
            mCallBack.OnGetPlayState(playState);
        }

        // Starts the decode threads on the first frame, or again if they have stopped.
        StartDecode();

        FileStartCallback frame = new FileStartCallback();
        frame.in_iMediaType = in_iMediaType;
        frame.in_dwBufLen = in_dwBufLen;
        frame.in_pBuffer = in_pBuffer;
        // Media type 0 goes to the video queue with id as its codec; any other type goes to the
        // audio queue with sample rate and channel count.
        if (frame.in_iMediaType == 0) {
            frame.iVideoCodecId = id;
            mVideoFrames.add(frame);
        } else {
            frame.iAudioCodecId = id;
            frame.iAudioSampleRate = iAudioSampleRate;
            frame.iAudioChNum = iAudioChNum;
            mAudioFrames.add(frame);
        }

    }

    public void decodeFrameFail(int errCode) {
        Log.e(TAG, "decodeFrameFail invoke: errCode= " + errCode);
        // Only code 0xff ends the session: closeResult 0 stops further ParseInput calls and makes
        // Stop and Play skip ParseClose, and both decoders get onlyFramesDecodeExit set and are
        // unpaused.
        if (errCode == 0xff) {
            if (isDownloadRunning()) {
                dlFileThread.closeResult = 0;
            }
            StopDownload();
            if (isVideoDecodeRunning()) {
                dlVideoDecodeThread.onlyFramesDecodeExit = true;
                dlVideoDecodeThread.isPause = false;
            }
            if (isAudioDecodeRunning()) {
                dlAudioDecodeThread.onlyFramesDecodeExit = true;
                dlAudioDecodeThread.isPause = false;
            }
        }
    }

    public void Pause() {
        // Pauses only from PLAY and only if the parser accepts control 0; holding mStopLock keeps
        // a decode thread's finish from setting STOP midway.
        mStopLock.lock();
        if (playState == STATE.PLAY) {
            if (0 == ParseCtrlMedia(open_result, 0)) {
                playState = STATE.PAUSE;
                if (mCallBack != null) {
                    mCallBack.OnGetPlayState(playState);
                }
                // The download stops while paused; Resume starts a new thread that continues from
                // pos.
                StopDownload();
                if (isVideoDecodeRunning()) {
                    dlVideoDecodeThread.isPause = true;
                }
                if (isAudioDecodeRunning()) {
                    dlAudioDecodeThread.isPause = true;
                }
            } else {
                Log.e(TAG, "ParsePause error");
            }
        }
        mStopLock.unlock();
    }

    public STATE GetPlayState() {
        return playState;
    }

    private boolean isVideoDecodeRunning() {
        return dlVideoDecodeThread != null && dlVideoDecodeThread.isRunning;
    }

    private boolean isAudioDecodeRunning() {
        return dlAudioDecodeThread != null && dlAudioDecodeThread.isRunning;
    }

    private boolean isDownloadRunning() {
        return dlFileThread != null && !dlFileThread.iExit;
    }

    public void Stop() {
        // Does nothing when already STOP; otherwise STOP is set first so decodeFrameSuccess drops
        // late frames, then the threads are stopped and the parser is closed.
        if (playState != STATE.STOP) {
            playState = STATE.STOP;
            if (mCallBack != null) {
                mCallBack.OnGetPlayState(playState);
            }
            StopDownload();

            StopDecode();

            if (isVideoDecodeRunning()) {
                dlVideoDecodeThread.shutDownNow();
            }

            synchronized (this) {
                if (dlFileThread != null && 0 != dlFileThread.closeResult) {
                    // Storing the ParseClose result in closeResult ends the download loop at its
                    // next chunk and keeps Play from closing this handle again.
                    if (0 == (dlFileThread.closeResult = ParseClose(open_result))) {
                        Log.d(TAG, "Stop: ParseClose success");
                    } else {
                        Log.e(TAG, "Stop: ParseClose error");
                    }
                }
            }
        }
    }

    public void Replay() {
        // Stop always leaves playState at STOP, so the following Play always passes its STOP check
        // and opens a new parser.
        Stop();
        Play();
    }

}
