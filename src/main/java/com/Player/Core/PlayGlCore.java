/*
 * Runs one audio/video session for a display surface. An open method picks a source object
 * (NewLiveSource, OwspLiveSource or Mp4Source, chosen by ServerType or by the overload called),
 * binds a DecodeGlDisplay to the GLSurfaceView and starts the source on a new thread. When the
 * source reports success, a message to DecodeDisplayhandler starts the display on the thread that
 * built this object. The flags Isopening, isStoping, isStop, IsPausing and isHaveVideodata are
 * shared by the open, stop and state methods, which fold them into one integer state code. Most
 * other methods pass straight through to the current source and return a fixed value when there is
 * none, while the configuration calls open a short-lived NewLiveSource of their own. InitParam
 * sets the device number, stream type and view that the open methods read, so it goes first.
 */
package com.Player.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.Utils.CommenUtil;
import com.Player.Source.CustomIntface;
import com.Player.Source.LogOut;
import com.Player.Source.MEPacketQueue;
import com.Player.Source.Mp4Source;
import com.Player.Source.NewLiveSource;
import com.Player.Source.OnFrameListenter;
import com.Player.Source.OwspLiveSource;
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
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.Player.Source.Utility;
import com.Player.web.websocket.HardDecodeTools;
import com.Player.web.websocket.ImageUtils;
import com.stream.Mp4StreamParser;
import com.video.h264.DecodeGlDisplay;
import com.video.h264.LysH264Decode;
import com.valvilin.glDisplay.GlDisplayView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/*
 *   播放管理器。
 * */
public class PlayGlCore {
    /**
     * Listener handed to each DecodeGlDisplay when it is created; setOnFrameListenter also pushes
     * a new value into a display that already exists.
     */
    OnFrameListenter onFrameListenter;
    /**
     * True until the first Stop. While no source exists, GetPlayerState uses it to tell "never
     * started" (0) from "stopped" (2).
     */
    public boolean firststate=true;
    /**
     * Set true by every open method and false in Stop.
     */
    public boolean ThreadisTrue=false;
    /**
     * The source for the current session. Each open method assigns it, and Stop stops it and sets
     * it to null. Nearly every pass-through method checks it for null and returns its own fixed
     * value (-1, 0, null, 150, 333, -22 or -333, depending on the method) instead of calling
     * through.
     */
    private SourceInterface mSourceControl = null;

    /**
     * The field has the same name as its type. Inside this class the bare name DecodeGlDisplay
     * therefore means the field whenever it is used as a value, and it is only resolved as the
     * type in new DecodeGlDisplay(...). The display is created lazily by an open method and thrown
     * away in Stop, so each session gets a new one.
     */
    private DecodeGlDisplay DecodeGlDisplay;// 播放控制
    /**
     * View handed to DecodeGlDisplay.SetParam. tmpPlay casts it to GlDisplayView when it draws the
     * preset snapshot.
     */
    private GLSurfaceView ImageViewObj;// 画面显示

    /**
     * Guard against overlapping opens. Every open method returns true at once while it is set. It
     * is cleared when the background play fails, when DecodeDisplayhandler runs, when tmpPlay's
     * thread ends, on an early return, or on an exception.
     */
    private boolean Isopening=false;

    // ///////////////////////////////////////PPT对讲
    public MEPacketQueue mPacketPPTaudio = new MEPacketQueue(200);// PPT数据缓存
    /**
     * Read by StartPPTAudio to pick the talk codec: 2 gives PCMA, 3 gives ADPCM, 4 gives ADPCM_DJ,
     * and any other value falls back to PCMA.
     */
    public int audiotype = -1;// 对讲音频类型
    /**
     * Overwritten with the EncodeType of each frame that GetNextVideoFrame returns.
     */
    public int videotype = 0;// 视频编码格式
    public int SourceType=1;// 数据源类型

    /**
     * Set by CloseAudio and cleared by OpenAudio, whatever PlayCtrlMediaStream returned.
     */
    public boolean voicePause = false;
    /**
     * Changed only when a source exists, by Pause (true) and Resume (false). While it is true,
     * PlayCoreGetCameraPlayerState reports 6.
     */
    public boolean IsPausing = false;

    public final static byte AUDIOPPT_PCM = 0;
    public final static byte AUDIOPPT_G711A = 1;
    public final static byte AUDIOPPT_JUNJIADPCM = 4;
    /**
     * Stored by SetPPTAudioType. This class does not read it.
     */
    public int audioppttype = AUDIOPPT_PCM;// PPT对讲编码类型

    public String myAdrress;// 设备地址
    public String myUsername;// 用户名
    public String myPassword;// 密码
    public int myPort;// 端口号
    public int framerate = 6;// 帧率
    /**
     * Written by SetCurrentPlayTime. GetCurrentPlayTime reads the display's clock rather than this
     * field.
     */
    public int CurrentPlayTime = 0;// 当前播放文件的时间

    /**
     * GetFileAllTime resets this to 0 before asking the source. GetFileAllTime_Int keeps the
     * previous value when there is no source.
     */
    public int AllFileTime = 0;// 当前播放文件总时间
    public int SeekTime = 0;// 当前进度条的时间
    public int SeekTpye = 2;// 当前回放进度类型

    public Context mContext;// 上下文
    public String FilenamePrefix = "";// 保存图片/视频文件名前缀
    public boolean IsSnapPicture = false;// 是否保存图片
    public boolean IsSnapVideo = false;// 是否录制视频
    public boolean Isinplayback = false;// 是否在回放状态
    public boolean IsPPTaudio = false;// 是否在PPT对讲
    public boolean DoublePPT = false;// 是否为双工PPT对讲
    public String ALBUM_PATH;// 存放图片目录（外部存储文件）
    public String VIDEO_PATH;// 存放视频目录（外部存储文件）
    public String PictureName = "";// 图片名称
    public int FrameRate = 6;
    public String DeviceNo;/* 设备编号 */

    /**
     * Main/sub stream selector passed to every source InitParam in this class.
     * CameraSwitchChannel(int) overwrites it after a successful switch.
     */
    int MediaStreamType = 1;    //主次码流
    public boolean isWriteMp4Data = false;

    /**
     * Set false by the open methods and true in Stop once the source has been stopped.
     * PlayCoreGetCameraPlayerState reports 4 while it is true.
     */
    public boolean isStop = false;
    public boolean isReady = true;
    /**
     * Only ever cleared inside this class, in Stop. The open methods refuse to start while it is
     * true, and PlayCoreGetCameraPlayerState reports 7 ahead of every other state.
     */
    public boolean isStoping = false;
    /**
     * When true, the 7-argument PlayAddress starts alarm polling after connecting, and Stop later
     * stops it.
     */
    public boolean isStartAlarm = false;
    /**
     * Records that alarm polling was actually started, so Stop sends the stop request only once
     * per start.
     */
    private boolean isAlarmming = false;
    public boolean isKLPlay = false;
    /**
     * When true, tmpPlay's thread queries channel info into tDevNodeInfor right after connecting.
     */
    public boolean isQueryDevInfo = false;
    public int DisplayMode = 0;
    /**
     * Reset to false when tmpPlay's thread begins. While it is false, the state methods turn
     * "connected" into 5 and "playing" into 10; this class never sets it true.
     */
    public boolean isHaveVideodata = false;

    /**
     * Snapshot and recording folders default to "/snapshot/" and "/videorecord/" under the
     * directory CommenUtil returns. ServerType keeps its default of CCHSERVER.
     */
    public PlayGlCore(Context tempmContext) {
        mContext = tempmContext;
        Log.i("PlayerCore", "new  PlayerCore   ");
        ALBUM_PATH = getDefaultAlbumPath(tempmContext);
        VIDEO_PATH = getDefaultVideoPath(tempmContext);
    }
    /**
     * tmpSeverType selects the source family used by tmpPlay, PlayDemo and PlayP2PDemo: CCHSERVER
     * (0) gives NewLiveSource, OWSPSERVER (1) gives OwspLiveSource, and any other value gives
     * Mp4Source.
     */
    public PlayGlCore(Context tempmContext,int tmpSeverType) {
        mContext = tempmContext;
        ServerType = tmpSeverType;
        Log.i("PlayerCore", "new  PlayerCore   ");
        ALBUM_PATH = getDefaultAlbumPath(tempmContext);
        VIDEO_PATH = getDefaultVideoPath(tempmContext);
    }
    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public static String getDefaultAlbumPath(Context context) {
        return CommenUtil.getExternalStorageFile(context) + "/snapshot/";
    }

    public static String getDefaultVideoPath(Context context) {
        return CommenUtil.getExternalStorageFile(context) + "/videorecord/";
    }
    /**
     * Leaves mContext, ALBUM_PATH and VIDEO_PATH null.
     */
    private PlayGlCore() {
        Log.i("PlayerCore", "new  PlayerCore   ");
    }

    ReentrantLock lock = new ReentrantLock();
    /**
     * Cache for GetConnectedType. The open paths and Stop clear it so a new session queries the
     * source again.
     */
    private String connectType="";

