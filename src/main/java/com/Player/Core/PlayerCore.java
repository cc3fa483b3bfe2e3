/*
 * Drives one camera or file playback session: it picks a SourceInterface implementation that talks
 * to the device or stream, pairs it with a DecodeDisplay that renders into the given ImageView,
 * and forwards control, talk, PTZ, download and configuration calls to that source or, for most
 * configuration calls, to a temporary one. Play requests prepare the display and source on the
 * caller's thread, connect on a worker thread, and on success send an empty message to
 * DecodeDisplayhandler, which starts the display on the thread that constructed this object.
 * Shared flags coordinate the threads: Isopening blocks overlapping requests, isConnectingCam
 * stops repeat connects until a stop, and isStoping blocks new requests while Stop or StopAsync
 * tears the source down under the source's own lock. StopAsync can replay the most recent Play or
 * PlayP2P request that arrived while it was stopping. Most forwarding methods return a fixed
 * fallback value when no source exists.
 */
package com.Player.Core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Core.Utils.CommenUtil;
import com.Player.Source.AudioDecodeListener;
import com.Player.Source.CustomIntface;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.HlsMediaSource;
import com.Player.Source.LoadProgeressListener;
import com.Player.Source.LogOut;
import com.Player.Source.Mp4RecordInfo;
import com.Player.Source.Mp4Source;
import com.Player.Source.NewLiveSource;
import com.Player.Source.OnP2PDataListener;
import com.Player.Source.OwspLiveSource;
import com.Player.Source.SetPPTAudioListener;
import com.Player.Source.SetRecodeVideoListener;
import com.Player.Source.SetSnapListener;
import com.Player.Source.SourceInterface;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCustomData;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.Player.Source.Utility;
import com.Player.web.request.ConnectInfo;
import com.Player.web.websocket.HardDecodeTools;
import com.stream.Mp4StreamParser;
import com.video.h264.AudioToUpCallBack;
import com.video.h264.DecodeDisplay;
import com.video.h264.OnFrameChangeListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放SDK核心类
 **/
public class PlayerCore {

    /**
     * 解码的 cpu核心数
     **/
    public static int decodeCpuNums = 2;
    /**
     * 每隔多少帧丢帧处理(ps.直播中会丢帧处理，其它模式不处理)
     **/
    public static int LostFrameMax = 75;
    /**
     * 最大yuv缓存数据帧，超过会丢帧处理
     **/
    public static int LoseYuvMax = 10;
    /**
     * 连接sdk超时时间
     **/
    public static int CONNECT_OUTTIME = 30 * 1000;
    /**
     * Decides what GetPlayerState reports when no source exists: 0 until the first Stop or
     * StopAsync that gets past its early return, 2 afterwards. Nothing in this class sets it back
     * to true.
     */
    private boolean firststate = true;
    /**
     * The single active source. Play methods create or reuse it, Stop and StopAsync null it while
     * holding its own lock, and almost every control method forwards to it and returns a fixed
     * fallback value when it is null.
     */
    private SourceInterface mSourceControl = null;//视频的控制资源类
    public DecodeDisplay decodedisplay;//展示解码以后的数据
    private ImageView ImageViewObj;

    /**
     * Set at the start of each play request and checked first, so a second request while one is
     * still being set up returns at once (true in most variants). It is cleared on setup failure,
     * at the end of several connect threads, and by DecodeDisplayhandler once the display starts.
     */
    private boolean Isopening = false;
    /**
     * Read by the talk-start methods to pick the uplink codec: 2, 3, 4 and 5 select PCMA (21),
     * ADPCM (23), ADPCM_DJ (26) and AAC (20); the initial -1 and any other value fall back to
     * PCMA.
     */
    public int audiotype = -1;
    /**
     * Overwritten with the EncodeType of every video frame that GetNextVideoFrame obtains from the
     * source.
     */
    public int videotype = 0;
    /**
     * Kept across connects: the Play and live PlayP2P connect threads enable the audio stream
     * after a successful connect only while this is false, and CloseAudio and OpenAudio set it
     * even when nothing is playing.
     */
    public boolean voicePause = false;
    public boolean ThreadisTrue = false;
    public boolean PPTisover = true;
    /**
     * Set by Pause and cleared by Resume, Stop, StopAsync and the DeviceNo-based PlayTimeFile
     * variants; while set, PlayCoreGetCameraPlayerState reports 6 unless the source state is 11.
     */
    public boolean IsPausing = false;
    public static final byte AUDIOPPT_PCM = 0;
    public static final byte AUDIOPPT_G711A = 1;
    public static final byte AUDIOPPT_JUNJIADPCM = 4;
    public int audioppttype = 0;

    public String myAdrress;
    public String myUsername;
    public String myPassword;
    public int myPort;
    public int framerate = 6;
    public int CurrentPlayTime = 0;
    public int AllFileTime = 0;
    public int SeekTpye = 2;
    public int iSeekTime = Integer.MIN_VALUE;
    public Context mContext;
    public String FilenamePrefix = "";
    public boolean IsSnapPicture = false;
    public boolean IsSnapVideo = false;
    public boolean IsOnPauseSnapVideo = false;
    public boolean Isinplayback = false;
    public boolean IsPPTaudio = false;
    public boolean DoublePPT = false;
    public String ALBUM_PATH;
    public String VIDEO_PATH;
    public String PictureName = "";
    public int FrameRate = 6;
    public String DeviceNo;
    /**
     * 设备码流类型
     * **/
    int MediaStreamType = 1;
    public boolean isWriteMp4Data = false;

    //移动命令宏
    public static final byte CORE_MD_STOP = 0;
    /**
     * PTZ command codes passed to SetPtz and SetPtzEx; SetPtz treats code 0 (CORE_MD_STOP) as the
     * end of a movement and every other code as movement in progress.
     */
    public static final byte CORE_MD_LEFT = 11;
    public static final byte CORE_MD_RIGHT = 12;
    public static final byte CORE_MD_UP = 9;
    public static final byte CORE_MD_DOWN = 10;

    public static final byte CORE_UP_LEFT = 35;//左上
    public static final byte CORE_UP_RIGHT = 36;//右上
    public static final byte CORE_DOWN_LEFT = 37;//左下
    public static final byte CORE_DOWN_RIGHT = 38;//右下
    public static final byte CORE_ZOOMIN = 6;  //放大
    public static final byte CORE_ZOOMOUT = 5;
    public static final byte CORE_FOCUSIN = 7;
    public static final byte CORE_FOCUSOUT = 8;  //焦距调节

    public static final byte CORE_CircleIN = 13;    //开启光圈
    public static final byte CORE_CircleOUT = 14;  //关闭光圈

    //音频格式宏
    public static final int NPC_D_MON_CODEC_ID_AUDIO_AAC = 20;
    /**
     * Codec ids handed to the source's StartPPtTalk; the talk-start methods choose only among
     * PCMA, ADPCM, ADPCM_DJ and AAC, PCMA being the default.
     */
    public static final int NPC_D_MON_CODEC_ID_AUDIO_PCMA = 21;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_ADPCM = 23;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_G726 = 24;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_AMRNB = 25;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ = 26;

    public static final int CORE_Circle_PREEST = 39;   //恢复预设
    public static final int NPC_D_MON_PTZ_CMD_SET_PRESET = 15;    //设置预设点
    public static final int NPC_D_MON_PTZ_CMD_CLE_PRESET = 16;      //删除预设点

    /**
     * 云台校准时间。
     */
    public static final int NPC_D_MON_CSD_PTZ_CMD_UTC_SET = 102;

    /**
     * 正常播放
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_TYPE_NORMAL = 0;
    /**
     * 快放(视频录像回放)
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_TYPE_FAST = 1;
    /**
     * 慢放（视频录像回放）
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_TYPE_SLOW = -1;

    /**
     * 正常播放速度
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_NORMAL = 0;
    /**
     * 2 倍（快放），慢放时为 1/2
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_TWO = 1;
    /**
     * 4 倍（快放），慢放时为 1/4
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_FOUR = 2;
    /**
     * 8 倍（快放），慢放时为 1/8
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_EIGTH = 3;
    /**
     * 16 倍（快放），慢放时为 1/16
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_SIXTEEN = 4;
    /**
     * 32 倍（快放），慢放时为 1/32
     */
    public static final int NPC_D_MON_CSD_PLAYBACK_SPEED_THIRTTWO = 5;

    /**
     * ServerType values. tmpPlay maps CCHSERVER to NewLiveSource, OWSPSERVER to OwspLiveSource,
     * HLSSERVER to HlsMediaSource and anything else to Mp4Source; PlayDemo and PlayP2PDemo have no
     * HLS branch, so HLSSERVER gets Mp4Source there.
     */
    public final static int CCHSERVER = 0;
    public final static int OWSPSERVER = 1;
    public final static int HLSSERVER = 2;

    /**
     * Defaults to CCHSERVER; the two-argument constructor sets it, several play and download
     * methods act differently for CCHSERVER, and SeekFilePos also checks it for the value 100.
     */
    public int ServerType = 0;
    public String PlayerUrl = "";
    /**
     * Bytes of video counted in the current measuring window of GetNextVideoFrame; FrameBitRate
     * holds the result of the last completed window.
     */
    public int VideoBitRate = 0;
    public int FrameBitRate = 0;
    /**
     * Zero means no measuring window is open, and the next GetNextVideoFrame call then clears
     * VideoBitRate and starts timing; play requests, Stop and StopAsync reset it to zero.
     */
    public long LastCountTime = 0;
    public long AVCountTime = 0;
    public TVideoFile videofile;
    /**
     * Id of the current recording download returned by the source; 0 means none, and the download
     * query methods return -1 while it is 0.
     */
    public int iDownloadId = 0;
    // RGB565 每一像素占用 16 位（2个字节），R:G:B = 5:6:5 （2字节）
    // R:5 ， G:6 ， B:5
    // RGB32 每一像素占用 32 位（四个字节）（每个通道8位）
    // RGBA 分别表示：红、绿、篮和Alpha
    public static int FMT_RGB565 = 1, FMT_RGBA32 = 4;
    /**
     * Pixel format used for display output; starts as RGB565 and is changed only through
     * SetFMT_RGB.
     */
    public int FMT_RGB = FMT_RGB565;

    /**
     * True after any PTZ command other than 0 is sent through SetPtz; a command 0 clears it after
     * a 35 ms pause on the caller's thread.
     */
    public boolean PtzControling = false;
    private int PlayModel = 0;
    private boolean OpenLog = false;
    private boolean OpenFFmpegLog = false;
    public int PowerLeft = 100;
    /**
     * Packed version number that GetDongJiDeviceVersion turns into text; while it is 0 or less,
     * that method returns the stored DeviceVersion string unchanged.
     */
    public int DeviceVersionNo = 0;
    public String DeviceVersion = "Unknow";

    public int PlayerSamplingRate = 8000;
    public int RecordSamplingRate = 8000;
    public int RecordVocSize = 640;
    /**
     * Set when a source has been stopped and cleared by every play request;
     * PlayCoreGetCameraPlayerState reports 4 while it is set, unless a stop is still running.
     */
    public boolean isStop = false;
    public boolean isReady = true;
    /**
     * True while Stop or StopAsync is tearing down the source. Play requests refuse to start and
     * PlayCoreGetCameraPlayerState reports 7 meanwhile. StopAsync clears it on its worker thread,
     * Stop before it returns.
     */
    public boolean isStoping = false;
    /**
     * When isStartAlarm is set, PlayAddress without a file starts alarm listening after connecting
     * and sets isAlarmming; Stop and StopAsync then stop listening on a separate thread and clear
     * isAlarmming.
     */
    public boolean isStartAlarm = false;
    private boolean isAlarmming = false;//是否报警
    public boolean iCustom = false;
    public boolean isKLPlay = false;//是否是KL摄像头
    /**
     * When true, successful connects in Play, the live PlayP2P and PlayAddress without a file
     * store CameraQueryChInfo's result in tDevNodeInfor, which getStreamType and the one-argument
     * CameraSwitchChannel need.
     */
    public boolean isQueryDevInfo = false;//是否查询设备信息
    public boolean bCleanLastView = true;
    public int DisplayMode = 0;

    /**
     * Cleared when a Play connect thread starts; while false, GetPlayerState turns source state 1
     * into 5 and PlayCoreGetCameraPlayerState turns source state 2 into 10.
     */
    public boolean isHaveVideodata = false;

