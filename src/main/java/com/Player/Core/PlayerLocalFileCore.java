/*
 * Plays a local MP4 file with Android's MediaPlayer onto a caller-supplied SurfaceView and sizes
 * that view from the video and the screen orientation. InitParam must run first: it stores the
 * path, points the metadata retriever at it and registers the surface callback. Play resets and
 * synchronously prepares the player, then starts it at the current Speed. When the surface is
 * destroyed, the position is saved and playback stopped; when the surface is recreated, the player
 * is prepared again, restarted and seeked back. When isCalculateSpeedBySec is set, Speed also
 * scales reported positions, durations and seek targets.
 */
package com.Player.Core;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.Player.Source.TMp4FileInfo;
import com.Player.Source.Utility;
import com.stream.Mp4StreamParser;

import java.io.IOException;

public class PlayerLocalFileCore {

    private MediaPlayer mediaPlayer;
    public boolean IsPausing = false;

    /**
     * Surface size read in surfaceCreated, with the two values swapped in landscape; while either
     * is 0, changeVideoSize does nothing.
     */
    private int mwidth;
    private int mheight;

    public boolean isLoop = false;
    private MediaMetadataRetriever metadataRetriever;
    private SurfaceView sv_main_surface;

    private int CurrentPlayTime = 0;
    private String Mp4FileName = "";
    private Activity mContext;
    /**
     * Last error: -9 for I/O failures, -11 for timeouts, 3 for any other player error; it is 0
     * until an error occurs.
     */
    private int errState;
    public boolean isFullScreen = true;
    /**
     * Frame rate taken from GetMp4FileInfo; ControlMp4PlaySpeed divides a requested rate by it to
     * get Speed.
     */
    public int OriginFrameRate;
    public float Speed = 1;
    public boolean isCalculateSpeedBySec = true;
    /**
     * Playback position in milliseconds, saved when the surface is destroyed and sought back to
     * when it returns.
     */
    private int position;
    private boolean isSurfaceDestoryed = false;
    private boolean isPrepared = false;
    public PlayerLocalFileCore(Activity tempmContext) {
        metadataRetriever = new MediaMetadataRetriever();
        mediaPlayer = new MediaPlayer();
        mContext = tempmContext;
    }

    /**
     * Ties the player's life to the surface: display binding and resizing on creation, and stop
     * plus resume bookkeeping across destruction.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(sv_main_surface.getHolder());
            }
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mwidth = sv_main_surface.getWidth();
                mheight = sv_main_surface.getHeight();
            } else {
                mwidth = sv_main_surface.getHeight();
                mheight = sv_main_surface.getWidth();
            }

            changeVideoSize();
            if (mediaPlayer != null) {
                // surfaceDestroyed called stop(), which leaves the player unable to start until it
                // is reset and prepared again, so that is done here first.
                if (isSurfaceDestoryed) {
                    ResetAndPrepare();
                    // State 0 means neither playing nor paused, so a video that was paused stays
                    // paused and is only sought to its saved position.
                    if (isPrepared && GetPlayerState() == 0) {
                        mediaPlayer.start();
                        ControlMp4PlayMultipleSpeed(Speed);
                    }
                    if (isPrepared && position >= 0) {
                        mediaPlayer.seekTo(position);
                    }
                    isSurfaceDestoryed = false;
                }
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {


        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                // The position is read before stop() so that surfaceCreated can restore it.
                position = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
                isSurfaceDestoryed = true;
            }
        }
    };

    /**
     * 函数功能：初始化参数
     */
    public void InitParam(String Mp4FileName, SurfaceView sv_main_surface) {
        this.Mp4FileName = Mp4FileName;
        this.sv_main_surface = sv_main_surface;
        this.sv_main_surface.setZOrderOnTop(true);
        this.sv_main_surface.setZOrderMediaOverlay(true);
        this.sv_main_surface.getHolder().setFormat(PixelFormat.TRANSPARENT);
        metadataRetriever.setDataSource(Mp4FileName);
        this.sv_main_surface.getHolder().removeCallback(surfaceCallback);
        this.sv_main_surface.getHolder().addCallback(surfaceCallback);

    }