    /**
     * Refuses while a stop is in progress or while the camera state is 1. Otherwise it tears down
     * any current session with Stop and then opens a new one. Example: after a previous Stop the
     * state is 4, so Play calls Stop (which returns at once because the source is null) and then
     * tmpPlay. The return value is tmpPlay's, which is true as soon as the play thread has
     * started.
     */
    public boolean Play() {
        int state=PlayCoreGetCameraPlayerState();
        if(!isStoping&&state!=1)
        {
            // Stop sets mSourceControl to null, so tmpPlay builds a new source instead of reusing
            // the old NewLiveSource.
            Stop();
            return  tmpPlay();
        }
        else
        {
            Log.d("isStoping", "isStoping  正在停止或者播放中。。。。。。"+isStoping+",state:"+state);
            return false;
        }

    }

    /**
     * Returns true when an open is already in progress and also when the play thread was started,
     * so true means only that an attempt is under way. Only an exception during setup gives false.
     */
    private boolean tmpPlay() {
        try {
            if(Isopening){
                return true;
            }
            // Set before any other work so that a second open arriving meanwhile returns early.
            Isopening=true;
            connectType="";
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            // Binds this core and the view to the display before any source exists. The display is
            // started later, from DecodeDisplayhandler.
            DecodeGlDisplay.SetParam(this, ImageViewObj);
            // 先用预设截图覆盖画面
            if(glYuvDisplayMode==0&&!TextUtils.isEmpty(snapPath)){
                File file=new File(snapPath);
                if(file.exists()){
                    Bitmap bitmap= BitmapFactory.decodeFile(snapPath);
                    if(bitmap!=null){
                        GlDisplayView glFrameSurface= (GlDisplayView) ImageViewObj;
                        glFrameSurface. displayView(ImageUtils.getYUVByBitmap(bitmap),bitmap.getWidth(),bitmap.getHeight());
                    }
                }
            }
            if (ServerType == CCHSERVER) {
                // Only this path keeps an existing NewLiveSource. It is normally null here because
                // Play calls Stop first.
                if (mSourceControl == null) {
                    mSourceControl = new NewLiveSource();
                }
                mSourceControl.InitParam(DeviceNo, MediaStreamType,this);
            } else if (ServerType == OWSPSERVER) {
                mSourceControl = new OwspLiveSource();
                mSourceControl.InitParam(DeviceNo, this);
            } else {
                mSourceControl = new Mp4Source(MediaStreamType);
                mSourceControl.InitParam(DeviceNo, this);
            }
            // The source's Play runs on a new thread, so the caller returns right after start.
            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {

                    isHaveVideodata=false;
                    if (mSourceControl != null) {

                        boolean ret = mSourceControl.Play();
                        if (ret) {
                            if(isQueryDevInfo){
                                // Queried only after a successful connect. The result is what
                                // getStreamType and CameraSwitchChannel(int) read later.
                                tDevNodeInfor=CameraQueryChInfo();
                            }
                            // Posting the message hands control to the handler thread, which calls
                            // DecodeGlDisplay.Play and clears Isopening.
                            if (DecodeDisplayhandler != null) {
                                DecodeDisplayhandler
                                        .sendMessage(DecodeDisplayhandler
                                                .obtainMessage());
                            }
                        } else {
                            Isopening=false;
                        }

                    }
                    // Runs on every exit of the thread, so Isopening is cleared here whether or
                    // not the handler has run yet.
                    Isopening=false;
                }
            });
            Threadplay.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
            return false;
        }

    }



    /**
     * 播放回放文件
     */
    public synchronized boolean tmpPlay(final TVideoFile tmpvideofile) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            videofile = tmpvideofile;

            // This isStoping check runs after Isopening is set, so an early return clears it.
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            // Only ServerType 0 creates and initializes a source here. For other types the thread
            // uses whatever mSourceControl holds; if that is null, ret is false and Isopening is
            // cleared.
            if (ServerType == 0) {
                if (mSourceControl == null) {
                    mSourceControl = new NewLiveSource();
                }
                mSourceControl.InitParam(DeviceNo, MediaStreamType,this);
            }

            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl != null && mSourceControl.Play(videofile);
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }

    /**
     * Synchronized wrapper that forwards to tmpPlay(TVideoFile).
     */
    public synchronized boolean Play(TVideoFile tmpvideofile) {
        return tmpPlay(tmpvideofile);
    }

    /**
     * Hands the next file to the current source on a new thread, with no Isopening guard and no
     * display restart. It always returns false, and does nothing when there is no source.
     */
    public   synchronized boolean PlayNextFile(final TVideoFile tmpvideofile){

        if (mSourceControl != null) {
            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    mSourceControl.PlayNextFile(tmpvideofile);
                }
            });
            Threadplay.start();
        }

        return false;
    }

    /**
     * 按地址播放回放文件
     * @param iVendorId  设备厂商代号
     * @param sDevAddr  设备地址
     * @param iDevPort  设备服务器端口
     * @param sDevUserName  用户名
     * @param sDevPwd   密码
     * @param iChNo     通道号
     * @param iStreamNo 码流
     * @param tmpvideofile  回放文件
     */
    public synchronized boolean PlayAddress(final int iVendorId,final String sDevAddr,final int iDevPort,final String sDevUserName,final String sDevPwd,final int iChNo,final  int iStreamNo,final TVideoFile tmpvideofile) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            videofile = tmpvideofile;


            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            if (ServerType == 0) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType,this);
            }
            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl != null && mSourceControl.PlayAddress(videofile);
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }


    /**
     *   *指定时间段文件回放*
     * */
    public synchronized boolean PlayTimeFile(final TVideoFile tmpvideofile,
                                             final TDateTime tPlayBeginTime, final TDateTime tPlayEndTime) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            videofile = tmpvideofile;
            // 将时间段写入回放文件
            videofile.syear=(short) tPlayBeginTime.iYear;
            videofile.smonth=(short) tPlayBeginTime.iMonth;
            videofile.sday=(byte) tPlayBeginTime.iDay;
            videofile.shour=(byte) tPlayBeginTime.iHour;
            videofile.sminute=(byte)tPlayBeginTime.iMinute;
            videofile.ssecond=(byte)tPlayBeginTime.iSecond;
            videofile.eyear=(short)tPlayEndTime.iYear;
            videofile.emonth=(short)tPlayEndTime.iMonth;
            videofile.eday=(byte)tPlayEndTime.iDay;
            videofile.ehour=(byte) tPlayEndTime.iHour;
            videofile.eminute=(byte)tPlayEndTime.iMinute;
            videofile.esecond=(byte)tPlayEndTime.iSecond;
            // Only a source in state 1 is stopped here. Other states leave it in place until the
            // ServerType 0 branch below replaces it.
            if (GetPlayerState() == 1) {
                Stop();
            }
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            // Time-span playback supports only ServerType 0. Other types log an error and return
            // false with Isopening cleared.
            if (ServerType == 0) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(DeviceNo,MediaStreamType,this);
            } else {
                Log.e("PlayerCore", "PlayTimeFile ServerType error.");
                Isopening=false;
                return false;
            }

            // Converted after the begin and end fields were written above, so the TRecFileInfo
            // carries the requested span.
            TRecFileInfo tTimeFileInfo
                    = CopyVideoFile_2_RecFileInfo(tmpvideofile);
            boolean ret = mSourceControl.PlayTimeFile(tTimeFileInfo
                    , tPlayBeginTime, tPlayEndTime);
            if (ret) {
                if (DecodeDisplayhandler != null) {
                    DecodeDisplayhandler
                            .sendMessage(DecodeDisplayhandler
                                    .obtainMessage());
                }
            } else {
                Isopening=false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }


    /**
     * 按地址播放
     */
    public synchronized boolean PlayAddress(final int iVendorId,final String sDevAddr,final int iDevPort, final String sDevUserName,final String sDevPwd,  final int iChNo,final int iStreamNo) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            // A session in state 1 is stopped before the new source replaces mSourceControl.
            if (GetPlayerState() == 1) {
                Stop();
            }
            isStop = false;
            ThreadisTrue=true;
            // This check comes after isStop and ThreadisTrue are already set. An early return here
            // therefore leaves those two flags changed.
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }

            DecodeGlDisplay.SetParam(this, ImageViewObj);


            mSourceControl = new NewLiveSource();
            mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType,this);

            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayAddress();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                        // After connecting, alarm polling and the custom-data queries both run on
                        // this play thread, not on the caller's thread.
                        if(isStartAlarm)
                        {
                            // Set before the start call so that Stop knows it must send the
                            // matching stop request.
                            isAlarmming=true;
                            CameraStartGetAlarmInfo();
                        }
                        if(iCustom){
                            getCustomData(sDevAddr,sDevUserName);
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;

    }

    /**
     * @param iVendorId   device type
     * @param umid   device id
     * @param sDevUserName    device username
     * @param sDevPwd      device password
     * @param iChNo     channel number
     * @param iStreamNo  play code steam
     * @return  true if already opening, otherwise false
     **/
    public synchronized boolean PlayP2P(int iVendorId, final String umid, final String sDevUserName, final String sDevPwd, final int iChNo,final int iStreamNo) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            Stop();
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            mSourceControl = new NewLiveSource();
            mSourceControl.InitParam(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo,MediaStreamType,this);

            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayP2P();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;

    }

    /**
     * Derives the vendor id from the id string through vendorID. A string shorter than two
     * characters makes substring throw there.
     */
    public synchronized boolean PlayP2P( final String umid, final String sDevUserName, final String sDevPwd, final int iChNo,final int iStreamNo) {
        return PlayP2P(vendorID(umid),umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
    }


    /**
     * Recorded-file P2P playback on stream 1.
     */
    public synchronized boolean PlayP2P( final String umid, final String sDevUserName, final String sDevPwd, final int iChNo,final TVideoFile tmpvideofile) {
        return PlayP2P(umid,sDevUserName,sDevPwd,iChNo,1, tmpvideofile);
    }
    /**
     * Recorded-file P2P playback. Only ServerType 0 creates a source. For other types the thread
     * finds the existing source or null, and with null, ret is false and Isopening is cleared.
     */
    public synchronized boolean PlayP2P( final String umid, final String sDevUserName, final String sDevPwd, final int iChNo,final int iStreamNo,final  TVideoFile tmpvideofile) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            videofile = tmpvideofile;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            if (ServerType == 0) {
                mSourceControl = new NewLiveSource();
                mSourceControl.InitParam(vendorID(umid), umid, sDevUserName, sDevPwd, iChNo, iStreamNo,MediaStreamType,this);
            }

            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl != null && mSourceControl.PlayP2P(videofile);
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;

    }
    /**
     * 演示功能接口：
     描述：设备直连
     参数：
     @param sStreamSrvIpaddr：[in] 流媒体代理服务器IP地址
     @param iStreamSrvPort：[in] 流媒体代理服务器端口
     @param sCameraId：[in] 设备ID
     @param iVendorId：[in] 设备类型编码
     @param iConnMode：[in] 连接方式
     @param sConnParam：[in] 连接参数
     */
    public synchronized boolean  PlayDemo(final String sStreamSrvIpaddr,
                                          final int iStreamSrvPort, final String sCameraId, final int iVendorId,
                                          final int iConnMode,final  String sConnParam)
    {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

             if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl
                        .InitParam(sStreamSrvIpaddr, iStreamSrvPort, sCameraId,
                                iVendorId, iConnMode, sConnParam);
            }else if(ServerType==OWSPSERVER){
                mSourceControl = new OwspLiveSource();
                mSourceControl.InitParam(DeviceNo, this);
            }
            else {
                mSourceControl = new Mp4Source(MediaStreamType);
                mSourceControl.InitParam(DeviceNo, this);
            }
            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayDemo();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }

    /**
     * 演示功能接口：
     描述：设备P2P连接
     参数：
     @param sStreamSrvIpaddr：[in] 流媒体代理服务器IP地址
     @param iStreamSrvPort：[in] 流媒体代理服务器端口
     @param sCameraId：[in] 设备ID
     @param iVendorId：[in] 设备类型编码
     @param iConnMode：[in] 连接方式
     @param sConnParam：[in] 连接参数
     */
    public synchronized boolean  PlayP2PDemo(final String sStreamSrvIpaddr,
                                             final int iStreamSrvPort, final String sCameraId, final int iVendorId,
                                             final int iConnMode,final  String sConnParam)
    {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            if (isStoping) {
                Log.d("isStoping", "isStoping  正在停止中。。。。。。");
                Isopening=false;
                return false;
            }
            isStop = false;
            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            if (ServerType == CCHSERVER) {
                mSourceControl = new NewLiveSource();
                mSourceControl
                        .InitParam(sStreamSrvIpaddr, iStreamSrvPort, sCameraId,
                                iVendorId, iConnMode, sConnParam);
            }else if(ServerType==OWSPSERVER){
                mSourceControl = new OwspLiveSource();
                mSourceControl.InitParam(DeviceNo, this);
            }
            else {
                mSourceControl = new Mp4Source(MediaStreamType);
                mSourceControl.InitParam(DeviceNo, this);
            }
            // A second isStoping check after the source is built. If it fires, false is returned
            // before any thread starts, and the new source stays in mSourceControl.
            if(isStoping) {
                Isopening=false;
                return false;
            }
            Thread Threadplay = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    boolean ret = mSourceControl.PlayP2PDemo();
                    if (ret) {
                        if (DecodeDisplayhandler != null) {
                            DecodeDisplayhandler
                                    .sendMessage(DecodeDisplayhandler
                                            .obtainMessage());
                        }
                    } else {
                        Isopening=false;
                    }
                }
            });
            Threadplay.start();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }
    /**
     * 初始化播放参数
     */
    public void InitParam(String tmpDeviceNo, int tmpMediaStreamType,
                          GLSurfaceView ImageViewObj) {
        DeviceNo = tmpDeviceNo;
        MediaStreamType = tmpMediaStreamType;
        this.ImageViewObj = ImageViewObj;

    }

    public int getMediaStreamType() {
        return MediaStreamType;
    }

    public void setMediaStreamType(int mediaStreamType) {
        MediaStreamType = mediaStreamType;
    }

    public boolean bCleanLastView = true;// 当其他同时调用同一个useid会出现清空，
    // ,这参数如果为true,清空上一个视频，false则相反
    public void SetbCleanLastView(boolean tempbCleanLastView) {
        this.bCleanLastView = tempbCleanLastView;
    }

    /**
     * Returns 0 when no display exists, for example after Stop.
     */
    public long getDataCount()
    {
        if(DecodeGlDisplay==null)
            return 0;
        return DecodeGlDisplay.getDataCount();
    }

    /**
     * 描述：停止播放
     */
    public void Stop() {
        connectType="";
        if (mSourceControl == null) {
            return;
        }
        if(isStartAlarm&&isAlarmming){


            // The alarm stop request runs on its own thread. isAlarmming is cleared at once so
            // that a second Stop does not send it again.
            new Thread(){
                @Override
                public void run() {
                    CameraStopGetAlarmInfo();
                }
            }.start();
            isAlarmming=false;
        }
        try {
            // From now on GetPlayerState reports 2 rather than 0 when no source exists.
            firststate=false;
            ThreadisTrue=false;
            // The display is stopped and dropped before the source. The next open then builds a
            // fresh DecodeGlDisplay.
            if (DecodeGlDisplay != null) {
                DecodeGlDisplay.Stop();
                DecodeGlDisplay = null;
            }
            if(mSourceControl!=null){
                // Locks on the source object itself. The inner null check repeats the test inside
                // the lock.
                synchronized (mSourceControl) {
                    if (mSourceControl != null) {
                        mSourceControl.Stop();
                        isStop = true;
                        mSourceControl = null;
                        tDevCodec=null;
                    }
                }
            }
            // Reset so that GetFrameBitRate reports 0 after a stop.
            FrameBitRate = 0;
        } catch (Exception e) {
            isStoping=false;
            e.printStackTrace();
        }
        // Cleared both after normal completion and after an exception, which the catch above
        // handles.
        isStoping=false;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public synchronized void Realse() {
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs PlayGlCore. On Android that
     * constructor throws when the thread has no Looper, so this object has to be built on a Looper
     * thread such as the main thread. Messages posted from the play threads are then handled on
     * that thread.
     */
    Handler DecodeDisplayhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If Stop has already set the display to null, only Isopening is cleared and nothing
            // is started.
            if (DecodeGlDisplay != null) {
                DecodeGlDisplay.Play();
                isStop = false;
                Isopening=false;
            }
            Isopening=false;
            super.handleMessage(msg);
        }
    };

    /**
     * 描述：暂停播放
     */
    public void Pause() {
        if (mSourceControl != null) {
            mSourceControl.Pause();
            IsPausing = true;
        }
    }

    /**
     * 描述：继续播放
     */
    public void Resume() {
        if (mSourceControl != null) {
            mSourceControl.Resume();
            IsPausing = false;
        }
    }

    public String TempVideoName = "";

    /**
     * Changing the folder this way clears any picture name set earlier.
     */
    public void SetAlbumPath(String TempALBUM_PATH) {
        ALBUM_PATH = TempALBUM_PATH;
        PictureName = "";
    }

    public void SetAlbumPath(String TempALBUM_PATH, String TempPictureName) {
        ALBUM_PATH = TempALBUM_PATH;
        PictureName = TempPictureName;
    }

    public void SetVideoPath(String TempVIDEO_PATH) {
        VIDEO_PATH = TempVIDEO_PATH;
    }

    public void SetVideoPath(String TempVIDEO_PATH, String TempVideoName) {
        VIDEO_PATH = TempVIDEO_PATH;
        this.TempVideoName = TempVideoName;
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
     * When recording is switched on, a forced I-frame is requested from the current source first;
     * with no source that request does nothing. Switching recording off sends nothing to the
     * source.
     */
    public void SetSnapVideo(boolean SnapVideo, String TempFilenamePrefix) {
        if (SnapVideo) {
            RequForceIFrame();
        }
        IsSnapVideo = SnapVideo;
        FilenamePrefix = TempFilenamePrefix;
    }

    public void SetSnapVideo(boolean SnapVideo) {
        if (SnapVideo) {
            RequForceIFrame();
        }
        IsSnapVideo = SnapVideo;
    }

    public boolean GetIsSnapVideo() {
        return IsSnapVideo;
    }

    /**
     * PTZ command codes passed unchanged to SetPtz and SetPtzEx. Code 0 is the stop command that
     * those methods treat specially.
     */
    public final static byte CORE_MD_STOP = 0x00;
    public final static byte CORE_MD_LEFT = 0x0B;
    public final static byte CORE_MD_RIGHT = 0x0C;
    public final static byte CORE_MD_UP = 0x09;
    public final static byte CORE_MD_DOWN = 0x0A;

    public final static byte CORE_UP_LEFT = 0x23;// 左上
    public final static byte CORE_UP_RIGHT = 0x24;// 右上
    public final static byte CORE_DOWN_LEFT = 0x25;// 左下
    public final static byte CORE_DOWN_RIGHT = 0x26;// 右下

    public final static byte CORE_ZOOMIN = 0x06;// 电动镜头放大
    public final static byte CORE_ZOOMOUT = 0x05;// 电动镜头缩小

    public final static byte CORE_FOCUSIN = 0x07;// 电动镜头聚焦小
    public final static byte CORE_FOCUSOUT = 0x08;// 电动镜头聚焦大


    public final static byte CORE_CircleIN = 0x0d;// 电动镜头光圈大
    public final static byte CORE_CircleOUT = 0x0e;// 电动镜头光圈小

    /**
     * Talk codec ids. StartPPTAudio chooses among PCMA, ADPCM and ADPCM_DJ according to audiotype.
     */
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_AAC       =20;
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_PCMA      =21; //PPtalk A law
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_PCMU      =22;
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_ADPCM     =23;
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_G726      =24;
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_AMRNB     =25;
    public final static  int  NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ  =26;


    /**
     * Values passed unchanged as PTZ commands, like the CORE_ codes above.
     */
    public final  static int CORE_Circle_PREEST         = 0x27;  //预置


    public final  static int NPC_D_MON_PTZ_CMD_SET_PRESET=15; //预置点1
    public final  static int NPC_D_MON_PTZ_CMD_CLE_PRESET=16; //删除预置点


    /**
     * Values of ServerType that select the source family. Most play-by-file paths test for 0, the
     * same value as CCHSERVER.
     */
    public final static int CCHSERVER =0;
    public final static int OWSPSERVER=1;
    public int ServerType=CCHSERVER;//服务器类型
    public String   PlayerUrl="";//播放地址

    /**
     * Byte total for the current measuring window in GetNextVideoFrame.
     */
    public int VideoBitRate = 0;
    /**
     * Last computed rate, in kilobits per second over a 4-second window. Stop resets it to 0.
     */
    public int FrameBitRate = 0;
    /**
     * Time of the previous GetNextVideoFrame call. A value of 0 means a new window starts on the
     * next call.
     */
    public long LastCountTime = 0;  //最后一次获取视频帧的时间
    public long AVCountTime = 0;    //在某段视频中的视频帧的时间  单位（毫秒）

    public TVideoFile videofile;
    /**
     * Id of the current recording download. 0 means none, and every download call except start
     * returns early while it is 0.
     */
    public int iDownloadId = 0;

    public static int FMT_RGB565 = 1;
    public static int FMT_RGBA32 = 4;
    public int FMT_RGB = FMT_RGB565;

    /**
     * True after a non-stop PTZ command, and false after a stop command (code 0) following the 35
     * ms pause.
     */
    public boolean PtzControling=false;

    /**
     * 描述：云台控制
     * @param PtzCmd 控制命令
     * @param PtzData 控制数据
     */
    public void  SetPtz(int PtzCmd, int PtzData) {
        try {
            if (mSourceControl == null) {
                return;
            }
            mSourceControl.SetPtz(PtzCmd,PtzData);
            if(PtzCmd==0){
                Thread.sleep(35);
                PtzControling=false;
            }else
                PtzControling=true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as SetPtz, but it uses the source's four-argument SetPtzEx with both extra parameters
     * set to 0.
     */
    public void SetPtzEx(int PtzCmd, int PtzData) {
        try {
            if (mSourceControl == null) {
                return;
            }
            mSourceControl.SetPtzEx(PtzCmd,PtzData,0,0);
            if(PtzCmd==0){
                Thread.sleep(35);
                PtzControling=false;
            }else
                PtzControling=true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Same stop/flag handling as SetPtz, with both extension parameters passed through to the
     * source.
     */
    public void SetPtzEx(int PtzCmd, int PtzData,int  in_dwPtzExtParam1, int in_dwPtzExtParam2) {
        try {
            if (mSourceControl == null) {
                return;
            }
            mSourceControl.SetPtzEx(PtzCmd,PtzData,in_dwPtzExtParam1,in_dwPtzExtParam2);
            if(PtzCmd==0){

                Thread.sleep(35);
                PtzControling=false;
            }else
                PtzControling=true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
   * 发送开锁指令
   *password 开锁密码
   * @return 未初始化时返回0，异常时返回1
   * */
    public int SendOpenLockCmd(String password) {
        try {
            if (mSourceControl == null) {
                return 0;
            }
            Thread.sleep(35);
            return  mSourceControl.SendOpenLockCmd(password);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }



    /**
     * Uses the source's two-argument SetPtzEx and leaves PtzControling unchanged.
     */
    public void SetDongJiControl(int PtzCmd, int PtzData){
        try {
            if (mSourceControl == null) {
                return;
            }
            mSourceControl.SetPtzEx(PtzCmd,PtzData);
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * 描述：请求强制I帧
     */
    public void RequForceIFrame() {

        if (mSourceControl == null) {
            return;
        }
        mSourceControl.RequForceIFrame();
    }

    /**
     * Starts at 100 and is returned as it is. This class never updates it.
     */
    public  int PowerLeft=100;
    public int GetDongJiPowerLeft(){
        return PowerLeft;
    }
    public int DeviceVersionNo=0;
    public String DeviceVersion="Unknow";
    /**
     * Splits DeviceVersionNo into decimal parts: hundreds and above, tens, units. Example: 123
     * gives 1, 2 and 3, so "v1.2.3"; 1025 gives 10, 2 and 5, so "v10.2.5". A value of 0 or less
     * keeps the last string, which starts as "Unknow".
     */
    public String GetDongJiDeviceVersion(){

        if(DeviceVersionNo>0){
            DeviceVersion = "v"
                    + DeviceVersionNo / 100
                    + "." + DeviceVersionNo % 100 / 10
                    + "." + DeviceVersionNo % 10;
        }
        return DeviceVersion;
    }

    /**
     * 描述：当前时间 参数：@param CurrentPlayTime 当前时间
     */
    public void SetCurrentPlayTime(int CurrentPlayTime) {
        this.CurrentPlayTime = CurrentPlayTime;
    }

    /**
     * 描述：获取当前播放时间
     */
    public String GetCurrentPlayTime() {
        if (DecodeGlDisplay != null) {
            return Utility.FormateTime(DecodeGlDisplay.GetCurrentPlayTime());
        }
        return Utility.FormateTime(0);
    }

    /**
     * 描述：获取当前播放时间
     *
     * @return int
     */
    public int GetCurrentPlayTime_Int() {
        if (DecodeGlDisplay != null) {
            return DecodeGlDisplay.GetCurrentPlayTime();
        }
        return 0;
    }

    /**
     * Reads the display's getCurrentTime, which is a different value from GetCurrentPlayTime_Int.
     */
    public int GetCurrentTime_Int() {
        if (DecodeGlDisplay != null) {
            return DecodeGlDisplay.getCurrentTime();
        }
        return 0;
    }

    /**
     * Always returns 0. getStreamType further down reads the channel info instead.
     */
    public int GetStreamType() {
        return 0;
    }

    /**
     * 描述：得到以帧为单位的数据
     */
    public TSourceFrame GetNextVideoFrame() {
        // A LastCountTime of 0 marks a fresh window, so the byte count starts again from 0.
        if(LastCountTime == 0){
            VideoBitRate = 0;
            LastCountTime = System.currentTimeMillis();
        }
        TSourceFrame tmpFrame = null;
        if (mSourceControl != null) {
            tmpFrame = mSourceControl.GetNextVideoFrame();
            if (tmpFrame != null) {
                if(OpenLog) {
                    Log.d("tmpFrame.EncodeType", "tmpFrame.EncodeType:" + tmpFrame.EncodeType);
                }

                videotype = tmpFrame.EncodeType;
                VideoBitRate += tmpFrame.iLen;
            }
        }
        // The elapsed time is counted even when no frame arrived, so the window closes on time and
        // not on frame count.
        AVCountTime += (System.currentTimeMillis() - LastCountTime);
        LastCountTime = System.currentTimeMillis();
        if(AVCountTime > 4000){
            FrameBitRate = (VideoBitRate*8)/(4*1024);
            // Setting LastCountTime to 0 makes the next call start a new window.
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

    /**
     * Default rates of 8000. The setters below only store new values.
     */
    public int PlayerSamplingRate = 8000;// 播放器采样率
    public int RecordSamplingRate = 8000;//录音采样率
    public int RecordVocSize = 640;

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
    long slowFrameTime=0;
    boolean isKLSetHighFrame=false;
    boolean isKLSetFrameing=false;
    /**
     * Set to null in Stop together with the source.
     */
    TDevCodec tDevCodec;
    /**
     * Filled by tmpPlay when isQueryDevInfo is true. getStreamType and CameraSwitchChannel(int)
     * read it.
     */
    public TDevNodeInfor tDevNodeInfor;
    /**
     * Receives the result of getCustomData. It is set through setCustomCallback.
     */
    CustomIntface customIntface;

    /**
     * 描述：显示当前播放率
     */
    public int GetPlayFrameRate() {
        // Returns 0 when no display exists.
        if (DecodeGlDisplay != null) {
           int frame =  DecodeGlDisplay.GetPlayFrameRate();

            return frame;
        }
        return 0;
    }


    /**
     * The source is asked only while the cache is empty. An empty answer leaves the cache empty,
     * so the next call asks again.
     */
    public String GetConnectedType() {
        if (mSourceControl != null&&TextUtils.isEmpty(connectType)) {
            connectType=mSourceControl.GetConnectedType();
        }
        return connectType;
    }

    public int GetPlayFrameWidht() {
        if (DecodeGlDisplay != null) {
            return DecodeGlDisplay.GetFrameWidth();
        }
        return 0;
    }

    public int GetPlayFrameHeight() {
        if (DecodeGlDisplay != null) {
            return DecodeGlDisplay.GetFrameHeight();
        }
        return 0;
    }

    public int GetFrameRate() {
        return FrameRate;
    }
    public int GetFrameBitRate(){
        return FrameBitRate;
    }
    /**
     * 描述：显示总时间
     */
    public String GetFileAllTime() {
        AllFileTime = 0;
        if (mSourceControl != null) {
            AllFileTime = mSourceControl.GetFileAllTime();
        }
        return Utility.FormateTime(AllFileTime);
    }

    /**
     * 描述：显示总时间
     * @return int
     */
    public int GetFileAllTime_Int() {
        if (mSourceControl != null) {
            AllFileTime = mSourceControl.GetFileAllTime();
        }
        return AllFileTime;
    }

    /**
     * 获取当前播放文件的位置
     * @return int
     */
    public int GetPlayFile_CurPlayPos(){
        if (mSourceControl == null) {
            return 0;
        }
        return mSourceControl.GetPlayTimeFile_CurPlayPos();
    }

    /**
     * 描述：获取当前播放器的状态
     * @return int
     */
    public synchronized int GetPlayerState() {
        if (mSourceControl != null) {
            int ret= mSourceControl.GetSourceState();
            // 已连接但尚无视频数据
            if(ret==1&&!isHaveVideodata)
            {
                return 5;
            }
            return mSourceControl.GetSourceState();

        } else {
            if(firststate){
                return 0;
            }
            return 2;
        }
    }

    /**
     * 获取设备端的码流状态
     * @return int
     */
    public synchronized int PlayCoreGetCameraPlayerState(){
        if(isStoping)
        {
            return 7;
        }
        if(isStop)
        {
            return 4;
        }
        if(IsPausing)
        {
            return 6;
        }
        if (mSourceControl != null ) {
            int state=mSourceControl.GetCameraPlayState();

            // 播放中但尚无视频数据时视为等待
            if(state==2&&!isHaveVideodata)
            {
                return 10;
            }
            if(state==-201||state==-222)
            {
                state=0;
            }
            return state;
        }	else
        {
            return 0;
        }
    }

    /**
     * 设置文件回放位置
     * @param tmpSeekTime 文件位置
     * @param tmpSeekTpye 类型
     */
    public boolean SeekFilePos(int tmpSeekTime,int tmpSeekTpye)
    {

        // For ServerType 100 only, the display clock is also moved to the seek point times 1000;
        // for example, 90 becomes 90000.
        if (mSourceControl != null ) {
            boolean ret= mSourceControl.SeekFilePos(tmpSeekTime,tmpSeekTpye);
            if(DecodeGlDisplay!=null&&ServerType==100){
                DecodeGlDisplay.SetCurrentPlayTime(tmpSeekTime*1000);
            }
            return ret;
        }	else
        {
            return false;
        }

    }

    /**
     * 播放回放时间轴控制命令
     * @param command 控制命令
     * @param type 类型
     * @return int
     */
    public int CameraPlayControl(int command,int type)
    {
        // Returns -1 when no source exists; otherwise it returns the source's own result.
        if (mSourceControl != null ) {
            int ret= mSourceControl.Camera_PlayControl(command,type);

            return ret;
        }	else
        {
            return -1;
        }

    }


    /**
     * 描述：设置当前进度
     *@param TempSeekTime  进度
     */
    public void SetSeekTime(int TempSeekTime) {
        SeekTime = TempSeekTime;
    }


    /**
     * 描述：获取当前进度
     */
    public int GetSeekTime() {
        return SeekTime;
    }

    private int PlayModel = 0;
    public boolean GetIsPPT(){ return IsPPTaudio;}
    public boolean GetIsVoicePause(){
        return voicePause;
    }

    /**
     * Sends order 0 for media type 1 (order 1 in OpenAudio) and sets voicePause whatever the
     * source returned.
     */
    public void CloseAudio(){
        PlayCtrlMediaStream(0, 1);
        voicePause = true;
    }
    public void OpenAudio(){
        PlayCtrlMediaStream(1, 1);
        voicePause = false;
    }
    /**
     * 设置播放模式
     *
     * @param tmpPlayModel
     */
    public void SetPlayModel(int tmpPlayModel) {
        // Only stored here, for GetPlayModel.
        PlayModel = tmpPlayModel;
    }
    public void SetDisplayMode(int tmpDisplayModel) {
        DisplayMode = tmpDisplayModel;
    }


    public int GetPlayModel() {
        return PlayModel;
    }
    public void SetPPtMode(boolean isdoubleppt){
        this.DoublePPT=isdoubleppt;
    }

    private boolean OpenLog=false;

    /**
     * Also passes 1 or 0 to LysH264Decode.openFFmpegLog. The flag gates the per-frame encode-type
     * log in GetNextVideoFrame.
     */
    public void SetOpenLog(boolean  OpenLog){
        this.OpenLog=OpenLog;
        LysH264Decode.openFFmpegLog(OpenLog?1:0);
    }
    public boolean GetOpenLog(){
        return  OpenLog;
    }
    public void SetFMT_RGB(int tmpFMT_RGB){
        FMT_RGB=tmpFMT_RGB;
    }
    /**
     * Any positive count from the source becomes 1, while 0 or a negative value is passed through;
     * -1 means no source. Example: a source result of 640 returns 1.
     */
    public int SendPPTAudio(ByteBuffer pInBuffer, int length,int isEncode) {
        if (mSourceControl != null) {
            int ret = mSourceControl.SendPPTAudio(pInBuffer, length,isEncode);
            if (ret <= 0) {
                return ret;
            }
            return 1;
        } else {
            return -1;
        }

    }

    /**
     * Starts talk with channel -1.
     */
    public int StartPPTAudio() {
        return  StartPPTAudio(-1);
    }

    /**
     * 开始对讲
     * @param iChNo 通道号
     */
    public int StartPPTAudio(final int iChNo) {
        IsPPTaudio = true;
        LogOut.d("StartPPTAudio", "StartPPTAudio .........00000000000000\n");
        if (mSourceControl != null) {
            new Thread(){
                @Override
                public void run() {

                    // Defaults to PCMA, so audiotype values other than 3 and 4, including 2, all
                    // use PCMA.
                    int audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_PCMA;

                    if (audiotype == 2)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
                    else if (audiotype == 3)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
                    else if (audiotype == 4)
                        audioencodetype = NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;
                    long t1=System.currentTimeMillis();
                    LogOut.d("StartPPTAudio", "StartPPTAudio ....1111111111....."+audioencodetype);
                    int startPPtRet = mSourceControl.StartPPtTalk(audioencodetype,iChNo);
                    LogOut.d("StartPPTAudio", "StartPPTAudio  startPPtRet="+startPPtRet+",coast time="+(System.currentTimeMillis()-t1));
                    if (startPPtRet <= 0) {
                        IsPPTaudio = false;
                    }else   {
                        if(DecodeGlDisplay!=null){
                            DecodeGlDisplay.StartRecordAudio();
                        }
                    }
                }
            }.start();
            LogOut.d("StartPPTAudio", "StartPPTAudio sucess.........\n");
            return 1;
        }

        LogOut.d("StartPPTAudio", "StartPPTAudio .........fail 3333\n");
        return -1;
    }

    /**
     * Clears IsPPTaudio and stops display capture even when there is no source.
     */
    public void StopPPTAudio() {
        if (mSourceControl != null) {
            mSourceControl.StopPPtTalk();
        }
        IsPPTaudio = false;
        if(DecodeGlDisplay!=null){
            DecodeGlDisplay.StopRecordAudio();
        }
    }
    /**
     * 描述：控制媒体流传输 参数：iCtrlOrder - 控制指令值 iMediaType - 控制媒体流的类型
     * 返回：未初始化时返回-22
     */
    public int PlayCtrlMediaStream(int iCtrlOrder, int iMediaType) {
        if(mSourceControl != null){
            return mSourceControl.CtrlMediaStream(iCtrlOrder, iMediaType);
        }else {
            return -22;
        }
    }
    /**
     * 描述：开始下载指定录像文件 pFileName:文件名 tPlayBeginTime:文件开始时间 tPlayEndTime:文件结束时间
     *
     * @return 0:成功 1:失败 333:未初始化
     *  */
    public int PlayerCore_CameraRecFileStartDown(String sFileName,
                                                 TDateTime tPlayBeginTime, TDateTime tPlayEndTime) {
        // For ServerType 0 any current source, including a playing one, is stopped and replaced by
        // a new one before the download starts.
        if (ServerType == 0) {
            // The old download is stopped on the old source before Stop discards that source, so
            // its id is not left open.
            if (mSourceControl != null && iDownloadId != 0) {
                mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
                iDownloadId = 0;
            }
            Stop();
            mSourceControl = new NewLiveSource();
            mSourceControl.InitParam(DeviceNo,MediaStreamType,this);
        }
        // For ServerType values other than 0, no source means 333. In that case the existing
        // source is reused rather than replaced.
        if (mSourceControl == null) {
            return 333;
        }
        // Any earlier download on a reused source is stopped before a new one starts.
        if (iDownloadId != 0) {
            mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
            iDownloadId = 0;
        }

        iDownloadId = mSourceControl.Down_CameraRecFileStartDown(sFileName,
                tPlayBeginTime, tPlayEndTime);

        // The source returns id 0 on failure, which maps to result 1.
        if (iDownloadId == 0) {
            return 1;
        }

        return 0;
    }

    // 停止下载指定录像文件
    public void PlayerCore_CameraRecFileStopDown() {
        if (mSourceControl == null ) {
            return;
        }
        if (iDownloadId == 0) {
            return;
        }
        mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
        mSourceControl=null;
    }

    /**
     * 查询当前下载状态
     *
     * @return 未初始化时返回-333，无下载任务时返回-1
     */
    public int PlayerCore_CameraRecFileQueryState() {
        // Returns -333 with no source and -1 with no active download id.
        if (mSourceControl == null) {
            return -333;
        }
        if (iDownloadId == 0) {
            return -1;
        }
        return mSourceControl.Down_CameraRecFileQueryState(iDownloadId);

    }


    // 获取下载百分比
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
     * 获取下载的帧数据
     * */
    public byte[] PlayerCore_CameraRecFileGetFrame(int iTimeOutMs,
                                                   TMediaFrameInfo tFrameInfo) {

        if(mSourceControl == null){
            return null;
        }
        if (iDownloadId == 0) {
            return null;
        }
        return mSourceControl
                .Down_CameraRecFileGetFrame(iDownloadId, iTimeOutMs, tFrameInfo);
    }



    /**
     * 将回放文件信息转换为录像文件信息
     * @param tVideoFile
     * */
    public TRecFileInfo CopyVideoFile_2_RecFileInfo(TVideoFile tVideoFile) {
        TRecFileInfo tRecFileInfo = new TRecFileInfo();
        tRecFileInfo.iEndDay = tVideoFile.eday;
        tRecFileInfo.iEndHour = tVideoFile.ehour;
        tRecFileInfo.iEndMonth = tVideoFile.emonth;
        tRecFileInfo.iEndMinute = tVideoFile.eminute;
        tRecFileInfo.iEndSecond = tVideoFile.esecond;
        tRecFileInfo.iEndYear = tVideoFile.eyear;
        tRecFileInfo.sFileName = tVideoFile.FileName;
        tRecFileInfo.iFileSize = tVideoFile.nFileSize;
        tRecFileInfo.iFileType = tVideoFile.nFileType;
        tRecFileInfo.iParam1 = tVideoFile.nParam1;
        tRecFileInfo.iParam2 = tVideoFile.nParam2;
        tRecFileInfo.iBeginDay = tVideoFile.sday;
        tRecFileInfo.iBeginHour = tVideoFile.shour;
        tRecFileInfo.iBeginMinute = tVideoFile.sminute;
        tRecFileInfo.iBeginMonth = tVideoFile.smonth;
        tRecFileInfo.iBeginSecond = tVideoFile.ssecond;
        tRecFileInfo.iBeginYear = tVideoFile.syear;

        return tRecFileInfo;
    }

    /**
     * All three serial-port methods return 150 when no source exists.
     */
    public int CameraPlayerCore_ComOpen(int in_iComType,
                                        int in_iPortNo,
                                        int in_iBaudRate,
                                        int in_iDataBit,
                                        int in_iStopBit,
                                        int in_iCheckBit) {
        if (mSourceControl == null) {
            return 150;
        }
        return mSourceControl
                .CameraSrc_ComOpen( in_iComType,
                        in_iPortNo,
                        in_iBaudRate,
                        in_iDataBit,
                        in_iStopBit,
                        in_iCheckBit);
    }

    public int CameraPlayerCore_ComClose(int in_iComType,
                                         int in_iPortNo) {
        if (mSourceControl == null) {
            return 150;
        }
        return mSourceControl
                .CameraSrc_ComClose( in_iComType,
                        in_iPortNo);

    }

    public int CameraPlayerCore_ComSendData(int in_iComType,
                                            int in_iPortNo,
                                            byte[] in_jbComDataBuf,
                                            int in_iComDataLen) {
        if (mSourceControl == null) {
            return 150;
        }
        return mSourceControl
                .CameraSrc_ComSendData( in_iComType,
                        in_iPortNo,
                        in_jbComDataBuf,
                        in_iComDataLen);
    }


    /***
     * 控制mp4播放速度
     * @param Speed 控制速度*/
    public int ControlMp4PlaySpeed(int Speed){
        if (mSourceControl != null) {
            return mSourceControl
                    .ControlMp4PlaySpeed(Speed);
        }
        return 0;
    }

    /**
     * 获取Mp4文件参数
     * */
    public TMp4FileInfo GetMp4FileInfo(String Mp4FileName){

        Mp4StreamParser tmpStreamParser =null;
        tmpStreamParser = new Mp4StreamParser();
        if (tmpStreamParser!=null){
            Log.e("GetMp4FileInfo","GetMp4FileInfo is "+Mp4FileName);
            TMp4FileInfo  mp4fileinfo=   tmpStreamParser.GetMp4FileInfo(Mp4FileName);
            tmpStreamParser=null;
            return mp4fileinfo;
        }
        return null;
    }

    /**
     * 获取设备的移动侦测配置信息
     @return operate result
     */
    public long CameraGetAlarmMotion(String DeviceNo,TAlarmMotionDetect joCfgObj) {

        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);

        long ret = source.CameraGetAlarmMotion(joCfgObj);
        source.Stop();
        return ret;
    }


    public long CameraSetAlarmProbe(String DeviceNo,TAlarmProbe joCfgObj){
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);
        long ret = source.CameraSetAlarmProbe(joCfgObj);
        source.Stop();
        return ret;

    }

    public long CameraGetAlarmProbe(String DeviceNo,TAlarmProbe joCfgObj){
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);
        long ret = source.CameraGetAlarmProbe(joCfgObj);
        source.Stop();
        return ret;

    }


    public long CameraSetAlarmMotion(String DeviceNo,TAlarmMotionDetect joCfgObj){

        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);
        long ret = source.CameraSetAlarmMotion(joCfgObj);
        source.Stop();
        return ret;
    }



    //获取摄像机基本参数
    public long CameraGetCameraParam(String DeviceNo,TCameraParam joCfgObj){
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);

        long ret = source.CameraGetCameraParam(joCfgObj);
        source.Stop();
        return ret;
    }

    //设置摄像机基本参数
    public long CameraSetCameraParam(String DeviceNo,TCameraParam joCfgObj) {

        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);
        long ret = source.CameraSetCameraParam(joCfgObj);
        source.Stop();
        return ret;
    }

    //获取设备摄像机数
    public int CameraGetDevChNum(int iVendorId, String sDevAddr,
                                 int iDevPort, String sDevUserName, String sDevPwd, int iChNo,
                                 int iStreamNo){

        SourceInterface source = new NewLiveSource();
        source.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, MediaStreamType,this);
       int ret = source.CameraGetDevChNum();
       source.Stop();
       return ret;
    }

    /**
     * 描述：回放 有开始结束时间
     */
    public synchronized boolean PlayTimeFile(
            final TDateTime tPlayBeginTime,
            final TDateTime tPlayEndTime,
            final int iPlayType) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            if (GetPlayerState() == 1  ) {
                Stop();
            }

            ThreadisTrue=true;

            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            if(ServerType==CCHSERVER ){
                mSourceControl  =new NewLiveSource();
                mSourceControl.InitParam(DeviceNo, MediaStreamType,this);

                Thread Threadplay = new Thread(new Runnable() {

                    public synchronized void run() {
                        boolean ret = mSourceControl.PlayTimeFile(tPlayBeginTime, tPlayEndTime, iPlayType );
                        if (ret) {
                            if (DecodeDisplayhandler != null) {
                                DecodeDisplayhandler
                                        .sendMessage(DecodeDisplayhandler
                                                .obtainMessage());
                            }
                        } else {
                            Isopening=false;
                        }
                    }
                });
                Threadplay.start();
                return false;
            }
            else {
                Log.e("PlayerCore", "PlayTimeFile ServerType error.");
                Isopening=false;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }

    /**
     * 描述：回放 有开始结束时间
     * @param iVendorId  设备厂商代号
     * @param sDevAddr  设备地址
     * @param iDevPort  设备服务器端口
     * @param sDevUserName  用户名
     * @param sDevPwd   密码
     * @param iChNo     通道号
     *
     */
    public synchronized boolean PlayTimeFile(
            final int iVendorId, final String sDevAddr,
            final int iDevPort, final String sDevUserName, final String sDevPwd,
            final int iChNo,
            final TDateTime tPlayBeginTime,
            final TDateTime tPlayEndTime,
            final int iPlayType) {
        try {
            if(Isopening){
                return true;
            }
            Isopening=true;
            if (GetPlayerState() == 1  ) {
                Stop();
            }

            ThreadisTrue=true;
            if (DecodeGlDisplay == null) {
                DecodeGlDisplay = new DecodeGlDisplay(onFrameListenter);
            }


            DecodeGlDisplay.SetParam(this, ImageViewObj);

            if(ServerType==CCHSERVER ){
                mSourceControl  =new NewLiveSource();
                mSourceControl.InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, -1,  MediaStreamType, this);

                Thread Threadplay = new Thread(new Runnable() {

                    public synchronized void run() {
                        boolean ret = mSourceControl.PlayTimeFile(tPlayBeginTime, tPlayEndTime, iPlayType );
                        if (ret) {
                            if (DecodeDisplayhandler != null) {
                                DecodeDisplayhandler
                                        .sendMessage(DecodeDisplayhandler
                                                .obtainMessage());
                            }
                        } else {
                            Isopening=false;
                        }
                    }
                });
                Threadplay.start();
            }
            else {
                Log.e("PlayerCore", "PlayTimeFile ServerType error.");
                Isopening=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Isopening=false;
        }
        return false;
    }



    /**
     * Switches only while the camera state is 2. That state needs isHaveVideodata, otherwise it
     * reads 10. Otherwise it returns -1 without calling the source.
     */
    public int CameraSwitchChannel(int iSwitchChNo, final int iSwitchStreamNo) {
        int ret=-1;
        if(mSourceControl!=null&&PlayCoreGetCameraPlayerState()==2){
            Log.d("CameraSwitchChannel",iSwitchChNo+"->CameraSwitchChannel:"+iSwitchStreamNo);
            ret = mSourceControl.CameraSwitchChannel(iSwitchChNo, iSwitchStreamNo);
        }
        return  ret;
    }
    /**
     * Reads the stream type recorded by CameraQueryChInfo, or returns -1 when there is no source
     * or no channel info.
     */
    public int getStreamType(){
        int ret=-1;
        if(mSourceControl!=null&&tDevNodeInfor!=null)
        {
            return  tDevNodeInfor.streamtype;
        }
        return  ret;
    }

    /**
     * Switches stream on the channel recorded in tDevNodeInfor. A switch result of 0 updates both
     * the recorded stream type and MediaStreamType. The method returns 1 whenever channel info
     * exists, even if the switch failed, and -1 otherwise.
     */
    public int CameraSwitchChannel( final int iSwitchStreamNo) {

        int ret=-1;
        if(mSourceControl!=null&&tDevNodeInfor!=null){
            if( CameraSwitchChannel(tDevNodeInfor.iChNo,iSwitchStreamNo)==0){
                tDevNodeInfor.streamtype=iSwitchStreamNo;
                MediaStreamType=tDevNodeInfor.streamtype;
            }
            return 1;
        }
        return  ret;
    }



    /**
     * Returns null when there is no source.
     */
    public TDevNodeInfor CameraQueryChInfo() {
       TDevNodeInfor ret=null;
        if(mSourceControl!=null){
            ret = mSourceControl.CameraQueryChInfo();
        }
        return  ret;
    }


    //获取摄像机基本参数
    public long CameraGetCameraParamEx(int iChNo,String DeviceNo,TCameraParam joCfgObj){
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);

        long ret = source.CameraGetCameraParamEx(iChNo,joCfgObj);
        source.Stop();
        return ret;

    }

    public long CameraGetAlarmProbeEx(int iChNo,String DeviceNo,TAlarmProbe joCfgObj){
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);
        long ret = source.CameraGetAlarmProbeEx(iChNo,joCfgObj);
        source.Stop();
        return ret;

    }
    public long CameraGetAlarmMotionEx(int iChNo,String DeviceNo,TAlarmMotionDetect joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(DeviceNo,MediaStreamType,this);

        long ret = source.CameraGetAlarmMotionEx(iChNo,joCfgObj);
        source.Stop();
        return ret;

    }
    /**
     * Builds the temporary source from the device id, vendor from vendorID, and stream 1, then
     * calls the source's Ex setter.
     */
    public long CameraSetAlarmMotion(String umid, String sDevUserName, String sDevPwd, int iChNo, TAlarmMotionDetect joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(
                vendorID(umid),
                umid,
                sDevUserName,
                sDevPwd,
                iChNo,
                1,
                MediaStreamType,
                this);

        long ret = source.CameraSetAlarmMotionEx(joCfgObj);
        source.Stop();
        return ret;
    }
    public long CameraGetAlarmMotionEx(String umid, String sDevUserName, String sDevPwd, int iChNo, TAlarmMotionDetect joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(
                vendorID(umid),
                umid,
                sDevUserName,
                sDevPwd,
                iChNo,
                1,
                MediaStreamType,
                this);
        long ret = source.UMID_CameraGetAlarmMotionEx(iChNo,joCfgObj);
        source.Stop();
        return ret;

    }
    public long CameraGetAlarmProbeEx(String umid, String sDevUserName, String sDevPwd, int iChNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(
                vendorID(umid),
                umid,
                sDevUserName,
                sDevPwd,
                iChNo,
                1,
                MediaStreamType,
                this);

        long ret = source.UMID_CameraGetAlarmProbeEx(iChNo,joCfgObj);
        source.Stop();
        return ret;

    }

    public long CameraSetAlarmProbeEx(String umid, String sDevUserName, String sDevPwd, int iChNo, TAlarmProbe joCfgObj) {
        SourceInterface source = new NewLiveSource();
        source.InitParam(
                vendorID(umid),
                umid,
                sDevUserName,
                sDevPwd,
                iChNo,
                1, MediaStreamType,
                this);
        long ret = source.UMID_CameraSetAlarmProbeEx(iChNo,joCfgObj);
        source.Stop();
        return ret;

    }
    /**
     * A 16-character id, or one whose first two characters are "xm" in any letter case, gives the
     * HZXM vendor; anything else gives UMSP. Example: "XM12345678901234567" (19 characters) gives
     * HZXM, and "ab123" gives UMSP. The id must be non-null with at least two characters, or
     * substring throws.
     */
    int vendorID(String umid) {
        if (umid.length() == 16) {
            return Constants.NPC_D_MON_VENDOR_ID_HZXM;
        } else {
            if (umid.substring(0, 2).contains("xm")||umid.substring(0, 2).contains("XM")||umid.substring(0, 2).contains("Xm")||umid.substring(0, 2).contains("xM")) {
                return Constants.NPC_D_MON_VENDOR_ID_HZXM;
            } else {
                return Constants.NPC_D_MON_VENDOR_ID_UMSP;
            }
        }
    }


    /*
     * 描述：获取设备端报警信息
     * 返回：未初始化时为null
     * */
    public TAlarmFrame CameraGetAlarmInfo() {
        // Returns null when there is no source.
        if(mSourceControl!=null){
            return  mSourceControl.CameraGetAlarmInfo();
        }
        return  null;

    }

    /***
     * 开始获取设备端报警信息
     * 参数：无
     返回：未初始化时返回-1
     */
    public int CameraStartGetAlarmInfo() {
        // Returns -1 when no source exists; Stop calls the matching stop method on its own thread.
        if(mSourceControl!=null){
            return  mSourceControl.CameraStartGetAlarmInfo();
        }
        return  -1;
    }

    /**
     * 停止获取设备端报警信息
     参数：无
     返回：未初始化时返回-1
     */
    public int CameraStopGetAlarmInfo() {
        if(mSourceControl!=null){
            return  mSourceControl.CameraStopGetAlarmInfo();
        }
        return  -1;
    }

    /***
     * 描述：查询设备通道列表
     * 参数：
     sDevUserId：用户Id
     返回：未初始化时返回-1
     */
    public int QueryChannleList(String sDevUserId) {
        if(mSourceControl!=null){
            return  mSourceControl.QueryChannleList(sDevUserId);
        }
        return -1;
    }

    /***
     * 描述：获取下一个通道
     返回：无数据，为null。
     */
    public TDevChannelInfo GetNextChannel() {
        if(mSourceControl!=null){
            return  mSourceControl.GetNextChannel();
        }
        return null;
    }


    /**
     * 描述：查询录像类型列表
     参数：
     sDevUserId:用户编号
     */
    public int QueryRecordTypeList(String sDevUserId) {
        // Same query-then-iterate pattern as QueryChannleList, read with GetNextRecordType.
        if(mSourceControl!=null){
            return  mSourceControl.QueryRecordTypeList(sDevUserId);
        }
        return -1;
    }

    /**
     * 描述：获取下一个录像类型
     参数：
     返回：无数据，为null。
     */
    public TDevRecordType GetNextRecordType() {
        if(mSourceControl!=null){
            return  mSourceControl.GetNextRecordType();
        }
        return null;
    }
    /**
     * 描述：查询设备报警类型
     参数：
     sDevUserId:用户编号
     */
    public int CameraCallCustomFuncQueryDevAlarmType(String sDevUserId) {
        // Same pattern as the two queries above, read with Camera_GetNextAlarmType.
        if(mSourceControl!=null){
            return  mSourceControl.CameraCallCustomFuncQueryDevAlarmType(sDevUserId);
        }
        return -1;
    }

    /**
     * 描述：获取下一个报警类型
     参数：
     返回：无数据，为null。
     */
    public TDevAlarmEvent Camera_GetNextAlarmType() {
        if(mSourceControl!=null){
            return  mSourceControl.Camera_GetNextAlarmType();
        }
        return null;
    }



    /**
     * When true, the 7-argument PlayAddress runs getCustomData on its play thread after
     * connecting.
     */
    public boolean  iCustom=false;
    public void setCustomCallback(CustomIntface customIntface) {
        this.customIntface = customIntface;
    }

    /**
     * Runs three query-then-iterate stages in order: channels, record types, alarm types. A stage
     * whose query does not return 0 aborts the whole method without calling the callback. After
     * all three succeed, the lists are packed into a TCustomData and passed with sDevAddr to
     * customIntface, if it is set.
     */
    private void  getCustomData(String sDevAddr,String userName){
        List<TDevChannelInfo> lTDevChannelInfos = new ArrayList<>();
        List<TDevRecordType> lTDevRecordType = new ArrayList<>();
        List<TDevAlarmEvent> lTDevAlarmEvent=new ArrayList<>();
        if( QueryChannleList(userName)!=0){
            Log.d("getCustomData","getCustomData:获取通道信息失败");
            return;
        }
        TDevChannelInfo tDevChannelInfo;
        while (( tDevChannelInfo=GetNextChannel())!=null){
            // Each item is stored through copy rather than as the reference the source returned.
            lTDevChannelInfos.add(TDevChannelInfo.copy(tDevChannelInfo));
            Log.d("getCustomData","GetNextChannel:获取通道信息:"+tDevChannelInfo.sDevName);
        }
        if( QueryRecordTypeList(userName)!=0){
            Log.d("getCustomData","getCustomData:获取录像类型失败");
            return;
        }

        TDevRecordType tDevRecordType;
        while(( tDevRecordType=GetNextRecordType())!=null){
            lTDevRecordType.add(TDevRecordType.copy(tDevRecordType));
            Log.d("getCustomData","GetNextRecordType:获取录像类型"+tDevRecordType.name);
        }

        if( CameraCallCustomFuncQueryDevAlarmType(userName)!=0){
            Log.d("getCustomData","getCustomData:获取报警类型失败");
            return;
        }
        TDevAlarmEvent tDevAlarmEvent;
        while(( tDevAlarmEvent=Camera_GetNextAlarmType())!=null){
            Log.d("getCustomData","Camera_GetNextAlarmType:获取报警类型"+tDevAlarmEvent.alarmName);
            lTDevAlarmEvent.add(TDevAlarmEvent.copy(tDevAlarmEvent));
        }
        TCustomData tCustomData=new TCustomData();
        tCustomData.tDevChannelInfo=lTDevChannelInfos;
        tCustomData.tDevAlarmEvent= lTDevAlarmEvent;
        tCustomData.tDevRecordType = lTDevRecordType;
        if(customIntface!=null) {
            customIntface.CallBack(sDevAddr, tCustomData);
        }

    }


    /**
     * This and the other Kl methods below return -1 when no source exists; otherwise they return
     * the source's result.
     */
    public int KlGetPowerState(){
        if(mSourceControl!=null){
            return  mSourceControl.KlGetPowerState();
        }
        return -1;
    }

    /**
     * 开机
     * @return
     */

    public  int KlPowerOn(){
        if(mSourceControl!=null){
            return  mSourceControl.KlPowerOn();
        }
        return -1;
    }

    /**
     * 关机
     */
    public  int KlPowerOff(){
        if(mSourceControl!=null){
            return  mSourceControl.KlPowerOff();
        }
        return -1;
    }

    /**
     * LED开关灯
     */
    public  int KlLedOn(){
        if(mSourceControl!=null){
            return  mSourceControl.KlLedOn();
        }
        return -1;
    }
    public  int KlLedOff(){
        if(mSourceControl!=null){
            return  mSourceControl.KlLedOff();
        }
        return -1;
    }

    /**
     * 获取电池状态
     * @return
     */
    public int  KlGetBatteryState(){
        if(mSourceControl!=null){
            return  mSourceControl.KlGetBatteryState();
        }
        return -1;
    }

    /**
     * 获取工作状态
     * @return
     */
    public int KlGetWorkState(){
        if(mSourceControl!=null){
            return  mSourceControl.KlGetWorkState();
        }
        return -1;
    }
    public int KlSetMonitorMode(int mode){
        if(mSourceControl!=null){
            return  mSourceControl.KlSetMonitorMode(mode);
        }
        return -1;
    }
    public int KlSetWorkState(int workMode){
        if(mSourceControl!=null){
            return  mSourceControl.KlSetWorkState(workMode);
        }
        return -1;
    }

    public int KlSyncTime(TDateTime tDateTime){
        if(mSourceControl!=null){
            return  mSourceControl.KlSyncTime(tDateTime);
        }
        return -1;
    }

    /**
     * @param direct  摄像头转向
     * @return
     */
    public int KlControlDirection(int direct){
        if(mSourceControl!=null){
            return  mSourceControl.KlControlDirection(direct);
        }
        return -1;
    }



    /**
     * 20 × 60 = 1200, the default recording length stored with bcycle by SetVideorecordtime.
     */
    public int Videorecordtime=20*60;//默认20分钟录像时长
    public boolean bcycle=false;//录像是否循环录制

    /**
     * Stores both values and always returns 1.
     */
    public int SetVideorecordtime(int tmpvideorecordtime,boolean tmpbcycle){
        this.Videorecordtime=tmpvideorecordtime;
        this.bcycle=tmpbcycle;
        return 1;
    }
    public OnFrameListenter getOnFrameListenter() {
        return onFrameListenter;
    }

    /**
     * Also updates the live display, if one exists, so a change takes effect without reopening.
     */
    public void setOnFrameListenter(OnFrameListenter onFrameListenter) {
        this.onFrameListenter = onFrameListenter;
        if(DecodeGlDisplay!=null){
            DecodeGlDisplay.onFrameListenter=onFrameListenter;
        }
    }

    /**
     * tmpPlay draws the preset snapshot only while this is 0.
     */
    public int glYuvDisplayMode =0;
    private boolean isHardwareDecode=false;
    public HardDecodeTools.SupportHardDecodeInterface supportHardDecodeInterface;
    /**
     * An empty value makes tmpPlay skip the preset snapshot, because TextUtils.isEmpty is true for
     * it.
     */
    private  String snapPath ="";
    /**
     * 强制将当前画面覆盖的图片地址
     * @param snapPath
     */
    public void setPreSnap(String snapPath){
        this.snapPath=snapPath;
    }

    public boolean isHardwareDecode() {
        return isHardwareDecode;
    }

    /**
     * Empty body; the progress value is ignored.
     */
    public void setProgress(int progress){
    }

    /**
     * The interface is stored only when hardware decoding is turned on. Turning it off keeps any
     * interface stored before.
     */
    public void setHardwareDecode(boolean isHardwareDecode, HardDecodeTools.SupportHardDecodeInterface supportHardDecodeInterface) {
        this.isHardwareDecode = isHardwareDecode;
        if(isHardwareDecode){
            this.supportHardDecodeInterface=supportHardDecodeInterface;
        }
    }
}