    public int Videorecordtime = 20 * 60;
    public boolean bcycle = false;
    public String connectType = "";

    AudioDecodeListener audioDecodeListener;

    public Mp4RecordInfo mp4RecordInfo = null;
    public AudioToUpCallBack audioToUpCallBack = null;

    /**
     * Last connect progress value passed to setProgress or advanced by its timer; Play resets it
     * to 0 before its checks.
     */
    public int connectProgress = 0;
    public LoadProgeressListener loadProgeressListener;

    /**
     * 是否硬解码
     */
    private boolean isHardwareDecode = false;
    public HardDecodeTools.SupportHardDecodeInterface supportHardDecodeInterface;
    /**
     * Set by Play and the PlayP2P variants, cleared by Stop and StopAsync. If a play request sets
     * it again while the StopAsync worker is stopping the source, the worker replays that request
     * afterwards.
     */
    public boolean isPlayOpt;
    /**
     * Set by connect threads under the source lock and cleared only by Stop and StopAsync, so a
     * repeated Play or PlayP2P without a stop in between ends its thread without connecting. In
     * tmpPlay it also keeps a connected non-CCH source from being replaced.
     */
    public boolean isConnectingCam;//是否正在请求连接
    public OnFinishListener onFinishListener;
    private OnFrameChangeListener onFrameChangeListener;

    /**
     * 停止线程回调接口。
     */
    private StopAsyncRunnable mStopAsyncRunnable;

    public String RecordMark = "";
    public SetSnapListener setSnapListener;

    /**
     * Only stored here; the listener reaches a display on the next play request, which passes it
     * to the display it prepares.
     */
    public void setOnFrameChangeListener(OnFrameChangeListener onFrameChangeListener) {
        this.onFrameChangeListener = onFrameChangeListener;
    }

    public DeviceGetVersionCallBack deviceGetVersionCallBack;

    public boolean isRecordWhenPPT = true;
    /**
     * 是否使用新的录制模式，默认true。
     */
    public static boolean isNewRecordMode = true;

    public int RecordEncodePcmBitRate = 16 * 1024;

    /**
     * Builds the default snapshot and recording folders under the app's external storage folder.
     * The Handler fields are created during construction too, and a no-argument Handler binds to
     * the current thread's Looper, so construction must happen on a thread that has one.
     */
    public PlayerCore(Context tempmContext) {
        mContext = tempmContext;
        Log.i("PlayerCore", "new  PlayerCore   ");
        ALBUM_PATH = getDefaultAlbumPath(tempmContext);
        VIDEO_PATH = getDefaultVideoPath(tempmContext);
    }

    /**
     * Both default paths end in "/", the same form that SetAlbumPath and SetVideoPath enforce for
     * custom paths.
     */
    public static String getDefaultAlbumPath(Context tempmContext) {
        return CommenUtil.getExternalStorageFile(tempmContext) + "/snapshot/";
    }

    public static String getDefaultVideoPath(Context tempmContext) {
        return CommenUtil.getExternalStorageFile(tempmContext) + "/videorecord/";
    }

    /**
     * Same as the one-argument constructor but also sets ServerType, which decides the source
     * class tmpPlay creates.
     */
    public PlayerCore(Context tempmContext, int tmpSeverType) {
        mContext = tempmContext;
        ServerType = tmpSeverType;
        Log.i("PlayerCore", "new  PlayerCore   ");
        ALBUM_PATH = getDefaultAlbumPath(tempmContext);
        VIDEO_PATH = getDefaultVideoPath(tempmContext);
    }

    /**
     * Leaves mContext and both default paths null.
     */
    @SuppressWarnings("unused")
    private PlayerCore() {
        Log.i("PlayerCore", "new  PlayerCore   ");
    }

    public void setAudioToUpCallBack(AudioToUpCallBack audioToUpCallBack) {
        this.audioToUpCallBack = audioToUpCallBack;
    }

    /**
     * Records a replay of itself in mStopAsyncRunnable before any checks, so a call refused
     * because StopAsync is running still happens once that stop finishes. A call while stopping or
     * while the source reports camera state 1 returns false; otherwise tmpPlay does the work.
     */
    public boolean Play() {
        if (mStopAsyncRunnable != null) {
            mStopAsyncRunnable = null;
            System.gc();
        }
        mStopAsyncRunnable = new StopAsyncRunnable() {
            @Override
            public void onAsyncStop() {
                Play();
            }
        };
        isPlayOpt = true;

        if (isStoping) {
            Log.e("isStoping", "isStoping  正在停止中。。。。。");
            return false;
        }
        // State 1 is the one the log below calls connecting; connectProgress is reset even when
        // the call is then refused.
        int state = PlayCoreGetCameraPlayerState();
        connectProgress = 0;
        if (state == 1) {
            Log.d("PlayCoreGetCameraPlayerState", "state  正在连接中。。。。。。");
            return false;
        }
        return tmpPlay();
    }