    /**
     * In portrait, the video is scaled to fit inside the surface by dividing both sides by the
     * larger of the width and height ratios, which keeps the aspect ratio. For example, a
     * 1920x1080 video on a 1080x1920 surface has ratios 1.78 and 0.56, so it becomes 1080x608. In
     * landscape, the view fills the display's pixel size, and the full-screen flag is re-added
     * only when isFullScreen is set.
     */
    public void changeVideoSize() {
//获取显示区域和视频文件的宽高
       if (mwidth==0||mheight==0||mediaPlayer==null)return;
        int width = mwidth;
        int heigth = mheight;
        int vWidth = mediaPlayer.getVideoWidth();
        int vHeight = mediaPlayer.getVideoHeight();
        //根据视频的属性调整SurfaceView的宽高大小
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
         if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                float max = Math.max((float) vWidth / (float) width, (float) vHeight / (float) heigth);
                vWidth = (int) Math.ceil((float) vWidth / max);
                vHeight = (int) Math.ceil((float) vHeight / max);
            }
            else
         {
             if (isFullScreen){
                 mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
             }
             vWidth=mContext.getResources().getDisplayMetrics().widthPixels;
             vHeight=mContext.getResources().getDisplayMetrics().heightPixels;
        }

//设置SurfaceView的宽高,使其适应视频文件的大小
       ViewGroup.LayoutParams lp = sv_main_surface.getLayoutParams();
        lp.width = vWidth;
        lp.height = vHeight;
        sv_main_surface.setLayoutParams(lp);
    }

    /**
     * Negative times are ignored. With isCalculateSpeedBySec, the target is multiplied by Speed,
     * the inverse of getCurrentPosition; at Speed 2 a seek to 5000 moves the player to 10000 ms.
     */
    public void SeekFilePos(int tmpSeekTime) {
        if (tmpSeekTime >= 0) {
            if (mediaPlayer != null) {
                if (isCalculateSpeedBySec)
                    mediaPlayer.seekTo((int) (tmpSeekTime * Speed));
                else
                    mediaPlayer.seekTo(tmpSeekTime);
            }
        }

    }

    public void Pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            IsPausing = true;
        }
    }

    /**
     * Resumes only after Pause set IsPausing, then applies Speed again to the running player.
     */
    public void Resume() {
        if (mediaPlayer != null && IsPausing == true) {
            mediaPlayer.start();
            IsPausing = false;
            ControlMp4PlayMultipleSpeed(Speed);
        }

    }

    /**
     * reset() returns the player to its idle state so the data source can be set again, which is
     * why the listeners are installed again on every call. On success isPrepared is true; on an
     * IOException it is false and errState is -9.
     */
    private void ResetAndPrepare() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(Mp4FileName);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The error is mapped from the extra code: MEDIA_ERROR_IO becomes -9,
                    // MEDIA_ERROR_TIMED_OUT becomes -11, and anything else becomes 3. Returning false
                    // lets MediaPlayer also call the completion listener.
                    switch (extra) {
                        case MediaPlayer.MEDIA_ERROR_IO:
                            errState = -9;
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            errState = -11;
                            break;
                        default:
                            errState = 3;
                            break;
                    }
                    return false;
                }
            });
            // Looping follows isLoop as it stands at prepare time; later changes take effect on
            // the next Play or surface re-creation.
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {

                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Compares the new video size with the stored surface size and resizes the
                    // view only when they differ.
                    if (width != mwidth || height != mheight)
                        changeVideoSize();
                }
            });

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare is synchronous; an IOException is printed and leaves the player
            // unprepared, which isPrepared records, reported as the I/O error (-9).
            mediaPlayer.prepare();
            isPrepared = true;
        } catch (IOException e) {
            isPrepared = false;
            errState = -9;
            e.printStackTrace();
        }
    }

    /**
     * Starting happens only if preparation succeeded, so a missing file leaves the player idle and
     * GetLastErrorCode returns -9.
     */
    public void Play() {
        if (mediaPlayer != null) {
            ResetAndPrepare();
            if (!isPrepared)
                return;
            mediaPlayer.start();
            ControlMp4PlayMultipleSpeed(Speed);
        }
    }

    public void Stop() {
        if (mediaPlayer != null) {
            try {
                // stop() in a state that does not allow it throws; the exception is printed so
                // that Release can still go on.
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After release the field is null, so every other method either does nothing or returns 0.
     */
    public void Release() {
        if (mediaPlayer != null) {
            Stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 1：播放中，6：暂停，0：其他
    public int GetPlayerState() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                return 1;
            else if (IsPausing == true)
                return 6;
            else return 0;
        } else {
            return 0;
        }
    }

    public int GetLastErrorCode() {
        return errState;
    }

    /**
     * With isCalculateSpeedBySec, the player position is divided by Speed; at Speed 2 a player
     * position of 10000 ms reports 5000.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            if (isCalculateSpeedBySec)
                return (int) (position / Speed);
            else
                return position;
        } else
            return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            int duration = mediaPlayer.getDuration();
            if (isCalculateSpeedBySec)
                return (int) (duration / Speed);
            else
                return duration;
        } else
            return 0;
    }

    public Bitmap getBitmap() {
        // The position is converted from milliseconds to the microseconds that getFrameAtTime
        // expects, and the closest frame is taken.
        return metadataRetriever.getFrameAtTime((long) (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0) * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
    }

    /**
     * Returns null for an empty name. The parser's fps becomes OriginFrameRate, which also resets
     * Speed to 1 through setFrameRate.
     */
    public TMp4FileInfo GetMp4FileInfo(String Mp4FileName) {
        if (TextUtils.isEmpty(Mp4FileName))
            return null;
        Mp4StreamParser tmpStreamParser = new Mp4StreamParser();
        Log.d("GetMp4FileInfo", "GetMp4FileInfo is " + Mp4FileName);
        TMp4FileInfo mp4fileinfo = tmpStreamParser.GetMp4FileInfo(Mp4FileName);
        setFrameRate(mp4fileinfo, mp4fileinfo.fps);
        return mp4fileinfo;
    }

    public void SetCurrentPlayTime(int CurrentPlayTime) {
        this.CurrentPlayTime = CurrentPlayTime;
    }

    /**
     * The time is refreshed only while playing; paused or stopped playback formats 0.
     */
    public String GetCurrentPlayTime() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            CurrentPlayTime = mediaPlayer.getCurrentPosition();
            return Utility.FormateTime(CurrentPlayTime);
        }
        return Utility.FormateTime(0);
    }

    /**
     * Speed is the ratio of the requested rate to the file's rate; for example, 50 against an
     * original 25 gives 2.0.
     */
    public int ControlMp4PlaySpeed(int frameRate) {
        Speed = (float) frameRate / OriginFrameRate;
        return ControlMp4PlayMultipleSpeed(Speed);
    }

    /**
     * Speed is stored even when it is not applied, so Play and Resume use it later. Values of 0 or
     * below, and Android versions before 6.0, return 0 because PlaybackParams needs API 23. The
     * speed reaches the player only while it is playing; otherwise the result is still 1.
     */
    public int ControlMp4PlayMultipleSpeed(float timeSpeed) {
        Speed = timeSpeed;
        if (Speed <= 0)
            return 0;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)// 6.0才用
            return 0;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(Speed);// 1.0f是正常播放，0.8f是慢放，1.5是快放
                mediaPlayer.setPlaybackParams(params);
                if (IsPausing)
                    mediaPlayer.pause();
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * totaltime is the number of frames divided by fps, in milliseconds, with a minimum of 1000.
     * For example, 250 frames at 25 fps gives 10000, while 10 frames gives 400, which is raised to
     * 1000.
     */
    private void setFrameRate(TMp4FileInfo mp4fileinfo, int frameRate) {
        try {
            this.OriginFrameRate = frameRate;
            ControlMp4PlaySpeed(frameRate);
            mp4fileinfo.totaltime = (int) (mp4fileinfo.totalframenum * 1.0 / frameRate * 1000);
            if (mp4fileinfo.totaltime < 1000)
                mp4fileinfo.totaltime = 1000;
            mp4fileinfo.fps = frameRate;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