    /**
     * Prepares on the caller's thread and connects on a new thread. Returns true after starting
     * that thread, or at once when another request is already opening, and false only if
     * preparation throws. The outcome arrives later: DecodeDisplayhandler starts the display on
     * success, and Isopening is cleared either way.
     */
    private boolean tmpPlay() {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            // Starts a fresh bitrate window for GetNextVideoFrame and clears the cached connection
            // type so GetConnectedType asks the new source.
            FrameBitRate = 0;
            AVCountTime = 0;
            LastCountTime = 0;
            isStop = false;
            connectType = "";
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            // A preview image set with setPreSnap is checked for here and, if the file exists,
            // decoded and shown on the thread that owns DecodeDisplayhandler; nothing is shown
            // when that handler or the view is missing.
            if (!TextUtils.isEmpty(snapPath)) {
                File file = new File(snapPath);
                if (file.exists() && DecodeDisplayhandler != null) {// 如果存在快照,显示快照图片
                    DecodeDisplayhandler.post(new Runnable() {
                        public void run() {
                            if (ImageViewObj != null) {
                                ImageViewObj.setImageBitmap(BitmapFactory.decodeFile(snapPath));
                            }
                        }
                    });
                }
            }

            if (ServerType == CCHSERVER) {
                // For the CCH server an existing source object is reused and re-initialised. The
                // other server types get a fresh source unless one is still connected.
                if (mSourceControl == null) {
                    mSourceControl = new NewLiveSource();
                }
                mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
            } else if (mSourceControl != null && isConnectingCam) {
                // A source that is still connected is kept until the player is stopped.
            } else if (ServerType == OWSPSERVER) {
                mSourceControl = new OwspLiveSource();
                mSourceControl.InitParam(DeviceNo, this);
            } else if (ServerType == HLSSERVER) {
                mSourceControl = new HlsMediaSource();
                mSourceControl.InitParam(DeviceNo, this);
            } else {
                mSourceControl = new Mp4Source(MediaStreamType);
                mSourceControl.InitParam(DeviceNo, this);

            }
            Thread Threadplay = new Thread(new Runnable() {
                // run is synchronized on the runnable itself, which is new for every request, so
                // it does not serialise separate requests; the lock on mSourceControl together
                // with isConnectingCam does that.
                public synchronized void run() {
                    isHaveVideodata = false;

                    if (mSourceControl == null) {
                        Isopening = false;
                        return;
                    }
                    // Stop and StopAsync take the same lock, so a stop waits until a connect
                    // already inside the source's Play returns.
                    synchronized (mSourceControl) {
                        if (isConnectingCam) {//防止Play()重复调用
                            Isopening = false;
                            return;
                        }
                        isConnectingCam = true;
                        if (mSourceControl != null) {
                            boolean ret = mSourceControl.Play();
                            Log.e("createCamera Play...", mSourceControl.getCamreaHandler() + "--" + DeviceNo);
                            if (ret) {
                                if (DecodeDisplayhandler != null) {
                                    // An empty message tells DecodeDisplayhandler to start the
                                    // display and clear Isopening on its own thread.
                                    DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                                }

                                if (isQueryDevInfo) {
                                    tDevNodeInfor = CameraQueryChInfo();
                                }

                                // Media type 1 is the one CloseAudio and OpenAudio use for audio;
                                // it is enabled after connecting only if audio was not muted
                                // before.
                                if (!voicePause) {
                                    Log.i("PlayCtrlMediaStream", "PlayCtrlMediaStream 1");
                                    PlayCtrlMediaStream(1, 1);
                                } else {
                                    Log.i("PlayCtrlMediaStream", "PlayCtrlMediaStream 0");
                                }
                            } else {
                                Isopening = false;
                            }
                        }
                    }
                    // Cleared on every path out of the thread, success included, so a new request
                    // can start even before the handler message has run.
                    Isopening = false;
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return true;
    }

    /**
     * File playback. Only the CCH type creates or re-initialises a source here; other types play
     * the file on whatever source already exists, and the thread just clears Isopening if there is
     * none. It returns false after the thread starts and its thread has no isConnectingCam check.
     */
    private synchronized boolean tmpPlay(TVideoFile tmpvideofile) {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            videofile = tmpvideofile;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening = false;
                return false;
            }
            isStop = false;
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                if (mSourceControl == null) {
                    mSourceControl = new NewLiveSource();
                }
                mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
            }
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    if (mSourceControl == null) {
                        Isopening = false;
                        return;
                    }
                    boolean ret = mSourceControl.Play(videofile);
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                        }

                    } else {
                        Isopening = false;
                    }
                }

            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }


    /**
     * 根据文件播放.
     *
     * @param tmpvideofile
     * @return true or false
     *
     */
    public synchronized boolean Play(TVideoFile tmpvideofile) {
        return tmpPlay(tmpvideofile);
    }

    /**
     * p2p方式连接播放
     *
     * @param iVendorId
     * @param umid
     * @param sDevUserName
     * @param sDevPwd
     * @param iChNo
     * @param iStreamNo
     * @return true or false
     *
     */
    public synchronized boolean PlayP2P(final int iVendorId, final String umid, final String sDevUserName, final String sDevPwd, final int iChNo, final int iStreamNo) {

        try {
            if (mStopAsyncRunnable != null) {
                mStopAsyncRunnable = null;
                System.gc();
            }
            // Stored before the stopping check, so a StopAsync in progress replays this exact P2P
            // request when it finishes.
            mStopAsyncRunnable = new StopAsyncRunnable() {
                @Override
                public void onAsyncStop() {
                    PlayP2P(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo);
                }
            };
            isPlayOpt = true;

            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                return false;
            }
            if (Isopening) {
                return true;
            }

            Isopening = true;
            // Stop runs after Isopening is set and clears isConnectingCam, so the connect thread
            // below is not turned away by the previous session's flag.
            Stop();
            isStop = false;
            connectType = "";
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            // A new source is always created for P2P. Any previous source has been stopped above.
            mSourceControl = new NewLiveSource();
            mSourceControl.InitParam(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType, this);
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {

                    // On success the channel query and audio enable run before the display
                    // message, so the display is started only after those calls return.
                    if (mSourceControl != null) {
                        synchronized (mSourceControl) {
                            if (isConnectingCam) {//防止PlayP2P()重复调用
                                Isopening = false;
                                return;
                            }
                            isConnectingCam = true;
                            if (mSourceControl != null) {
                                boolean ret = mSourceControl.PlayP2P();
                                if (ret) {

                                    if (isQueryDevInfo) {
                                        tDevNodeInfor = CameraQueryChInfo();
                                    }

                                    if (!voicePause) {
                                        Log.i("PlayCtrlMediaStream", "PlayCtrlMediaStream 1");
                                        PlayCtrlMediaStream(1, 1);
                                    } else {
                                        Log.i("PlayCtrlMediaStream", "PlayCtrlMediaStream 0");
                                    }


                                    if (DecodeDisplayhandler != null) {
                                        DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                                    }

                                } else {
                                    Isopening = false;
                                }
                            }
                        }
                    }
                    Isopening = false;
                }
            });
            Threadplay.start();

        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        // Returns false even after the connect thread starts; true only means another request was
        // already opening.
        return false;
    }

    /**
     * @discription: p2p方式连接播放
     * @params umid:主机号
     * @params sDevUserName:设备用户名
     * @params sDevPwd:设备密码
     * @params iChNo:通道号
     * @params iStreamNo:码流号
     */
    public synchronized boolean PlayP2P(String umid, final String sDevUserName, final String sDevPwd, final int iChNo, final int iStreamNo) {
        // The vendor id comes from vendorID, which treats 16-character ids and ids beginning with
        // xm in any letter case as HZXM.
        return PlayP2P(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, iStreamNo);
    }

    /**
     * @discription: p2p方式播放设备保存的视频文件，码流号为1
     * @params umid:主机号
     * @params sDevUserName:设备用户名
     * @params sDevPwd:设备密码
     * @params iChNo:通道号
     * @params tmpvideofile:设备保存下来的视频文件
     */
    public synchronized boolean PlayP2P(String umid, String sDevUserName, String sDevPwd, final int iChNo, TVideoFile tmpvideofile) {
        return PlayP2P(umid, sDevUserName, sDevPwd, iChNo, 1, tmpvideofile);
    }

    /**
     * Only the CCH type builds a new P2P source for the file; other types let the existing source
     * play it, and nothing plays if none exists. The request is recorded for StopAsync replay like
     * the live variant, but no Stop is issued first.
     */
    public synchronized boolean PlayP2P(
            final String umid, final String sDevUserName, final String sDevPwd, final int iChNo, final int iStreamNo, final TVideoFile tmpvideofile) {

        try {
            if (mStopAsyncRunnable != null) {
                mStopAsyncRunnable = null;
                System.gc();
            }
            mStopAsyncRunnable = new StopAsyncRunnable() {
                @Override
                public void onAsyncStop() {
                    PlayP2P(umid, sDevUserName, sDevPwd, iChNo, iStreamNo, tmpvideofile);
                }
            };
            isPlayOpt = true;

            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                return false;
            }
            if (Isopening) {
                return true;
            }

            Isopening = true;
            videofile = tmpvideofile;
            isStop = false;
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType, this);
            }
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {

                    if (mSourceControl != null) {
                        synchronized (mSourceControl) {
                            if (isConnectingCam) {//防止PlayP2P()重复调用
                                Isopening = false;
                                return;
                            }
                            isConnectingCam = true;
                            if (mSourceControl != null) {
                                boolean ret = mSourceControl.PlayP2P(videofile);
                                if (ret) {
                                    if (DecodeDisplayhandler != null) {
                                        DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                                    }
                                } else {
                                    Isopening = false;
                                }
                            }
                        }
                    }
                    Isopening = false;
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }

    /**
     * 播放下一个文件.
     *
     * @param tmpvideofile
     * @return false
     *
     */
    public synchronized boolean PlayNextFile(final TVideoFile tmpvideofile) {
        // Starts the switch on a new thread and returns false in every case; without a source at
        // call time nothing is started.
        if (mSourceControl != null) {
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    mSourceControl.PlayNextFile(tmpvideofile);
                }
            });
            Threadplay.start();
        }
        return false;
    }

    /**
     * 根据局域网地址播放(videofile != null)
     *
     * @param sDevAddr
     * @param iDevPort
     * @param sDevUserName
     * @param sDevPwd
     * @param iChNo
     * @param iStreamNo
     * @param tmpvideofile
     * @return ture or false
     */
    public synchronized boolean PlayAddress(final int iVendorId, final String sDevAddr, final int iDevPort, final String sDevUserName
            , final String sDevPwd, final int iChNo, final int iStreamNo, TVideoFile tmpvideofile) {
        // Only CCH creates a source from the address here; other types hand the file to the
        // existing source, and the thread counts a missing source as failure. Unlike the overload
        // without a file, a connected source is not stopped first.
        try {
            if (Isopening) {
                return true;
            }

            Isopening = true;
            videofile = tmpvideofile;
            // The stopping check comes after Isopening is set, so Isopening is cleared again
            // before returning here.
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening = false;
                return false;
            }
            isStop = false;
            connectType = "";
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType, this);
            }
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    boolean ret = mSourceControl != null && mSourceControl.PlayAddress(videofile);
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                        }

                    } else {
                        Isopening = false;
                    }
                }

            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }

    /**
     * 按时间段播放录像文件
     **/
    public synchronized boolean PlayTimeFile(TVideoFile tmpvideofile, final TDateTime tPlayBeginTime, final TDateTime tPlayEndTime) {
        // Writes the begin and end times into the caller's file object, since videofile is the
        // same instance, narrowing year and month to short and the rest to byte. Unlike the other
        // play methods, the source's PlayTimeFile runs on the caller's thread, so this call blocks
        // until it answers.
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            videofile = tmpvideofile;

            videofile.syear = (short) tPlayBeginTime.iYear;
            videofile.smonth = (short) tPlayBeginTime.iMonth;
            videofile.sday = (byte) tPlayBeginTime.iDay;
            videofile.shour = (byte) tPlayBeginTime.iHour;
            videofile.sminute = (byte) tPlayBeginTime.iMinute;
            videofile.ssecond = (byte) tPlayBeginTime.iSecond;

            videofile.eyear = (short) tPlayEndTime.iYear;
            videofile.emonth = (short) tPlayEndTime.iMonth;
            videofile.eday = (byte) tPlayEndTime.iDay;
            videofile.ehour = (byte) tPlayEndTime.iHour;
            videofile.eminute = (byte) tPlayEndTime.iMinute;
            videofile.esecond = (byte) tPlayEndTime.iSecond;

            // GetPlayerState reports 1 only when the source state is 1 and video data has arrived;
            // state 1 without data reads as 5, so such a source is not stopped here.
            if (GetPlayerState() == 1)//MediaStreamPlayer.PLAYER_STATE_CONNECTED
                Stop();
            isStop = false;
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            // Time playback from a file is only possible on the CCH server. Any other type logs an
            // error, clears Isopening and returns false.
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
            } else {
                Log.e("PlayerCore", "PlayTimeFile ServerType error.");
                Isopening = false;
                return false;
            }
            // Converts the file description, now holding the requested times, into the record-info
            // form the source takes.
            TRecFileInfo tTimeFileInfo = CopyVideoFile_2_RecFileInfo(tmpvideofile);
            boolean ret = mSourceControl.PlayTimeFile(tTimeFileInfo, tPlayBeginTime, tPlayEndTime);
            if (ret) {
                if (DecodeDisplayhandler != null) {
                    DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                }
            } else {
                Isopening = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }


    /**
     * 根据局域网地址播放(videofile == null)
     *
     * @param sDevAddr
     * @param iDevPort
     * @param sDevUserName
     * @param sDevPwd
     * @param iChNo
     * @param iStreamNo
     * @return ture or false
     */
    public synchronized boolean PlayAddress(final int iVendorId, final String sDevAddr, final int iDevPort, final String sDevUserName
            , final String sDevPwd, final int iChNo, final int iStreamNo) {
        // Always builds a new NewLiveSource from the address, whatever ServerType is. After a
        // successful connect the thread optionally queries channel info, starts alarm listening
        // and collects custom data, all on that thread, in that order.
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            if (GetPlayerState() == 1)//MediaStreamPlayer.PLAYER_STATE_CONNECTED
                Stop();
            isStop = false;
            connectType = "";
            // Checked after Stop: a synchronous Stop that completes clears isStoping, so this
            // catches a StopAsync worker still running; Isopening was already set and is cleared
            // again.
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening = false;
                return false;
            }
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            mSourceControl = new NewLiveSource();
            mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType, this);
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayAddress();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                        }

                        if (isQueryDevInfo) {
                            tDevNodeInfor = CameraQueryChInfo();
                        }
                        if (isStartAlarm) {
                            isAlarmming = true;
                            CameraStartGetAlarmInfo();
                        }

                        if (iCustom) {
                            // Runs the three list queries and hands the collected lists to the
                            // CustomIntface callback, all on this connect thread.
                            getCustomData(sDevAddr, sDevUserName);
                        }
                    } else {
                        Isopening = false;
                    }
                }

            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }

    /**
     * CCH服务视频播放
     *
     * @param sStreamSrvIpaddr 服务器IP地址，即注册过来的ip地址
     * @param iStreamSrvPort 服务器通信（播放端媒体流）端口，即注册过来的Media_port端口
     * @param sCameraId 用户名（设备ID号）
     * @param iVendorId 厂商id
     * @param iConnMode 连接类型
     * @param sConnParam 连接参数
     */
    public synchronized boolean PlayDemo(final String sStreamSrvIpaddr, final int iStreamSrvPort, final String sCameraId
            , final int iVendorId, final int iConnMode, final String sConnParam) {
        // For CCH, connects through the given stream server arguments; OWSP and every other type
        // ignore them and use DeviceNo. The thread has no isConnectingCam check, and the call
        // returns false after it starts.
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening = false;
                return false;
            }
            isStop = false;
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(sStreamSrvIpaddr, iStreamSrvPort, sCameraId, iVendorId, iConnMode, sConnParam);
            } else if (ServerType == OWSPSERVER) {
                mSourceControl = new OwspLiveSource();
                mSourceControl.InitParam(DeviceNo, this);
            } else {
                mSourceControl = new Mp4Source(MediaStreamType);
                mSourceControl.InitParam(DeviceNo, this);
            }
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayDemo();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                        }
                    } else {
                        Isopening = false;
                    }
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }

    /**
     * P2P服务视频播放
     *
     * @param sStreamSrvIpaddr 服务器IP地址，即注册过来的ip地址
     * @param iStreamSrvPort 服务器通信（播放端媒体流）端口，即注册过来的Media_port端口
     * @param sCameraId 用户名（设备ID号）
     * @param iVendorId 厂商id
     * @param iConnMode 连接类型
     * @param sConnParam 连接参数
     */
    public synchronized boolean PlayP2PDemo(final String sStreamSrvIpaddr, final int iStreamSrvPort, final String sCameraId
            , final int iVendorId, final int iConnMode, final String sConnParam) {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening = false;
                return false;
            }
            isStop = false;
            if (decodedisplay == null) {
                decodedisplay = new DecodeDisplay();
            }
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(sStreamSrvIpaddr, iStreamSrvPort, sCameraId, iVendorId, iConnMode, sConnParam);
            } else if (ServerType == OWSPSERVER) {
                mSourceControl = new OwspLiveSource();
                mSourceControl.InitParam(DeviceNo, this);
            } else {
                mSourceControl = new Mp4Source(MediaStreamType);
                mSourceControl.InitParam(DeviceNo, this);
            }
            // A second stopping check after the source is built; if it triggers, the new source
            // stays in mSourceControl without being played.
            if (isStoping) {
                Isopening = false;
                return false;
            }
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayP2PDemo();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                        }
                    } else {
                        Isopening = false;
                    }
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }


    /**
     * @param tmpDeviceNo 参数是DeviceNo就是url
     * @param ImageViewObj 用于播放图像的控件
     */
    public void InitParam(String tmpDeviceNo, ImageView ImageViewObj) {

        // The stream type comes from parsing DeviceNo, and any exception from the parse reaches
        // the caller, unlike the three-argument overload, which falls back to a given value.
        // Nothing connects here; the next play request uses these values.
        DeviceNo = tmpDeviceNo;
        MediaStreamType = ConnectInfo.changetoConnectInfo(tmpDeviceNo).DevStreamNo;
        this.ImageViewObj = ImageViewObj;
    }

    /**
     * @param tmpDeviceNo 参数是DeviceNo就是url
     * @param tmpMediaStreamType 解析url失败时使用的码流参数
     * @param ImageViewObj 播放显示的view
     */
    public void InitParam(String tmpDeviceNo, int tmpMediaStreamType, ImageView ImageViewObj) {
        DeviceNo = tmpDeviceNo;
        try {
            MediaStreamType = ConnectInfo.changetoConnectInfo(tmpDeviceNo).DevStreamNo;

        } catch (Exception e) {
            // Used only when parsing DeviceNo throws.
            MediaStreamType = tmpMediaStreamType;
        }
        this.ImageViewObj = ImageViewObj;
    }


    public int getMediaStreamType() {
        return MediaStreamType;
    }

    /**
     * Takes effect the next time a source is initialised; the one-argument CameraSwitchChannel
     * also changes it after a successful switch.
     */
    public void setMediaStreamType(int mediaStreamType) {
        MediaStreamType = mediaStreamType;
    }

    //设置是否清除上次显示画面。
    public void SetbCleanLastView(boolean tempbCleanLastView) {
        bCleanLastView = tempbCleanLastView;
    }

    //获取解码有序队列里面数的数量
    public long getDataCount() {
        // 0 when no display exists, as after Stop or StopAsync.
        if (decodedisplay == null) {
            return 0;
        } else {
            return decodedisplay.getDataCount();
        }
    }

    public synchronized void Stop() {
        // The session flags and counters are reset even when there is nothing to stop, so
        // isConnectingCam is always cleared for the next connect.
        isConnectingCam = false;
        isPlayOpt = false;
        FrameBitRate = 0;
        AVCountTime = 0;
        LastCountTime = 0;
        connectType = "";
        IsOnPauseSnapVideo = false;

        // Returns here if a stop is already running or no source exists; the flags above are
        // already reset by then.
        if (isStoping || mSourceControl == null) {
            return;
        }
        if (isStartAlarm && isAlarmming) {
            // Alarm listening is stopped on its own thread, so this method does not wait for that
            // call.
            new Thread() {
                public void run() {
                    CameraStopGetAlarmInfo();
                }
            }.start();
            isAlarmming = false;

        }
        isStoping = true;

        try {
            // From here on GetPlayerState reports 2 instead of 0 whenever no source is set.
            firststate = false;
            // The display is stopped and released before the source; the next play request creates
            // a new one.
            if (decodedisplay != null) {
                decodedisplay.Stop();

                decodedisplay = null;
            }
            if (mSourceControl != null) {
                // This is the lock connect threads hold, so the stop waits for a connect in
                // progress. isStoping is cleared only on this path, after the source's Stop
                // returns; if that call throws, the flag stays set.
                synchronized (mSourceControl) {
                    if (mSourceControl != null) {
                        IsPausing = false;
                        mSourceControl.Stop();

                        isStop = true;
                        mSourceControl = null;
                        tDevCodec = null;
                        FrameBitRate = 0;
                        isStoping = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created on the constructing thread; StopAsync posts the replayed play request to it, so the
     * replay runs on that thread.
     */
    private Handler stopHandler = new Handler();

    /**
     * 异步停止。
     */
    public synchronized void StopAsync() {
        // Resets the same state as Stop, including isPlayOpt, so the worker replays only a play
        // request made after this point.
        isConnectingCam = false;
        isPlayOpt = false;
        FrameBitRate = 0;
        AVCountTime = 0;
        LastCountTime = 0;
        connectType = "";
        IsOnPauseSnapVideo = false;

        if (isStoping || mSourceControl == null) {
            return;
        }
        if (isStartAlarm && isAlarmming) {
            new Thread() {
                public void run() {
                    CameraStopGetAlarmInfo();
                }
            }.start();
            isAlarmming = false;

        }
        isStoping = true;

        try {
            firststate = false;
            if (decodedisplay != null) {
                decodedisplay.Stop();

                decodedisplay = null;
            }
            // The source is stopped on this worker, so the caller returns at once; the display was
            // already stopped on the caller's thread.
            Thread threadstop = new Thread() {
                @Override
                public void run() {
                    if (mSourceControl != null) {
                        synchronized (mSourceControl) {
                            if (mSourceControl != null) {
                                IsPausing = false;
                                mSourceControl.Stop();

                                isStop = true;
                                mSourceControl = null;
                                tDevCodec = null;
                                FrameBitRate = 0;
                            }
                            // Cleared on every path of the worker, which lets refused play
                            // requests run again.
                            isStoping = false;
                            // isPlayOpt is true again only if Play or PlayP2P ran after StopAsync
                            // began; those calls returned false because isStoping was set, and the
                            // replay posted here runs the most recent one.
                            if (isPlayOpt){
                                stopHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mStopAsyncRunnable!=null){
                                            mStopAsyncRunnable.onAsyncStop();
                                        }
                                    }
                                });
                            }
                        }

                    } else {
                        isStoping = false;
                    }
                }
            };
            threadstop.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void Realse() {
    }

    /**
     * Bound to the constructing thread's Looper. Connect threads send it an empty message on
     * success; handling it starts the display and clears Isopening, and clears Isopening alone
     * when the display has been released meanwhile.
     */
    Handler DecodeDisplayhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (decodedisplay != null) {
                decodedisplay.Play();
                isStop = false;
                Isopening = false;
            }
            Isopening = false;
            super.handleMessage(msg);
        }
    };

    public String TempVideoName = "";

    /**
     * IsPausing changes only when a source exists to pause or resume.
     */
    public void Pause() {
        if (mSourceControl != null) {
            mSourceControl.Pause();
            IsPausing = true;
        }
    }

    public void Resume() {
        if (mSourceControl != null) {
            mSourceControl.Resume();
            IsPausing = false;
        }
    }

    public void SetAlbumPath(String TempALBUM_PATH) {
        // Adds a trailing "/" when missing, so "pics" becomes "pics/"; a null path throws
        // NullPointerException. This overload also clears any custom picture name.
        if (!TempALBUM_PATH.endsWith("/"))
            TempALBUM_PATH = TempALBUM_PATH + "/";
        ALBUM_PATH = TempALBUM_PATH;
        PictureName = "";
    }

    public void SetAlbumPath(String TempALBUM_PATH, String TempPictureName) {
        if (!TempALBUM_PATH.endsWith("/"))
            TempALBUM_PATH = TempALBUM_PATH + "/";
        ALBUM_PATH = TempALBUM_PATH;
        PictureName = TempPictureName;
    }

    public void SetVideoPath(String TempVIDEO_PATH) {
        if (!TempVIDEO_PATH.endsWith("/"))
            TempVIDEO_PATH = TempVIDEO_PATH + "/";
        VIDEO_PATH = TempVIDEO_PATH;
    }

    public void SetVideoPathAndMark(String TempVIDEO_PATH, String RecordMark) {
        if (!TempVIDEO_PATH.endsWith("/"))
            TempVIDEO_PATH = TempVIDEO_PATH + "/";
        VIDEO_PATH = TempVIDEO_PATH;
        this.RecordMark = RecordMark;
    }

    public void SetVideoPath(String TempVIDEO_PATH, String TempVideoName) {
        if (!TempVIDEO_PATH.endsWith("/"))
            TempVIDEO_PATH = TempVIDEO_PATH + "/";
        VIDEO_PATH = TempVIDEO_PATH;
        this.TempVideoName = TempVideoName;
    }

    public void SetVideoPathAndMark(String TempVIDEO_PATH, String TempVideoName, String RecordMark) {
        if (!TempVIDEO_PATH.endsWith("/"))
            TempVIDEO_PATH = TempVIDEO_PATH + "/";
        VIDEO_PATH = TempVIDEO_PATH;
        this.TempVideoName = TempVideoName;
        this.RecordMark = RecordMark;
    }

    public void SetSnapPicture(boolean SnapPicture, String TempFilenamePrefix) {
        IsSnapPicture = SnapPicture;
        FilenamePrefix = TempFilenamePrefix;
    }

    public void SetSnapPicture(boolean SnapPicture) {
        IsSnapPicture = SnapPicture;
    }

    public boolean GetIsSnapPicture() {
        return IsSnapPicture;
    }

    /**
     * Starting a recording first asks the source for a forced I-frame, before the flag is set;
     * starting or stopping also clears the paused-recording flag.
     */
    public void SetSnapVideo(boolean SnapVideo, String TempFilenamePrefix) {
        if (SnapVideo)
            RequForceIFrame();
        IsOnPauseSnapVideo = false;
        IsSnapVideo = SnapVideo;
        FilenamePrefix = TempFilenamePrefix;
    }

    public void SetSnapVideo(boolean SnapVideo) {
        if (SnapVideo)
            RequForceIFrame();
        IsSnapVideo = SnapVideo;
        IsOnPauseSnapVideo = false;
    }

    public boolean GetIsSnapVideo() {
        return IsSnapVideo;
    }


    public void onPauseSnapVideo(boolean isOnPauseSnapVideo) {
        IsOnPauseSnapVideo = isOnPauseSnapVideo;
    }

    public boolean snapVideoIsOnPause() {
        return IsOnPauseSnapVideo;
    }

    public void SetPtz(int PtzCmd, int PtzData) {
        try {
            if (mSourceControl == null) {
                return;

            }
            mSourceControl.SetPtz(PtzCmd, PtzData);
            // Command 0 is CORE_MD_STOP: the caller's thread sleeps 35 ms before PtzControling is
            // cleared. Any exception, including an interrupted sleep, is printed and swallowed.
            if (PtzCmd == 0) {
                Thread.sleep(35);
                PtzControling = false;
            } else {
                PtzControling = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置回放速度
     *
     * @param type  值 ：NPC_D_MON_CSD_PLAYBACK_TYPE_*
     * @param level 值 ：NPC_D_MON_CSD_PLAYBACK_SPEED_*
     * @return
     */
    public int SetPlayBackSpeed(int type, int level) {
        // -1 with no source or when the source throws; otherwise the source's own result.
        int ret = -1;
        try {
            if (mSourceControl == null) {
                return ret;
            }
            ret = mSourceControl.setPlayBackSpeed(type, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 云台移动
     *
     * @param PtzCmd  Ptz命令
     * @param PtzData Ptz控制器
     */
    public void SetPtzEx(int PtzCmd, int PtzData) {
        try {
            if (mSourceControl == null) {
                return;

            }
            mSourceControl.SetPtzEx(PtzCmd, PtzData, 0, 0);//普通移动速度值为0
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 云台移动
     *
     * @param PtzCmd  Ptz命令
     * @param PtzData Ptz控制器
     */
    public int SetPtzEx(int PtzCmd, int PtzData, int in_dwPtzExtParam1, int in_dwPtzExtParam2) {
        // -1 with no source or when the source throws; otherwise the source's own result.
        try {
            if (mSourceControl == null) {
                return -1;
            }
            return mSourceControl.SetPtzEx(PtzCmd, PtzData, in_dwPtzExtParam1, in_dwPtzExtParam2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 常用锁控
     * 返回0 全部成功
     * 返回1 至少一个失败
     **/
    public int SendOpenLockCmd(String password) {
        // With no source it returns 0 without sending anything. The 35 ms pause comes before the
        // command, and any exception, including an interrupted sleep, gives 1.
        try {
            if (mSourceControl == null) {
                return 0;
            }
            Thread.sleep(35);
            return mSourceControl.SendOpenLockCmd(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 恢复预设命令
     **/
    public void SetDongJiControl(int PtzCmd, int PtzData) {
        // Uses the source's two-argument SetPtzEx, not the four-argument form that the SetPtzEx
        // methods of this class call.
        try {
            if (mSourceControl == null) {
                return;
            }
            mSourceControl.SetPtzEx(PtzCmd, PtzData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void RequForceIFrame() {
        if (mSourceControl == null) {
            return;

        }
        mSourceControl.RequForceIFrame();
    }

    public int GetDongJiPowerLeft() {
        return PowerLeft;

    }

    public String GetDongJiDeviceVersion() {
        // Splits the number into hundreds, tens and units: 123 gives "v1.2.3", 1234 gives
        // "v12.3.4". The result is stored in DeviceVersion, so it is still returned after the
        // number goes back to 0.
        if (DeviceVersionNo > 0)
            DeviceVersion = "v" + DeviceVersionNo / 100 + "."
                    + (DeviceVersionNo % 100) / 10 + "."
                    + ((DeviceVersionNo % 100) % 10);
        return DeviceVersion;
    }

    public void SetCurrentPlayTime(int CurrentPlayTime) {
        this.CurrentPlayTime = CurrentPlayTime;
    }

    /**
     * Falls back to formatting 0 when no display exists, such as after a stop.
     */
    public String GetCurrentPlayTime() {
        //返回播放时间
        return decodedisplay != null ? Utility.FormateTime(decodedisplay.GetCurrentPlayTime()) : Utility.FormateTime(0);
    }

    public int GetCurrentPlayTime_Int() {
        if (decodedisplay != null) {
            int tempTime = decodedisplay.GetCurrentPlayTime();
            return tempTime;
        } else {
            return 0;
        }
    }

    //获取当前时间戳
    public int GetCurrentTime_Int() {
        if (decodedisplay != null) {
            return decodedisplay.getCurrentTime();
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 whatever the source; getStreamType reads the queried channel info instead.
     */
    public int GetStreamType() {
        return 0;
    }

    public TSourceFrame GetNextVideoFrame() {
        // Opens a new measuring window at the first call after a reset.
        if (LastCountTime == 0) {
            VideoBitRate = 0;
            LastCountTime = System.currentTimeMillis();
        }
        TSourceFrame tmpFrame = null;
        if (mSourceControl != null) {
            tmpFrame = mSourceControl.GetNextVideoFrame();
            if (tmpFrame != null) {
                if (OpenLog) {
                    Log.d("tmpFrame.EncodeType", "tmpFrame.EncodeType:" + tmpFrame.EncodeType + ",tmpFrame.Framekind=" + tmpFrame.Framekind);
                    Log.d("tempFrame:", tmpFrame.iPTS + "");
                    Log.d("tmpFrame.width_height", tmpFrame.iVideoWidth + "---" + tmpFrame.iVideoHeight);
                }
                videotype = tmpFrame.EncodeType;
                VideoBitRate += tmpFrame.iLen;
            }

        }
        // Elapsed time is added on every call, with or without a frame. Once the window passes
        // 4000 ms, FrameBitRate becomes bytes × 8 / 4096, e.g. 512000 bytes give 1000, and the
        // window closes.
        AVCountTime += System.currentTimeMillis() - LastCountTime;
        LastCountTime = System.currentTimeMillis();
        if (AVCountTime > 4 * 1000) {
            FrameBitRate = (VideoBitRate * 8) / 4096;
            LastCountTime = 0;
            VideoBitRate = 0;
            AVCountTime = 0;
        }
        return tmpFrame;
    }

    public int GetVideoFrameLeft() {
        if (mSourceControl != null) {
            return mSourceControl.GetVideoFrameLeft();
        }
        return 0;
    }

    public TSourceFrame GetNextAudioFrame() {
        if (mSourceControl != null) {
            return mSourceControl.GetNextAudioFrame();
        }
        return null;
    }

    public int GetAudioFrameLeft() {
        if (mSourceControl != null) {
            return mSourceControl.GetAudioFrameLeft();
        }
        return 0;
    }

    public void SetplayerSamplingRate(int MyplayerSamplingRate) {
        PlayerSamplingRate = MyplayerSamplingRate;
    }

    public void SetRecordSamplingRate(int MyRecordSamplingRate) {
        RecordSamplingRate = MyRecordSamplingRate;
    }

    public void SetRecordVocSize(int MyRecordVocSize) {
        RecordVocSize = MyRecordVocSize;
    }

    public void SetPPTAudioType(int Myaudioppttype) {
        audioppttype = Myaudioppttype;
    }

    public TDevCodec CameraGetDevCodec() {
        if (mSourceControl != null) {
            return mSourceControl.CameraGetDevCodec();
        }

        return null;
    }

    public int CameraSetDevCodec(TDevCodec tDevCodec) {
        if (mSourceControl != null) {
            return mSourceControl.CameraSetDevCodec(tDevCodec);
        }

        return -1;
    }

    long slowFrameTime = 0;
    boolean isKLSetHighFrame = false;
    boolean isKLSetFrameing = false;

    /**
     * Cleared whenever the source is stopped.
     */
    TDevCodec tDevCodec;
    public int ControlMp4PlaySpeed = 0;
    public TDevNodeInfor tDevNodeInfor;
    CustomIntface customIntface;

    public int GetPlayFrameRate() {
        if (decodedisplay != null) {
            int frame = decodedisplay.GetPlayFrameRate();
            return frame;
        }

        return 0;
    }

    /**
     * Asks the source only while the cached value is empty; play requests and stops clear the
     * cache. Without a source it returns the empty string.
     */
    public String GetConnectedType() {
        if (mSourceControl != null && TextUtils.isEmpty(connectType)) {
            connectType = mSourceControl.GetConnectedType();
        }
        return connectType;
    }

    public int GetPlayFrameWidht() {
        if (decodedisplay != null) {
            return decodedisplay.GetFrameWidth();
        }
        return 0;
    }

    public int GetPlayFrameHeight() {
        if (decodedisplay != null) {
            return decodedisplay.GetFrameHeight();
        }
        return 0;
    }

    public int GetFrameRate() {
        return FrameRate;
    }

    public int GetFrameBitRate() {
        return FrameBitRate;
    }

    /**
     * Resets AllFileTime to 0 first, so the text shows 0 without a source, while
     * GetFileAllTime_Int keeps the last known value in that case.
     */
    public String GetFileAllTime() {
        AllFileTime = 0;
        if (mSourceControl != null) {
            AllFileTime = mSourceControl.GetFileAllTime();
        }
        return Utility.FormateTime(AllFileTime);
    }

    public int GetFileAllTime_Int() {
        if (mSourceControl != null) {
            AllFileTime = mSourceControl.GetFileAllTime();
        }
        return AllFileTime;
    }

    /**
     * 非直播模式的视频当前播放的时间点(毫秒)
     *
     * @return int
     *
     */
    public int GetPlayFile_CurPlayPos() {
        if (mSourceControl == null) {
            return 0;
        }
        return mSourceControl.GetPlayTimeFile_CurPlayPos();
    }

    /**
     * Source state 1 reads as 5 until video data has arrived; other states come from a second
     * query of the source. Without a source: 0 before any stop, 2 after.
     */
    public synchronized int GetPlayerState() {
        if (mSourceControl != null) {
            int ret = mSourceControl.GetSourceState();
            if (ret == 1) {
                if (!isHaveVideodata)//正在渲染....
                    return 5;
            }
            return mSourceControl.GetSourceState();
        }
        if (firststate) {
            return 0;
        } else {
            return 2;
        }

    }

    /**
     * Checks in order: stopping gives 7, stopped gives 4; with a source, paused gives 6 unless the
     * source state is 11, state 2 without video data gives 10, and -201 or -222 become 0. Without
     * a source, 0. A paused player whose source reports 2 returns 6.
     */
    public int PlayCoreGetCameraPlayerState() {

        if (isStoping) {
            return 7;
        }
        if (isStop) {
            return 4;
        }

        if (mSourceControl != null) {
            int state = mSourceControl.GetCameraPlayState();
            if (state != 11) {
                if (IsPausing) {
                    return 6;
                }
            }
            if (state == 2 && !isHaveVideodata)
                return 10;
            if (state == -201 || state == -222) {
                state = 0;
            }
            return state;
        }
        return 0;
    }

    /**
     * 非直播模式,播放时，可以快进/快退.
     *
     * @param tmpSeekTime int
     * @param tmpSeekTpye int
     * @return boolean
     */
    public boolean SeekFilePos(int tmpSeekTime, int tmpSeekTpye) {
        // Only when ServerType is 100 is the display clock moved, with the seek time taken as
        // seconds: 30 sets playTimeSev to 30 and the current play time to 30000.
        if (mSourceControl != null) {
            boolean ret = mSourceControl.SeekFilePos(tmpSeekTime, tmpSeekTpye);
            if (decodedisplay != null && ServerType == 100) {
                decodedisplay.playTimeSev = tmpSeekTime;
                decodedisplay.SetCurrentPlayTime(tmpSeekTime * 1000);
            }
            return ret;
        } else {
            Log.e("SeekFilePos", "mSourceControl==null");
            return false;
        }
    }

    /**
     * 摄像机播放控制
     *
     * @param command
     * @param type
     * @return mSourceControl 为空时返回 -1
     */
    public int CameraPlayControl(int command, int type) {
        if (mSourceControl != null) {
            int ret = mSourceControl.Camera_PlayControl(command, type);
            return ret;
        }
        return -1;
    }

    public void SetPlayModel(int tmpPlayModel) {
        PlayModel = tmpPlayModel;
    }

    public void SetDisplayMode(int tmpDisplayModel) {
        DisplayMode = tmpDisplayModel;
    }


    public int GetPlayModel() {
        return PlayModel;
    }

    public void SetPPtMode(boolean isdoubleppt) {
        DoublePPT = isdoubleppt;
    }

    public void SetOpenLog(boolean tmpOpenLog) {
        OpenLog = tmpOpenLog;
    }

    public boolean GetOpenLog() {
        return OpenLog;
    }

    public void SetOpenFFmpegLog(boolean tmpOpenFFmpegLog) {
        OpenFFmpegLog = tmpOpenFFmpegLog;
    }

    public boolean GetOpenFFmpegLog() {
        return OpenFFmpegLog;
    }

    public void SetFMT_RGB(int tmpFMT_RGB) {
        FMT_RGB = tmpFMT_RGB;
    }

    /**
     * 发送音频数据
     *
     * @param pInBuffer  数据
     * @param length     数据长度
     * @param isEncode   是否编码
     * @return >0 发送成功，否则失败
     */
    public int SendPPTAudio(ByteBuffer pInBuffer, int length, int isEncode) {
        // Any positive result from the source becomes 1; zero and negative results pass through
        // unchanged, and -1 means no source.
        if (mSourceControl != null) {
            int ret = mSourceControl.SendPPTAudio(pInBuffer, length, isEncode);
            if (ret <= 0) {
                return ret;
            }
            return 1;
        }
        return -1;
    }


    /**
     * Only state 2 counts, so a connection without video yet (10) or a paused one (6) is not
     * treated as playing.
     */
    public boolean isPlayed() {
        return PlayCoreGetCameraPlayerState() == 2;
    }

    /**
     * 获取是否正在对讲
     *
     * @return bool
     */
    public boolean GetIsPPT() {
        return IsPPTaudio;
    }

    /**
     * 获取声音是否已关闭
     *
     * @return
     */
    public boolean GetIsVoicePause() {
        return voicePause;
    }

    /**
     * @discrip关闭声音.
     **/
    public void CloseAudio() {
        // The audio stream command is sent only while playing, but voicePause is stored in every
        // case, so a later connect also leaves audio off.
        if (isPlayed())
            PlayCtrlMediaStream(0, 1); //音频
        voicePause = true;
    }

    /**
     * @discrip打开声音.
     */
    public void OpenAudio() {
        if (isPlayed())
            PlayCtrlMediaStream(1, 1); //音频
        voicePause = false;

    }


    /**
     * @discrip设置是否有对讲.
     **/
    public void SetIsPPT(boolean IsPPTaudio) {
        // Only the flag and the display's audio capture change; no talk session is started or
        // stopped on the source.
        this.IsPPTaudio = IsPPTaudio;
        if (IsPPTaudio) {
            if (decodedisplay != null) {
                decodedisplay.StartRecordAudio();
            }
        } else {
            if (decodedisplay != null) {
                decodedisplay.StopRecordAudio();
            }
        }
    }

    public int StartPPTAudio() {
        return StartPPTAudio(-1);
    }

    public int StartPPTAudio(SetPPTAudioListener setPPTAudioListener) {
        return StartPPTAudio(-1, true, setPPTAudioListener);
    }

    public int StartPPTAudio(int iChNo) {
        return StartPPTAudio(iChNo, true, null);
    }

    /**
     * 开始对讲
     *
     * @param iChNo             预览的通道号
     * @param isRecordWhenPPT   是否要在开始对讲时开启录音
     * @param setPPTAudioListener 设置对讲结果回调
     * @return
     */
    public int StartPPTAudio(final int iChNo, boolean isRecordWhenPPT, final SetPPTAudioListener setPPTAudioListener) {
        // Returns 1 as soon as a source exists and the worker starts; the real talk result reaches
        // only the listener, on the worker thread. IsPPTaudio is set up front only when recording
        // is wanted, and reset if starting fails.
        this.isRecordWhenPPT = isRecordWhenPPT;
        if (isRecordWhenPPT) {
            IsPPTaudio = true;
        }

        LogOut.d("StartPPTAudio", "StartPPTAudio .........00000000000000\n");
        if (mSourceControl != null) {
            new Thread() {
                @Override
                public void run() {
                    int audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
                    if (audiotype == 2)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
                    else if (audiotype == 3)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
                    else if (audiotype == 4)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;
                    else if (audiotype == 5)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_AAC;

                    long t1 = System.currentTimeMillis();
                    LogOut.d("StartPPTAudio", "StartPPTAudio ....1111111111....." + audioencodetype);
                    int startPPtRet = mSourceControl.StartPPtTalk(audioencodetype, iChNo);
                    LogOut.d("StartPPTAudio", "StartPPTAudio  startPPtRet=" + startPPtRet + ",coast time=" + (System.currentTimeMillis() - t1));
                    // Zero or below counts as failure here, and the source's talk session is
                    // stopped.
                    if (startPPtRet <= 0) {
                        IsPPTaudio = false;
                        if (mSourceControl != null)
                            mSourceControl.StopPPtTalk();
                    } else {
                        if (decodedisplay != null)
                            decodedisplay.StartRecordAudio();
                    }
                    if (setPPTAudioListener != null)
                        setPPTAudioListener.result(startPPtRet);
                }
            }.start();
            LogOut.d("StartPPTAudio", "StartPPTAudio sucess.........\n");
            return 1;
        }
        LogOut.d("StartPPTAudio", "StartPPTAudio .........fail 3333\n");
        // Without a source the listener gets -1 on the caller's thread.
        if (setPPTAudioListener != null)
            setPPTAudioListener.result(-1);
        return -1;
    }

    /**
     * 开始对讲
     *
     * @param iChNo 通道
     * @return >0 成功,否则失败
     */
    public int StartPPTAudioEx(int iChNo) {
        return StartPPTAudioEx(iChNo, true);
    }

    /**
     * 开始对讲
     *
     * @param iChNo           通道
     * @param isRecordWhenPPT 初始化对讲时，是否要开启录音
     * @return >0 成功,否则失败
     */
    public int StartPPTAudioEx(int iChNo, boolean isRecordWhenPPT) {
        // Synchronous: blocks on the source and returns its result. Success needs exactly 1, so
        // any other positive value is handled as failure and the talk is stopped, whereas
        // StartPPTAudio accepts any positive value.
        this.isRecordWhenPPT = isRecordWhenPPT;
        if (mSourceControl != null) {
            int audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
            if (audiotype == 2)
                audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
            else if (audiotype == 3)
                audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
            else if (audiotype == 4)
                audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;
            else if (audiotype == 5)
                audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_AAC;

            int startPPtRet = mSourceControl.StartPPtTalk(audioencodetype, iChNo);
            if (startPPtRet == 1) {
                if (isRecordWhenPPT) {
                    IsPPTaudio = true;
                }
                if (decodedisplay != null)
                    decodedisplay.StartRecordAudio();
            } else {
                IsPPTaudio = false;
                mSourceControl.StopPPtTalk();
            }
            return startPPtRet;
        }
        return -1;
    }


    /**
     * 停止对讲
     **/
    public void StopPPTAudio() {
        // IsPPTaudio and the display's audio capture are reset even without a source.
        if (mSourceControl != null) {
            mSourceControl.StopPPtTalk();
        }
        IsPPTaudio = false;
        if (decodedisplay != null) {
            decodedisplay.StopRecordAudio();
        }
    }

    /**
     * 播放或者停止视频，和语音.
     *
     * @param iCtrlOrder
     * @param iMediaType
     * @return -22 代表 mSourceControl = null
     */
    public int PlayCtrlMediaStream(int iCtrlOrder, int iMediaType) {
        if (mSourceControl != null) {
            return mSourceControl.CtrlMediaStream(iCtrlOrder, iMediaType);
        } else {
            return -22;
        }
    }

    public int PlayerCore_CameraRecFileStartDown(String sFileName, TDateTime tPlayBeginTime, TDateTime tPlayEndTime) {
        // For the CCH server each download stops the current source and replaces it with a new
        // one. This ends any live stream that uses it.
        if (ServerType == CCHSERVER) {
            if (mSourceControl != null && iDownloadId != 0) {
                mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
                iDownloadId = 0;
            }
            Stop();
            mSourceControl = new NewLiveSource();
            mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
        }
        // Returns 333 without a source, 1 when the source hands back download id 0, and 0 when a
        // non-zero id was stored. Any previous download is stopped before the new one starts.
        if (mSourceControl == null) {
            return 333;
        }
        if (iDownloadId != 0) {
            mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
            iDownloadId = 0;
        }
        iDownloadId = mSourceControl.Down_CameraRecFileStartDown(sFileName, tPlayBeginTime, tPlayEndTime);
        if (iDownloadId == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Stops the download and drops the source reference without calling the source's Stop;
     * iDownloadId keeps its value, and the query methods return -333 until a source exists again.
     */
    public void PlayerCore_CameraRecFileStopDown() {
        if (mSourceControl == null) {
            return;
        }
        if (iDownloadId == 0) {
            return;
        }
        mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
        mSourceControl = null;
    }

    public int PlayerCore_CameraRecFileQueryState() {
        if (mSourceControl == null) {
            return -333;
        }
        if (iDownloadId == 0) {
            return -1;
        }
        return mSourceControl.Down_CameraRecFileQueryState(iDownloadId);
    }

    public int PlayerCore_CameraRecFileGetPercent() {
        if (mSourceControl == null) {
            return -333;
        }
        if (iDownloadId == 0) {
            return -1;
        }
        return mSourceControl.Down_CameraRecFileGetPercent(iDownloadId);
    }

    /**
     * Null without a source or an active download; otherwise the timeout and frame info object go
     * to the source with the stored download id.
     */
    public byte[] PlayerCore_CameraRecFileGetFrame(int iTimeout, TMediaFrameInfo tFrameInfo) {
        if (mSourceControl == null) {
            return null;
        }
        if (iDownloadId == 0) {
            return null;
        }
        return mSourceControl.Down_CameraRecFileGetFrame(iDownloadId, iTimeout, tFrameInfo);
    }

    //转换媒体文件对象
    public TRecFileInfo CopyVideoFile_2_RecFileInfo(TVideoFile v1) {
        // Copies field by field with no checks; a null argument throws NullPointerException.
        TRecFileInfo v2 = new TRecFileInfo();
        v2.iEndDay = v1.eday;
        v2.iEndHour = v1.ehour;
        v2.iEndMonth = v1.emonth;
        v2.iEndMinute = v1.eminute;
        v2.iEndSecond = v1.esecond;
        v2.iEndYear = v1.eyear;
        v2.sFileName = v1.FileName;
        v2.iFileSize = v1.nFileSize;
        v2.iFileType = v1.nFileType;
        v2.iParam1 = v1.nParam1;
        v2.iParam2 = v1.nParam2;
        v2.iBeginDay = v1.sday;
        v2.iBeginHour = v1.shour;
        v2.iBeginMinute = v1.sminute;
        v2.iBeginMonth = v1.smonth;
        v2.iBeginSecond = v1.ssecond;
        v2.iBeginYear = v1.syear;
        return v2;
    }

    //透明串口
    public int CameraPlayerCore_ComOpen(int in_iComType, int in_iPortNo, int in_iBaudRate, int in_iDataBit, int in_iStopBit, int in_iCheckBit) {
        // 150 is the value all three serial port calls return without a source.
        if (mSourceControl == null) {
            return 150;
        }
        return mSourceControl.CameraSrc_ComOpen(in_iComType, in_iPortNo, in_iBaudRate, in_iDataBit, in_iStopBit, in_iCheckBit);
    }

    public int CameraPlayerCore_ComClose(int in_iComType, int in_iPortNo) {
        if (mSourceControl == null) {
            return 150;
        }
        return mSourceControl.CameraSrc_ComClose(in_iComType, in_iPortNo);
    }

    public int CameraPlayerCore_ComSendData(int in_iComType, int in_iPortNo, byte[] in_jbComDataBuf, int in_iComDataLen) {
        if (mSourceControl == null) {
            return 150;
        }
        return mSourceControl.CameraSrc_ComSendData(in_iComType, in_iPortNo, in_jbComDataBuf, in_iComDataLen);
    }

    /**
     * The speed is stored even with no source, in which case 0 is returned; setFrameRate calls
     * this with the rate it reads from a file name.
     */
    public int ControlMp4PlaySpeed(int Speed) {
        ControlMp4PlaySpeed = Speed;
        if (mSourceControl != null) {
            return mSourceControl.ControlMp4PlaySpeed(Speed);
        }
        return 0;
    }

    /**
     * A null or empty name gives null. The parsed info is then corrected by setFrameRate, which
     * can also send a playback speed to the current source.
     */
    public TMp4FileInfo GetMp4FileInfo(String Mp4FileName) {
        if (TextUtils.isEmpty(Mp4FileName)) {
            return null;
        }
        Mp4StreamParser tmpStreamParser = new Mp4StreamParser();
        Log.d("GetMp4FileInfo", "GetMp4FileInfo is " + Mp4FileName);
        TMp4FileInfo mp4fileinfo = tmpStreamParser.GetMp4FileInfo(
                Mp4FileName);
        tmpStreamParser = null;

        setFrameRate(mp4fileinfo, Mp4FileName);

        return mp4fileinfo;
    }

    /**
     * The frame rate is taken from the last "_" part of the file name. For example,
     * "a_b_fps25.mp4" gives 25. A name with exactly two parts, such as "cam_15.mp4", takes the
     * digits before ".mp4". A name without "_" leaves the parsed info unchanged. A record mark
     * after the fps digits ("a_fps25mark.mp4") is dropped first.
     */
    private void setFrameRate(TMp4FileInfo mp4fileinfo, String fileName) {
        if (fileName.contains("_")) {
            // The replacement keeps "_fpsNN.mp4" and drops whatever lies between the digits and
            // ".mp4". The split runs over the whole string, so underscores in folder names add
            // parts: "/sd/my_dir/cam_15.mp4" has three parts and takes neither branch.
            String[] frameRateInfos = fileName.replaceAll("(_fps\\d+)[^/]*\\.mp4$", "$1.mp4").split("_");
            int index = frameRateInfos.length - 1;

            if (frameRateInfos[index].startsWith("fps")) {
                try {
                    // Digits between "fps" and ".mp4". Only NumberFormatException is caught, so a
                    // last part without ".mp4" makes substring throw out of this method.
                    String frameStr = frameRateInfos[index].substring(3, frameRateInfos[index].indexOf(".mp4"));
                    int framRate = Integer.valueOf(frameStr);
                    ControlMp4PlaySpeed(framRate);

                    // Duration in ms from frame count and rate, at least 1000: 100 frames at 25
                    // fps give 4000, while 10 frames give 400, raised to 1000.
                    mp4fileinfo.totaltime = (int) ((mp4fileinfo.totalframenum * 1.0 / framRate) * 1000);
                    if (mp4fileinfo.totaltime < 1000) {
                        mp4fileinfo.totaltime = 1000;
                    }
                    mp4fileinfo.fps = framRate;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (frameRateInfos.length == 2) {
                try {
                    String frameStr = frameRateInfos[index].substring(0, frameRateInfos[index].indexOf(".mp4"));
                    int framRate = Integer.valueOf(frameStr);
                    ControlMp4PlaySpeed(framRate);

                    mp4fileinfo.totaltime = (int) ((mp4fileinfo.totalframenum * 1.0 / framRate) * 1000);
                    if (mp4fileinfo.totaltime < 1000) {
                        mp4fileinfo.totaltime = 1000;
                    }
                    mp4fileinfo.fps = framRate;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public long CameraGetAlarmMotion(String DeviceNo, TAlarmMotionDetect joCfgObj) {
        // Each config call with a device number builds its own source and stops it afterwards,
        // so the current one keeps playing.
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraGetAlarmMotion(joCfgObj);
        source.Stop();
        return ret;
    }

    public long CameraSetAlarmProbe(String DeviceNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraSetAlarmProbe(joCfgObj);
        source.Stop();
        return ret;
    }

    public long CameraGetAlarmProbe(String DeviceNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraGetAlarmProbe(joCfgObj);
        source.Stop();
        return ret;
    }

    /**
     * Unlike the getters, this uses and keeps the main source: one is created if none exists, and
     * it is re-initialised with DeviceNo even while it is playing.
     */
    public long CameraSetAlarmMotion(String DeviceNo, TAlarmMotionDetect joCfgObj) {
        if (mSourceControl == null) {
            mSourceControl = new NewLiveSource();
        }
        mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
        return mSourceControl.CameraSetAlarmMotion(joCfgObj);
    }

    public long CameraGetCameraParam(String DeviceNo, TCameraParam joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraGetCameraParam(joCfgObj);
        source.Stop();
        return ret;
    }

    public long CameraSetCameraParam(String DeviceNo, TCameraParam joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraSetCameraParam(joCfgObj);
        source.Stop();
        return ret;
    }

    /**
     * 根据IP地址获取摄像机（DVR）通道个数
     *
     * @param sDevAddr     通信（播放端媒体流）IP地址
     * @param iDevPort     通信（播放端媒体流）端口
     * @param sDevUserName 用户名
     * @param sDevPwd      密码
     * @param iChNo        通道号（一般传“0”）
     * @param iStreamNo    保留
     */
    public int CameraGetDevChNum(final int iVendorId, final String sDevAddr, final int iDevPort, final String sDevUserName
            , final String sDevPwd, final int iChNo, final int iStreamNo) {
        // The temporary source is built, queried and stopped on the caller's thread; the playback
        // source is untouched.
        SourceInterface source = new NewLiveSource();
        source.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType, this);
        int ret = source.CameraGetDevChNum();
        source.Stop();
        return ret;
    }

    /**
     * Reuses the existing source, re-initialised with DeviceNo. The thread stops the display and
     * the source before starting time playback; the display object is kept, so the handler message
     * restarts that same instance.
     */
    public synchronized boolean PlayTimeFile(final TDateTime tPlayBeginTime, final TDateTime tPlayEndTime, int iPlayType) {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            IsPausing = false;
            isStop = false;
            if (decodedisplay == null)
                decodedisplay = new DecodeDisplay();
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (mSourceControl == null) {
                mSourceControl = new NewLiveSource();
            }
            mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    if (mSourceControl != null) {
                        synchronized (mSourceControl) {
                            // A connect since the last stop makes this request end without
                            // playing; this thread does not set isConnectingCam itself.
                            if (isConnectingCam) {
                                Isopening = false;
                                return;
                            }
                            if (decodedisplay != null)
                                decodedisplay.Stop();
                            if (mSourceControl != null)
                                mSourceControl.Stop();
                            boolean ret = mSourceControl.PlayTimeFile(tPlayBeginTime, tPlayEndTime, iPlayType);
                            if (ret) {
                                if (DecodeDisplayhandler != null) {
                                    DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                                }

                            } else {
                                Isopening = false;
                            }
                        }
                    }
                    Isopening = false;
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }

    /**
     * Same flow as the three-argument form, adding stream, create mode and alarm event table, but
     * its thread checks isConnectingCam without holding the source lock.
     */
    public synchronized boolean PlayTimeFile(final TDateTime tPlayBeginTime, final TDateTime tPlayEndTime,
                                             int iPlayType, int iStreamNo, int iCreateMode, byte[] pAlarmEventTable) {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            IsPausing = false;
            isStop = false;
            if (decodedisplay == null)
                decodedisplay = new DecodeDisplay();
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (mSourceControl == null) {
                mSourceControl = new NewLiveSource();
            }
            mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
            Thread Threadplay = new Thread(new Runnable() {
                public synchronized void run() {
                    if (isConnectingCam) {
                        Isopening = false;
                        return;
                    }
                    if (decodedisplay != null)
                        decodedisplay.Stop();
                    if (mSourceControl != null)
                        mSourceControl.Stop();
                    boolean ret = mSourceControl.PlayTimeFile(tPlayBeginTime, tPlayEndTime, iPlayType, iStreamNo, iCreateMode
                            , pAlarmEventTable);
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                        }
                    } else {
                        Isopening = false;
                    }
                }
            });
            Threadplay.start();
        }
        catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }
        return false;
    }

    /**
     * Address-based time playback, CCH only; the source is created with stream number -1, and a
     * connected source with video is stopped first. Other types return false after the display has
     * been prepared.
     */
    public synchronized boolean PlayTimeFile(final int iVendorId, final String sDevAddr, final int iDevPort, final String sDevUserName, final String sDevPwd
            , final int iChNo, final TDateTime tPlayBeginTime, final TDateTime tPlayEndTime, final int iPlayType) {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            if (GetPlayerState() == 1)//MediaStreamPlayer.PLAYER_STATE_CONNECTED
                Stop();
            if (decodedisplay == null)
                decodedisplay = new DecodeDisplay();
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, -1, MediaStreamType, this);
                Thread Threadplay = new Thread(new Runnable() {
                    public synchronized void run() {
                        boolean ret = mSourceControl.PlayTimeFileByAddress(tPlayBeginTime, tPlayEndTime, iPlayType);
                        if (ret) {
                            if (DecodeDisplayhandler != null) {
                                DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                            }

                        } else {
                            Isopening = false;
                        }
                    }

                });
                Threadplay.start();
            } else {
                Log.e("PlayerCore", "PlayTimeFile ServerType error.");
                Isopening = false;
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }

        return false;
    }

    /**
     * Extended form of the address version above, passing stream, create mode and alarm table to
     * the source; the source itself is still initialised with stream -1.
     */
    public synchronized boolean PlayTimeFile(final int iVendorId, final String sDevAddr, final int iDevPort, final String sDevUserName, final String sDevPwd
            , final int iChNo, final TDateTime tPlayBeginTime, final TDateTime tPlayEndTime, final int iPlayType
            , final int iStreamNo, final int iCreateMode, final byte[] pAlarmEventTable) {
        try {
            if (Isopening) {
                return true;
            }
            Isopening = true;
            if (GetPlayerState() == 1)//MediaStreamPlayer.PLAYER_STATE_CONNECTED
                Stop();
            if (decodedisplay == null)
                decodedisplay = new DecodeDisplay();
            decodedisplay.SetParam(this, ImageViewObj);
            decodedisplay.setOnFrameChangeListener(onFrameChangeListener);
            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, -1, MediaStreamType, this);
                Thread Threadplay = new Thread(new Runnable() {
                    public synchronized void run() {
                        boolean ret = mSourceControl.PlayTimeFileByAddress(tPlayBeginTime, tPlayEndTime, iPlayType, iStreamNo, iCreateMode, pAlarmEventTable);
                        if (ret) {
                            if (DecodeDisplayhandler != null) {
                                DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
                            }
                        } else {
                            Isopening = false;
                        }
                    }

                });
                Threadplay.start();
            } else {
                Log.e("PlayerCore", "PlayTimeFile ServerType error.");
                Isopening = false;
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Isopening = false;
            return false;
        }

        return false;
    }

    /**
     * 切换码流
     *
     * @param iSwitchChNo     通道号（一般传传“0”）
     * @param iSwitchStreamNo 要切换到的码流值
     * @return TRUE or FALSE
     */
    public int CameraSwitchChannel(int iSwitchChNo, int iSwitchStreamNo) {
        int ret = -1;
        if (mSourceControl != null) {
            Log.d("CameraSwitchChannel", iSwitchChNo + "->CameraSwitchChannel:" + iSwitchStreamNo);
            ret = mSourceControl.CameraSwitchChannel(iSwitchChNo, iSwitchStreamNo);
        }
        return ret;
    }

    /**
     * Reads the stream type from channel info, which exists only if isQueryDevInfo was set during
     * a connect; -1 otherwise.
     */
    public int getStreamType() {
        int ret = -1;
        if (mSourceControl != null && tDevNodeInfor != null) {
            return tDevNodeInfor.streamtype;
        }
        return ret;
    }

    /**
     * 切换码流
     *
     * @param iSwitchStreamNo 要切换到的码流值
     * @return TRUE or FALSE
     */
    public int CameraSwitchChannel(int iSwitchStreamNo) {
        // Returns 1 whenever a source and channel info exist, even if the switch fails; only a 0
        // from the switch updates streamtype and MediaStreamType, so the next connect uses the new
        // stream.
        int ret = -1;
        if (mSourceControl != null && tDevNodeInfor != null) {
            if (0 == CameraSwitchChannel(tDevNodeInfor.iChNo, iSwitchStreamNo)) {
                tDevNodeInfor.streamtype = iSwitchStreamNo;
                MediaStreamType = tDevNodeInfor.streamtype;
            }
            ret = 1;
        }
        return ret;
    }

    /**
     * 查询通道编号,
     **/
    public TDevNodeInfor CameraQueryChInfo() {
        // Null without a source or when the source's query fails; connect threads call this when
        // isQueryDevInfo is set.
        TDevNodeInfor ret = null;
        if (mSourceControl != null) {
            ret = mSourceControl.CameraQueryChInfo();
            if (ret != null) {
                Log.d("CameraQueryChInfo", ret.toString());
            } else {
                Log.e("CameraQueryChInfo", "CameraQueryChInfo failed");
            }
        }
        return ret;
    }

    public long CameraGetCameraParamEx(int iChNo, String DeviceNo, TCameraParam joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraGetCameraParamEx(iChNo, joCfgObj);
        source.Stop();
        return ret;
    }

    public long CameraGetAlarmProbeEx(int iChNo, String DeviceNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo, MediaStreamType, this);
        long ret = source.CameraGetAlarmProbeEx(iChNo, joCfgObj);
        source.Stop();
        return ret;
    }

    /**
     * Like CameraSetAlarmMotion, uses and re-initialises the main source instead of a temporary
     * one, and keeps it.
     */
    public long CameraGetAlarmMotionEx(int iChNo, String DeviceNo, TAlarmMotionDetect joCfgObj) {
        if (mSourceControl == null) {
            mSourceControl = new NewLiveSource();
        }
        mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
        return mSourceControl.CameraGetAlarmMotionEx(iChNo, joCfgObj);
    }

    /**
     * Re-initialises the main source as a P2P source with stream 1 and keeps it afterwards.
     */
    public long CameraSetAlarmMotion(String umid, final String sDevUserName, String sDevPwd
            , final int iChNo, TAlarmMotionDetect joCfgObj) {
        if (mSourceControl == null) {
            mSourceControl = new NewLiveSource();
        }
        mSourceControl.InitParam(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, 1, MediaStreamType, this);
        return mSourceControl.CameraSetAlarmMotionEx(joCfgObj);
    }

    /**
     * Temporary P2P source with stream 1, stopped once the query returns.
     */
    public long CameraGetAlarmMotionEx(String umid, final String sDevUserName, String sDevPwd
            , final int iChNo, TAlarmMotionDetect joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, 1, MediaStreamType, this);
        long ret = source.UMID_CameraGetAlarmMotionEx(iChNo, joCfgObj);
        source.Stop();
        return ret;
    }

    public long CameraGetAlarmProbeEx(String umid, final String sDevUserName, String sDevPwd
            , final int iChNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, 1, MediaStreamType, this);

        long ret = source.UMID_CameraGetAlarmProbeEx(iChNo, joCfgObj);
        source.Stop();
        return ret;
    }

    public long CameraSetAlarmProbeEx(String umid, final String sDevUserName, String sDevPwd
            , final int iChNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, 1, MediaStreamType, this);
        long ret = source.UMID_CameraSetAlarmProbeEx(iChNo, joCfgObj);
        source.Stop();
        return ret;
    }

    /**
     * A 16-character id is HZXM; otherwise the first two characters decide, HZXM when they spell
     * xm in any letter case ("XM01…" or "xM01…"), else UMSP. An id shorter than two characters
     * makes substring throw, and null throws as well.
     */
    int vendorID(String umid) {
        int vendor = Constants.NPC_D_MON_VENDOR_ID_UMSP;
        if (umid.length() == 16)
            return Constants.NPC_D_MON_VENDOR_ID_HZXM;
        if (umid.substring(0, 2).contains("xm") || umid.substring(0, 2).contains("XM")
                || umid.substring(0, 2).contains("Xm") || umid.substring(0, 2).contains("xM"))
            vendor = Constants.NPC_D_MON_VENDOR_ID_HZXM;
        return vendor;
    }

    /**
     * 获取报警信息
     *
     * @return TAlarmFrame
     */
    public TAlarmFrame CameraGetAlarmInfo() {
        if (mSourceControl != null) {
            return mSourceControl.CameraGetAlarmInfo();
        }
        return null;
    }

    /**
     * 开启监听报警签名报文
     *
     * @return int
     */
    public int CameraStartGetAlarmInfo() {
        if (mSourceControl != null) {
            return mSourceControl.CameraStartGetAlarmInfo();
        }
        return -1;
    }

    /**
     * 停止监听报警签名报文
     *
     * @return
     */
    public int CameraStopGetAlarmInfo() {
        if (mSourceControl != null) {
            return mSourceControl.CameraStopGetAlarmInfo();
        }
        return -1;
    }

    /**
     * 查询通道列表，配合带回调的一起使使用
     **/
    public int QueryChannleList(String sDevUserId) {
        // Starts a channel query; entries are then read with GetNextChannel until it returns null,
        // as getCustomData does, which treats only 0 as success.
        if (mSourceControl != null) {
            return mSourceControl.QueryChannleList(sDevUserId);
        }
        return -1;
    }

    /**
     * 获取下一个通道
     *
     * @return TDevChannelInfo 信息
     */
    public TDevChannelInfo GetNextChannel() {
        if (mSourceControl != null) {
            return mSourceControl.GetNextChannel();
        }
        return null;
    }

    /**
     * 获取录像类型
     *
     * @return int
     */
    public int QueryRecordTypeList(String sDevUserId) {
        if (mSourceControl != null) {
            return mSourceControl.QueryRecordTypeList(sDevUserId);
        }
        return -1;
    }

    /**
     * 获取下一个录像类型
     *
     * @return TDevRecordType
     */
    public TDevRecordType GetNextRecordType() {
        if (mSourceControl != null) {
            return mSourceControl.GetNextRecordType();
        }
        return null;
    }

    /**
     * 获取设备报警类型
     *
     * @return
     */
    public int CameraCallCustomFuncQueryDevAlarmType(String sDevUserId) {
        if (mSourceControl != null) {
            return mSourceControl.CameraCallCustomFuncQueryDevAlarmType(sDevUserId);
        }
        return -1;
    }

    /**
     * 获取下一个报警信息
     */
    public TDevAlarmEvent Camera_GetNextAlarmType() {
        if (mSourceControl != null) {
            return mSourceControl.Camera_GetNextAlarmType();
        }
        return null;
    }

    /**
     * Set by setPreSnap; tmpPlay shows this image while connecting if the file exists.
     */
    private String snapPath = "";
    /**
     * Drives the step-by-step connect progress between 30 and 60; see setProgress.
     */
    Timer timer;

    public void setCustomCallback(CustomIntface customIntface) {
        this.customIntface = customIntface;
    }

    /**
     * 获取多个个人化信息
     *
     * @param sDevAddr
     * @param userName
     */
    private void getCustomData(String sDevAddr, String userName) {
        // Each list query must return 0, otherwise the method logs and returns without calling
        // back. Entries are copied as they are read, and the callback gets the device address with
        // all three lists on the calling thread.
        List<TDevChannelInfo> lTDevChannelInfos = new ArrayList<>();
        List<TDevRecordType> lTDevRecordType = new ArrayList<>();
        List<TDevAlarmEvent> lTDevAlarmEvent = new ArrayList<>();
        if (QueryChannleList(userName) != 0) {
            Log.d("getCustomData", "getCustomData:获取通道信息失败");
            return;
        }
        TDevChannelInfo info = null;
        while ((info = GetNextChannel()) != null) {
            lTDevChannelInfos.add(TDevChannelInfo.copy(info));
            Log.d("getCustomData", "GetNextChannel:获取通道信息:" + info.sDevName);
        }
        if (QueryRecordTypeList(userName) != 0) {
            Log.d("getCustomData", "getCustomData:获取录像类型失败");
            return;
        }
        TDevRecordType info1 = null;
        while ((info1 = GetNextRecordType()) != null) {
            lTDevRecordType.add(TDevRecordType.copy(info1));
            Log.d("getCustomData", "GetNextRecordType:获取录像类型" + info1.name);
        }
        if (CameraCallCustomFuncQueryDevAlarmType(userName) != 0) {
            Log.d("getCustomData", "getCustomData:获取报警类型失败");
            return;
        }
        TDevAlarmEvent info2 = null;
        while ((info2 = Camera_GetNextAlarmType()) != null) {
            Log.d("getCustomData", "Camera_GetNextAlarmType:获取报警类型" + info2.alarmName);
            lTDevAlarmEvent.add(TDevAlarmEvent.copy(info2));
        }
        TCustomData tCustomData = new TCustomData();
        tCustomData.tDevChannelInfo = lTDevChannelInfos;
        tCustomData.tDevAlarmEvent = lTDevAlarmEvent;
        tCustomData.tDevRecordType = lTDevRecordType;
        if (customIntface != null) {
            customIntface.CallBack(sDevAddr, tCustomData);
        }
    }

    //KL
    public int KlGetPowerState() {
        // Each KL device call forwards to the source and returns -1 without one.
        if (mSourceControl != null) {
            return mSourceControl.KlGetPowerState();
        }
        return -1;
    }

    public int KlPowerOn() {
        if (mSourceControl != null) {
            return mSourceControl.KlPowerOn();
        }
        return -1;
    }

    public int KlPowerOff() {
        if (mSourceControl != null) {
            return mSourceControl.KlPowerOff();
        }
        return -1;
    }

    public int KlLedOn() {
        if (mSourceControl != null) {
            return mSourceControl.KlLedOn();
        }
        return -1;
    }

    public int KlLedOff() {
        if (mSourceControl != null) {
            return mSourceControl.KlLedOff();
        }
        return -1;
    }

    public int KlGetBatteryState() {
        if (mSourceControl != null) {
            return mSourceControl.KlGetBatteryState();
        }
        return -1;
    }

    public int KlGetWorkState() {
        if (mSourceControl != null) {
            return mSourceControl.KlGetWorkState();
        }
        return -1;
    }

    public int KlSetMonitorMode(int mode) {
        if (mSourceControl != null) {
            return mSourceControl.KlSetMonitorMode(mode);
        }
        return -1;
    }

    public int KlSetWorkState(int workMode) {
        if (mSourceControl != null) {
            return mSourceControl.KlSetWorkState(workMode);
        }
        return -1;
    }

    public int KlSyncTime(TDateTime tDateTime) {
        if (mSourceControl != null) {
            return mSourceControl.KlSyncTime(tDateTime);
        }
        return -1;
    }

    public int KlControlDirection(int direct) {
        if (mSourceControl != null) {
            return mSourceControl.KlControlDirection(direct);
        }
        return -1;
    }

    /**
     * Only stores the values and returns 1.
     */
    public int SetVideorecordtime(int tmpvideorecordtime, boolean tmpbcycle) {
        Videorecordtime = tmpvideorecordtime;
        bcycle = tmpbcycle;
        return 1;
    }

    public int CameraSetLock(int cmd, TLockControl tLockControl) {
        if (mSourceControl != null) {
            return mSourceControl.CameraSetLock(cmd, tLockControl);
        }
        return -1;
    }

    public byte[] CallCustomFunc(int command, byte[] inputData) {
        if (mSourceControl != null) {
            return mSourceControl.CallCustomFunc(command, inputData);
        }
        return null;
    }

    public int CameraKeyboard(TKeyboardCmd tKeyboardCmd) {
        if (mSourceControl != null) {
            return mSourceControl.CameraKeyboard(tKeyboardCmd);
        }
        return -1;
    }

    /**
     * Unlike the other PlayTimeFile methods, no display or flags are prepared; the existing source
     * plays the range with type 0 on the caller's thread. False without a source.
     */
    public boolean PlayTimeFile(TDateTime tPlayBeginTime, TDateTime tPlayEndTime) {
        if (mSourceControl != null) {
            return mSourceControl.PlayTimeFile(tPlayBeginTime, tPlayEndTime, 0);
        }
        return false;
    }

    public void setPreSnap(String snapPath) {
        this.snapPath = snapPath;
    }

    public AudioDecodeListener getAudioDecodeListener() {
        return audioDecodeListener;
    }

    public void setAudioDecodeListener(AudioDecodeListener audioDecodeListener) {
        this.audioDecodeListener = audioDecodeListener;
    }

    public void setLoadProgeressListener(LoadProgeressListener loadProgeressListener) {
        this.loadProgeressListener = loadProgeressListener;
    }

    /**
     * A value of exactly 30 starts a timer that adds 1 every 500 ms; 60 or more cancels it, so
     * from 30 the value reaches 60 after 30 ticks, about 15 s. The listener hears every update, on
     * the timer thread for timer steps.
     */
    public void setProgress(int progress) {
        if (progress == 30)
            startTimer();
        if (progress >= 60) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        connectProgress = progress;
        if (loadProgeressListener != null) {
            loadProgeressListener.loadProgress(this, connectProgress);
        }

    }

    /**
     * Cancels a running timer first, so a repeated 30 restarts the count instead of stacking
     * timers; the first tick comes 500 ms after start.
     */
    void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick goes through setProgress, which cancels this timer itself once the
                // value reaches 60.
                if (connectProgress < 60) {
                    connectProgress++;
                    setProgress(connectProgress);
                } else if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        };
        timer.schedule(timerTask, 500, 500);
    }

    //p2p
    public long PCamera = 0;
    /**
     * Static, so shared by all PlayerCore instances; the last setP2pPortDataCallback call replaces
     * any earlier listener.
     */
    public static OnP2PDataListener onP2PDataListener;
    public SetRecodeVideoListener setRecodeVideoListener;

    public static void setP2pPortDataCallback(OnP2PDataListener p2PDataListener) {
        PlayerCore.onP2PDataListener = p2PDataListener;
    }

    /**
     * -1 without a source.
     */
    public long getCamreaHandler() {
        if (mSourceControl != null) {
            return mSourceControl.getCamreaHandler();
        }
        return -1;
    }

    //图像色彩调节
    public int CameraGetVideoImageColor(TImageColor tImageColor) {
        if (mSourceControl != null) {
            return mSourceControl.CameraGetVideoImageColor(tImageColor);
        }
        return -1;
    }

    public int CameraSetVideoImageColor(TImageColor tImageColor) {
        if (mSourceControl != null) {
            return mSourceControl.CameraSetVideoImageColor(tImageColor);
        }
        return -1;
    }

    //远程截图
    public int remoteSnapShot(TDevSnapShot tDevSnapShot) {
        if (mSourceControl != null) {
            return mSourceControl.remoteSnapShot(tDevSnapShot);
        }
        return -1;
    }

    /**
     * deviceId is not passed on; this behaves like remoteSnapShot on the current source.
     */
    public int remoteConnectSnapShot(String deviceId, TDevSnapShot tDevSnapShot) {
        if (mSourceControl != null) {
            return mSourceControl.remoteSnapShot(tDevSnapShot);
        }
        return -1;
    }


    public boolean isHardwareDecode() {
        return isHardwareDecode;
    }

    /**
     * 设置是否硬解码
     *
     * @param isHardwareDecode 是否硬解码
     * @param supportHardDecodeInterface  硬接口
     */
    public void setHardwareDecode(boolean isHardwareDecode, HardDecodeTools.SupportHardDecodeInterface supportHardDecodeInterface) {
        // The support interface is stored only when enabling; disabling leaves the previously
        // stored interface in place.
        this.isHardwareDecode = isHardwareDecode;
        if (isHardwareDecode) {
            this.supportHardDecodeInterface = supportHardDecodeInterface;

        }
    }

    public SetRecodeVideoListener getRecodeVideoListener() {
        return setRecodeVideoListener;
    }

    public void setRecodeVideoListener(SetRecodeVideoListener stopRecodeVideoListener) {
        this.setRecodeVideoListener = stopRecodeVideoListener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public SetSnapListener getSnapListener() {
        return setSnapListener;
    }

    public void setSnapListener(SetSnapListener setSnapListener) {
        this.setSnapListener = setSnapListener;
    }

    public void setVersionCallBack(DeviceGetVersionCallBack deviceGetVersionCallBack) {
        this.deviceGetVersionCallBack = deviceGetVersionCallBack;
    }

    /**
     * 根据当前播放状态判断是否需要重连
     * @return true 需要重连，false 不需要
     */
    public boolean isNeedReconnect(){
        // States 0, 1, 2, 4, 7, 10, -101, -102 and 111 need no reconnect; any other state, such as
        // 6 while paused, returns true.
        int state = PlayCoreGetCameraPlayerState();
        if (state == 0 || state == 1 || state == 2 || state == 4 || state == 10 || state == 7
                || state == -101 || state == -102 || state == 111) {
            return false;
        }else {
            return true;
        }
    }

    public void SetRecordEncodePcmBitRate(int RecordEncodePcmBitRate) {
        this.RecordEncodePcmBitRate = RecordEncodePcmBitRate;
    }
}
