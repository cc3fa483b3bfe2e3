/*
 * Adapts a native camera session, held in one NewAllStreamParser, to the player's SourceInterface.
 * The play methods create a camera from a device number, a direct address, a cloud id or demo
 * server settings, connect it, and start live, file or time-range playback, reporting 0, 30, 60
 * and 90 progress to PlayerCore on some paths. The player then pulls frames through
 * GetNextVideoFrame and GetNextAudioFrame, which fill reusable buffers and return copies, while
 * PTZ, talk, download, alarm and device-setting calls go to the same parser. Two status values are
 * shared: CurStatu, read by GetSourceState, and CameraState, returned by GetCameraPlayState before
 * the parser is asked. An InitParam overload must run before the matching play method, and Stop
 * tears the session down and nulls the parser so the next play call builds a new one.
 */
package com.Player.Source;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.stream.NewAllStreamParser;

import java.nio.ByteBuffer;

/**
 * One instance drives one camera at a time through Newstreamparser. Most methods do nothing, or
 * return a fixed fallback code, when that field is null. The Kl, codec, lock and custom-function
 * methods instead create a bare parser on demand.
 */
public class NewLiveSource implements SourceInterface {
    /**
     * Reset to 0 whenever a video or audio frame is delivered and in Stop; this class never sets
     * it to anything else.
     */
    public int checkconnection = 0;

    public Thread dataRecivethread = null;
    public int CurChanelIndex = 0;
    /**
     * Stream selector passed to Camera_Play by Play, PlayDemo, PlayAddress and PlayP2PDemo. Every
     * InitParam overload that takes a stream type overwrites the default of 1, while PlayP2P
     * passes iStreamNo instead.
     */
    public int MediaStreamType = 1;
    /**
     * Second argument of every Camera_Play and CameraStartPlaybackByTimeSect-free play call; this
     * class never changes it, so it stays 0 unless a caller assigns it.
     */
    public int MediaType = 0;
    public int ChanelToalNum = 0;
    /**
     * Source status kept by SetSourceState: failure paths store 3 or a GetLastErrorEx code, and
     * Stop stores 2. GetSourceState returns it directly when it is -11, and otherwise only when
     * the connection is up but neither playing nor paused. Starts at 4, the same value
     * GetSourceState reports when there is no parser.
     */
    private int CurStatu = 4;
    /**
     * A nonzero value is a stored result that GetCameraPlayState returns in place of the live
     * connection state: a failed connect or play result, 4 after Stop, or the negated
     * CameraSwitchChannel result. Play, PlayDemo, PlayAddress, PlayP2P, PlayP2PDemo and the
     * reconnecting PlayTimeFile path reset it to 0.
     */
    private int CameraState = 0;

    /**
     * Reusable 1,024,000-byte receive area for video frames, created on first use by
     * GetNextVideoFrame and dropped by Stop. Each returned frame gets its own copy, because this
     * buffer is overwritten on the next call.
     */
    public ByteBuffer pInBuffer264 = null;
    /**
     * Audio counterpart of the video buffer, 204,800 bytes, managed the same way by
     * GetNextAudioFrame.
     */
    public ByteBuffer pInBufferAudio = null;

    /**
     * Packed first four characters of the last SendOpenLockCmd password; passwordtwo holds
     * characters four to seven.
     */
    public int passwordone = 0;
    public int passwordtwo = 0;
    /**
     * The single native session that every forwarding method uses. Play and
     * PlayAddress(TVideoFile) replace it with new instances and Stop sets it to null. The threads
     * started by SetPtz, SetPtzEx and SendOpenLockCmd copy the reference first, so they keep the
     * parser they started with even if this field changes.
     */
    private NewAllStreamParser Newstreamparser = null;
    public String Address = null;
    /**
     * Device identifier passed to Create_Camera by Play, the PlayTimeFile overloads and the
     * device-number configuration methods. The alarm and face-detect methods also decode it with
     * TDevNodeInfor.changeToTDevNodeInfor.
     */
    public String DeviceNo = null;
    public int Port = 0;
    public String Username = null;
    public String Password = null;
    /**
     * Receives progress and the device version callback. When it is null, setProgress does
     * nothing, the version is not reported, and GetFileAllTime and StartPPtTalk read from
     * playerGlcore instead.
     */
    public PlayerCore playercore;
    /**
     * Alternative player core, set by the PlayGlCore InitParam overloads and read only when
     * playercore is null.
     */
    PlayGlCore playerGlcore;
    /**
     * Demo settings stored by the six-argument InitParam. PlayDemo and PlayP2PDemo both pass them
     * to the parser, but in different argument orders.
     */
    public String sDemoStreamSrvIpaddr;
    public int iDemoStreamSrvPort;
    public String sDemoCameraId;
    public int iDemoVendorId;
    public int iDemoConnMode;
    public String sDemoConnParam;
    /**
     * Direct-address settings from the nine-argument InitParam, used by PlayAddress,
     * PlayTimeFileByAddress and CameraGetDevChNum.
     */
    int iVendorId;
    String sDevAddr;
    /**
     * Cloud device id from the eight-argument InitParam. PlayP2P and the UMID_ and cloud Ex
     * configuration methods use it together with the same user name and password fields.
     */
    String umid;
    int iDevPort;
    String sDevUserName;
    String sDevPwd;
    int iChNo;
    /**
     * Stream number used when creating address and cloud cameras; PlayP2P also passes it to
     * Camera_Play.
     */
    int iStreamNo = 1;
    /**
     * Play position from the most recent video frame, written by GetNextVideoFrame and read by
     * GetPlayTimeFile_CurPlayPos. It keeps its last value while no frame arrives.
     */
    public int iCurPlayFilePos;
    /**
     * PTZ command codes that SetPtz sends to Camera_PtzControl. STOP is 0, the same value
     * activePtzCmd is reset to, so any input SetPtz does not map ends up sent as a stop.
     */
    private static int NPC_D_MON_PTZ_CMD_STOP = 0;

    private static int NPC_D_MON_PTZ_CMD_TILT_UP = 21;

    private static int NPC_D_MON_PTZ_CMD_TILT_DOWN = 22;

    private static int NPC_D_MON_PTZ_CMD_PAN_LEFT = 23;

    private static int NPC_D_MON_PTZ_CMD_PAN_RIGHT = 24;

    private static int NPC_D_MON_PTZ_CMD_UP_LEFT = 25;

    private static int NPC_D_MON_PTZ_CMD_UP_RIGHT = 26;

    private static int NPC_D_MON_PTZ_CMD_DOWN_LEFT = 27;

    private static int NPC_D_MON_PTZ_CMD_DOWN_RIGHT = 28;

    private static int NPC_D_MON_PTZ_CMD_ZOOM_IN = 11;

    private static int NPC_D_MON_PTZ_CMD_ZOOM_OUT = 12;

    private static int NPC_D_MON_PTZ_CMD_FOCUS_NEAR = 13;

    private static int NPC_D_MON_PTZ_CMD_FOCUS_FAR = 14;

    private static int NPC_D_MON_PTZ_CMD_IRIS_OPEN = 15;

    private static int NPC_D_MON_PTZ_CMD_IRIS_CLOSE = 16;


    /**
     * Preset and time-set PTZ codes, also reached through SetPtz.
     */
    private static final int NPC_D_MON_PTZ_CMD_SET_PRESET = 8;
    private static final int NPC_D_MON_PTZ_CMD_CLE_PRESET = 9;
    private static final int NPC_D_MON_CSD_PTZ_CMD_UTC_SET = 102;
    /**
     * Connection states compared with CameraGetState. CONNECT_OK is the state in which
     * PlayTimeFile, PlayNextFile and several alarm methods reuse the open connection instead of
     * building a new one.
     */
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_NO_CONNECT = 0;
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECTING = 1;
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK = 2;
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT = 3;
    private static final int NPC_D_MPI_MON_ERROR_USERID_ERROR = -101;
    private static final int NPC_D_MPI_MON_ERROR_USERPWD_ERROR = -102;
    private static final int NPC_D_MPI_MON_ERROR_REJECT_ACCESS = -111;
    private static final int NPC_D_MPI_MON_ERROR_CAMERA_OFFLINE = -112;
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_PEER_CLOSE = 1;
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_LOGIN_FAIL = 2;
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_RECV_ERR_PACK = 3;
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_RESP_TIMEOUT = 4;
    private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_HEART_TIMEOUT = 5;
    /**
     * Disconnect causes returned by CameraGetDisconnectCause. GetSourceState maps NON_MEDIA_DATA,
     * and any cause it does not list, to -10, and the listed failure causes to 3.
     */
    private static final int NPC_D_MPI_MON_CAMERA_DISCAUSE_PEER_CLOSE = 1;
    private static final int NPC_D_MPI_MON_CAMERA_DISCAUSE_LOGIN_FAIL = 2;
    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_RECV_ERR_PACK = 3;
    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_RESP_TIMEOUT = 4;
    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_HEART_TIMEOUT = 5;

    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA = 6;
    private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_DEV_DISCONNECT = 7;
    /**
     * Play states from CameraGetPlayState; GetSourceState reports PLAYING as 1 and PAUSE as 6.
     */
    private static int NPC_D_MPI_MON_CAMERA_PLAY_STATE_NOPLAY = 0;
    private static int NPC_D_MPI_MON_CAMERA_PLAY_STATE_PLAYING = 1;
    private static int NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE = 2;

    /**
     * Play-control codes passed to Camera_PlayControl by Pause, Resume and SeekFilePos.
     */
    private static int NPC_D_MON_PLAY_CTRL_PAUSE = 1;
    private static int NPC_D_MON_PLAY_CTRL_RESUME = 2;
    private static int NPC_D_MON_PLAY_CTRL_SET_FRAME_RATE = 3;
    private static int NPC_D_MON_PLAY_CTRL_SET_PLAY_POS = 4;


    /**
     * Last command and parameter passed to either SetPtzEx overload.
     */
    int controlcmddj = 0;
    int controldatadj = 0;

    /**
     * Forwards a raw play-control code and parameter to the parser, returning -1 when no session
     * exists.
     */
    public int PlayControl(int in_iCtrlCode, int in_dwCtrlParam) {
        if (Newstreamparser != null)
            return Newstreamparser.Camera_PlayControl(in_iCtrlCode, in_dwCtrlParam);
        return -1;
    }

    @Override
    public synchronized boolean Play(TVideoFile myVideoFile) {
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            setProgress(0);
            // Create_Camera returns a nonzero camera handle on success, so zero is the only
            // failure value checked here.
            long ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                setProgress(30);
                ret = Newstreamparser.Camera_Connect();
                // A connect result above zero means success. Zero or a negative value is stored as
                // CameraState so that GetCameraPlayState reports it.
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        // The version is reported as soon as the connection is up, before playback
                        // is attempted.
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    setProgress(60);
                    ret = Newstreamparser.Camera_Play(myVideoFile, MediaType);
                    Log.d("Camera_PlayVideo.FileName", "Play(TVideoFile myVideoFile) myVideoFile.FileName:" + myVideoFile.FileName + ",ret" + ret);
                    if (ret > 0) {
                        setProgress(90);
                        return true;
                    } else {
                        // Both states are recorded: 3 for GetSourceState and the raw play result
                        // for GetCameraPlayState.
                        SetSourceState(3);
                        SetCameraState((int) ret);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
                        return false;
                    }
                } else {
                    // A failed connect records only CameraState; CurStatu keeps its previous
                    // value.
                    SetCameraState((int) ret);
                    return false;
                }
            } else {
                // A failed create records source state 3 but leaves CameraState unchanged.
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean PlayAddress(TVideoFile myVideoFile) {
        try {
            Newstreamparser = new NewAllStreamParser();
            long ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_Play(myVideoFile,MediaType);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                    } else {
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
                    }
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean Play() {
        CameraState = 0;
        try {
            if (Newstreamparser != null && Newstreamparser.PCamera != 0) {
                Stop();
                CameraState = 0;
            }
            // A new parser is always built here, even when the old one held no camera.
            Newstreamparser = new NewAllStreamParser();
            setProgress(0);
            long ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success...." + ret);
                setProgress(30);
                // The P2P port data callback is registered after creation but before connecting;
                // only this play path does so.
                Newstreamparser.setP2pPortDataCallback();
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    setProgress(60);
                    ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
                    if (ret > 0) {
                        Log.e("Camera_Play", "Camera_Play success....");
                        setProgress(90);
                        return true;
                    } else {
                        Log.e("Camera_Play", "Camera_Play fail...." + ret);
                        SetSourceState(3);
                        SetCameraState((int) ret);
                        return false;
                    }
                } else {
                    Log.e("Camera_Play", "Camera_Play fail...." + ret);
                    SetCameraState((int) ret);
                    return false;
                }
            } else {
                // On create failure the parser's last error becomes the source state, so
                // GetSourceState reports that code rather than 3. The half-created camera is then
                // destroyed.
                int lasterror = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
                Log.e("CreateCamera", "CreateCamera fail....Error ID:" + lasterror);
                SetSourceState(lasterror);
                Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean PlayTimeFile(TDateTime tPlayBeginTime,
                                             TDateTime tPlayEndTime, int iPlayType) {
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            if (GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
                int ret = Newstreamparser.CameraStartPlaybackByTimeSect(
                        tPlayBeginTime, tPlayEndTime, iPlayType);
                if (ret > 0) {
                    Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect success....");
                    return true;
                } else {
                    SetCameraState(ret);
                    SetSourceState(3);
                    Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect fail...." + ret);
                    return false;
                }
            }
            // Cleared only on the reconnect path, so the check above still saw any stored error.
            CameraState = 0;
            setProgress(0);
            long ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                setProgress(30);
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    setProgress(60);
                    ret = Newstreamparser.CameraStartPlaybackByTimeSect(
                            tPlayBeginTime, tPlayEndTime, iPlayType);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                        setProgress(90);
                        return true;
                    } else {
                        SetCameraState((int) ret);
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...." + ret);
                        return false;
                    }
                } else {
                    SetCameraState((int) ret);
                    return false;
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean PlayTimeFile(TDateTime tPlayBeginTime,
                                             TDateTime tPlayEndTime, int iPlayType, int iStreamNo,
                                             int iCreateMode, byte[] pAlarmEventTable) {
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            if (GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
                int ret = Newstreamparser.CameraStartPlaybackByTimeSect(
                        tPlayBeginTime, tPlayEndTime, iPlayType, iStreamNo,
                        iCreateMode, pAlarmEventTable);
                if (ret > 0) {
                    Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect success....");
                    return true;
                } else {
                    SetCameraState(ret);
                    SetSourceState(3);
                    Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect fail...." + ret);
                    return false;
                }
            }
            CameraState = 0;
            setProgress(0);
            long ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                setProgress(30);
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    setProgress(60);
                    ret = Newstreamparser.CameraStartPlaybackByTimeSect(
                            tPlayBeginTime, tPlayEndTime, iPlayType, iStreamNo,
                            iCreateMode, pAlarmEventTable);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                        setProgress(90);
                        return true;
                    } else {
                        SetCameraState((int) ret);
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...." + ret);
                        return false;
                    }
                } else {
                    SetCameraState((int) ret);
                    return false;
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean PlayDemo() {
        CameraState = 0;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            long ret = Newstreamparser.Parser_CreateDemoCamera(
                    sDemoStreamSrvIpaddr, iDemoStreamSrvPort, sDemoCameraId,
                    iDemoVendorId, iDemoConnMode, sDemoConnParam);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
                    if (ret != 0) {
                        Log.e("Camera_Play", "Camera_Play success....");
                    } else {
                        Log.e("Camera_Play", "Camera_Play fail....");
                        SetSourceState(3);
                    }
                } else {
                    SetCameraState((int) ret);
                }
            } else {
                int lasterror = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
                Log.e("CreateCamera", "CreateCamera fail....Error ID:" + lasterror);
                // The last error replaces the source state; this path does not destroy the camera.
                SetSourceState(lasterror);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean PlayAddress() {
        CameraState = 0;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            long ret =  Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
            Log.d("hMonClient","hMonClient------>,PCamera---->"+ret);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
                    if (ret > 0) {
                        Log.e("Camera_Play", "Camera_Play success....");
                    } else {
                        Log.e("Camera_Play", "Camera_Play fail....");
                        SetSourceState(3);
                    }
                } else {
                    SetCameraState((int) ret);
                    return false;
                }
            } else {
                // The parser's last error replaces the source state; unlike Play, the camera is
                // not destroyed here.
                int lasterror = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
                SetSourceState(lasterror);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean PlayP2P() {
        CameraState = 0;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            long ret =  Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0L) {
                Log.e("CreateCamera", "CreateCamera success...." + ret);
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_Play(iStreamNo, MediaType);
                    if (ret > 0) {
                        Log.e("Camera_Play", "Camera_Play success....");
                    } else {
                        Log.e("Camera_Play", "Camera_Play fail....");
                        SetCameraState((int) ret);
                        SetSourceState(3);
                    }
                } else {
                    Log.e("Camera_Connect", "Camera_Connect fail...." + ret);
                    SetCameraState((int) ret);
                }
            } else {
                int lasterror = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
                Log.e("CreateCamera", "CreateCamera fail....Error ID:" + lasterror);
                SetSourceState(lasterror);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Device PTZ code chosen by the most recent SetPtz call. The field is shared between calls,
     * but each thread gets its own final copy.
     */
    int activePtzCmd = 0;
    @Override
    public void SetPtz(int PtzCmd, final int PtzData) {
        try {
            // Reset first, so any PtzCmd not listed below is sent as 0, the stop code.
            activePtzCmd = 0;

            switch(PtzCmd){
                case 9:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_TILT_UP;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u4e0a");
                    break;}
                case 10:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_TILT_DOWN;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u4e0b");
                    break;}
                case 11:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_PAN_LEFT;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u5de6");
                    break;}
                case 12:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_PAN_RIGHT;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u53f3");
                    break;}
                case 35:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_UP_LEFT;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u5de6\u4e0a");
                    break;}
                case 36:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_UP_RIGHT;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u53f3\u4e0a");
                    break;}
                case 37:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_DOWN_LEFT;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u5de6\u4e0b");
                    break;}
                case 38:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_DOWN_RIGHT;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u53f3\u4e0b");
                    break;}
                case 0:{
                    activePtzCmd=NPC_D_MON_PTZ_CMD_STOP;
                    Log.e("\u4e91\u53f0\u547d\u4ee4", "\u505c\u6b62");
                    break;
                }
                case 5:{activePtzCmd=NPC_D_MON_PTZ_CMD_ZOOM_OUT;break;}
                case 6:{activePtzCmd=NPC_D_MON_PTZ_CMD_ZOOM_IN;break;}
                case 7:{activePtzCmd=NPC_D_MON_PTZ_CMD_FOCUS_NEAR;break;}
                case 8:{activePtzCmd=NPC_D_MON_PTZ_CMD_FOCUS_FAR;break;}
                case 13:{activePtzCmd=NPC_D_MON_PTZ_CMD_IRIS_OPEN;break;}
                case 14:{activePtzCmd=NPC_D_MON_PTZ_CMD_IRIS_CLOSE;break;}
                case 16:{activePtzCmd=NPC_D_MON_PTZ_CMD_CLE_PRESET;break;}
                case 15:{activePtzCmd=NPC_D_MON_PTZ_CMD_SET_PRESET;break;}
                // 39 is passed through unchanged.
                case 39:{activePtzCmd=39;break;}
                case 102:{activePtzCmd=NPC_D_MON_CSD_PTZ_CMD_UTC_SET;break;}
                default:break;
            }

            // Without a parser nothing is sent and no error is reported.
            if (Newstreamparser != null) {
                // Copied into finals so the thread uses this call's command and parser even if
                // activePtzCmd or Newstreamparser changes before it runs. The extension parameters
                // are always 0.
                final int ptzCmd = activePtzCmd;
                final NewAllStreamParser parser = Newstreamparser;
                Thread ptzThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        parser.Camera_PtzControl(ptzCmd, PtzData, 0, 0);

                    }
                });
                ptzThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetPtzEx(int PtzCmd, int PtzData) {
        controlcmddj = PtzCmd;
        controldatadj = PtzData;

        try {
            if (Newstreamparser != null) {
                final NewAllStreamParser parser = Newstreamparser;
                Thread ControlThread = new Thread(new Runnable() {
                    @Override
                    public synchronized void run() {
                        Log.d("auDecoder", "run");
                        parser.Camera_PtzControl(PtzCmd, PtzData, 0, 0);
                    }
                });
                ControlThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setPlayBackSpeed(int type , int level) {
        if (Newstreamparser != null) {
                    return Newstreamparser.Camrea_PlayBackSpeedControl(type, level);
        }
        return -1;
    }

    @Override
    public int SetPtzEx(int in_dwPtzCmdCode, final int in_dwPtzParam, int in_dwPtzExtParam1,
                        int in_dwPtzExtParam2) {
        controlcmddj = in_dwPtzCmdCode;
        controldatadj = in_dwPtzParam;

        try {
            if (Newstreamparser == null) {
                return -1;
            }
            Log.d("ControlThread", in_dwPtzCmdCode + "  run," + in_dwPtzParam + "," + in_dwPtzExtParam1
                    + "," + in_dwPtzExtParam2);
            int result = Newstreamparser.Camera_PtzControl(in_dwPtzCmdCode, in_dwPtzParam, in_dwPtzExtParam1,
                    in_dwPtzExtParam2);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void RequForceIFrame() {
        Log.d("RequForceIFrame", "force IFrame requesting...");

        int ret = Newstreamparser.Camera_RequForceIFrame();
        Log.d("RequForceIFrame", "force IFrame result: " + ret);
    }

    @Override
    public int GetChanelnum() {
        return ChanelToalNum;
    }

    @Override
    public synchronized void Stop() {
        try {
            checkconnection = 0;
            CameraState = 4;
            SetSourceState(2);
            if (Newstreamparser != null) {
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                Newstreamparser = null;
            }
            pInBuffer264 = null;
            pInBufferAudio = null;
            checkconnection = 0;
            Log.d("TCP", "disconnect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetCurChanel(int tempCurChanelIndex) {
        CurChanelIndex = tempCurChanelIndex;
    }

    @Override
    public int GetSourceState() {
        if (CurStatu==-11) {
            return CurStatu;
        }
        if (Newstreamparser != null) {
            int ret = Newstreamparser.CameraGetState();

            int ret1 = Newstreamparser.CameraGetPlayState();

            if (ret >= 0) {

                if (ret == NPC_D_MPI_MON_CAMERA_CONN_STATE_NO_CONNECT) {
                    return 3;
                } else if (ret == NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT) {
                    int ret2 = Newstreamparser.CameraGetDisconnectCause();

                    if (ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA) {
                        return -10;
                    } else if(ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_LOGIN_FAIL){
                        return 3;
                    }else if(ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_RESP_TIMEOUT){
                        return 3;
                    } else if (ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_RECV_ERR_PACK) {
                        return 3;

                    } else if (ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_HEART_TIMEOUT) {
                        return 3;
                    } else if (ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_DEV_DISCONNECT) {
                        return 3;
                    } else {
                        return -10;
                    }

                } else {
                    if (ret1 == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PLAYING) {
                        return 1;
                    } else if (ret1 == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE) {
                        return 6;
                    }

                    return CurStatu;
                }
            } else {
                return 3;
            }
        } else {
            return 4;
        }
    }

    @Override
    public int GetCameraPlayState() {
        if (CameraState != 0) {
            Log.e("GetCameraPlayState", "CameraErroState is "+CameraState);
            return CameraState;
        } else {
            if (Newstreamparser != null) {
                if (Newstreamparser.ustConnecting) {
                    return NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECTING;
                }
                int ret = Newstreamparser.CameraGetState();


                if (ret == NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT) {
                    int ret2 = Newstreamparser.CameraGetDisconnectCause();
                    Log.w("CameraGetDisconnectCause", "摄像机断开"+ret2);
                    if (ret2 == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA) {
                        return -10;
                    }
                }
                return ret;
            } else {
                return -201;
            }
        }
    }

    @Override
    public void SetSourceState(int tempStatu) {
        CurStatu = tempStatu;
    }

    /**
     * Also used by CameraSwitchChannel with a negated result. Storing 0 clears the override, so
     * GetCameraPlayState asks the parser again.
     */
    public void SetCameraState(int tempStatu) {
        CameraState = tempStatu;
    }

    /**
     * Splits host[:port][/resource], with the port defaulting to 80 and the resource to /.
     * Example: host:8080/live gives addr host, port 8080 and res /live. host/live gives port 80
     * and res /live.
     */
    protected static class URLParser {

        String addr;
        int port;
        String res;
        boolean lock = false;

        public URLParser(String url) {
            int st = 0;
            int en = 0;
            // Only the first ':' and the first '/' are located, and the parse expects any colon to
            // come before the slash.
            st = url.indexOf(':');
            en = url.indexOf('/');
            if (st == -1) {
                port = 80;
                if (en == -1) {
                    res = "/";
                    addr = url;
                } else {
                    res = url.substring(en);
                    addr = url.substring(0, en);
                }
                return;
            }
            addr = url.substring(0, st);
            st++;
            if (en == -1) {
                // parseInt throws NumberFormatException when the text after ':' is not a number.
                port = Integer.parseInt(url.substring(st));
                res = "/";
                return;
            }
            port = Integer.parseInt(url.substring(st, en));
            res = url.substring(en);
        }

        public String getAddress() {
            return addr;
        }

        public String getResource() {
            return res;
        }

        public int getPort() {
            return port;
        }
    }

    @Override
    public synchronized TSourceFrame GetNextVideoFrame() {


        try {

            // Rewinding to 0 lets the copy below read from the start of the array the parser just
            // filled.
            if (pInBuffer264 != null) {
                pInBuffer264.position(0);
            } else {
                // Before the first large allocation it requests a collection and waits 50 ms. If
                // the allocation still throws OutOfMemoryError, the method returns null and the
                // next call tries again.
                System.gc();

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                pInBuffer264 = ByteBuffer.allocate(1024 * 1000);
            }
        } catch (OutOfMemoryError e) {
            Log.e("OutOfMemoryError", "GetNextVideoFrame OutOfMemoryError.........");
            return null;
        }

        TSourceFrame mFrame = null;
        if (Newstreamparser != null) {

            // The parser writes into the backing array directly, so this write does not move the
            // ByteBuffer position.
            mFrame = Newstreamparser.GetNextVideoFrame(
                    pInBuffer264.array());

        }


        if (mFrame == null) {
            return null;
        } else {
            // Recorded before the copy, so the position advances even if the copy then fails.
            iCurPlayFilePos = mFrame.dwPlayPos;
        }
        // Any frame the parser delivers resets checkconnection, including one later dropped for
        // lack of memory.
        checkconnection = 0;

        if (pInBuffer264 != null) {

            pInBuffer264.position(0);

            if (pInBuffer264 != null) {
                try {
                    // The copy is needed because the next call reuses the buffer. iLen must not
                    // exceed the 1,024,000-byte capacity.
                    mFrame.iData = new byte[mFrame.iLen];
                    pInBuffer264.get(mFrame.iData, 0, mFrame.iLen);

                    return mFrame;
                } catch (OutOfMemoryError e) {
                    Log.e("OutOfMemoryError", "GetNextVideoFrame OutOfMemoryError.........");
                    return null;
                }
            } else {
                return null;
            }

        } else {
            return null;
        }

    }


    @Override
    public boolean InitParam(int iVendorId,String sDevAddr,int iDevPort,String sDevUserName,String sDevPwd,
                             int iChNo,int iStreamNo,int tempStreamType, PlayerCore _obj)
    {
        this.iVendorId = iVendorId;
        this.sDevAddr = sDevAddr;
        this.iDevPort = iDevPort;
        this.sDevUserName = sDevUserName;
        this.sDevPwd = sDevPwd;
        this.iChNo = iChNo;
        this.iStreamNo = iStreamNo;
        this.MediaStreamType = tempStreamType;
        this.playercore = _obj;
        return true;
    }

    @Override
    public boolean InitParam(int iVendorId,String umid,String sDevUserName,String sDevPwd,
                         int iChNo,int iStreamNo,int tempStreamType, PlayerCore _obj)
    {
        this.iVendorId = iVendorId;
        this.umid = umid;
        this.sDevUserName = sDevUserName;
        this.sDevPwd = sDevPwd;
        this.iChNo = iChNo;
        this.iStreamNo = iStreamNo;
        this.MediaStreamType = tempStreamType;
        this.playercore = _obj;
        return true;
    }

    @Override
    public boolean InitParam(String tmpDeviceNo, int tempStreamType,
                             PlayerCore obj) {
        this.DeviceNo = tmpDeviceNo;
        this.MediaStreamType = tempStreamType;
        this.playercore = obj;
        return false;
    }

    @Override
    public boolean InitParam(String sStreamSrvIpaddr, int iStreamSrvPort,
                             String sCameraId, int iVendorId, int iConnMode, String sConnParam)
    {
        this.sDemoStreamSrvIpaddr = sStreamSrvIpaddr;
        this.iDemoStreamSrvPort = iStreamSrvPort;
        this.sDemoCameraId = sCameraId;
        this.iDemoVendorId = iVendorId;
        this.iDemoConnMode = iConnMode;
        this.sDemoConnParam = sConnParam;

        return true;
    }

    @Override
    public void Pause() {
        if (Newstreamparser != null) {
            Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_PAUSE, 0);
        }
    }

    @Override
    public int GetFileAllTime() {
        TVideoFile videofile = playercore != null ? playercore.videofile : playerGlcore.videofile;
        if (videofile != null) {
            int daysecond = (videofile.eday - videofile.sday)
                    * 24 * 60 * 60;
            int hoursecond = (videofile.ehour - videofile.shour)
                    * 60 * 60;
            int minutesecond = (videofile.eminute - videofile.sminute) * 60;
            int second = videofile.esecond - videofile.ssecond;
            return (daysecond + hoursecond + minutesecond + second) * 1000;
        } else {
            return 0;
        }
    }

    @Override
    public void Resume() {
        if (Newstreamparser != null) {
            Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_RESUME, 0);
        }
    }

    @Override
    public boolean SeekFilePos(int SeekTime, int SeekTpye) {
        if (Newstreamparser != null) {
            Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_SET_PLAY_POS, SeekTime);
            return true;
        } else {
            Log.e("SeekFilePos", "Newstreamparser ==null");
            return false;
        }


    }

    @Override
    public int Camera_PlayControl(int command, int type) {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_PlayControl(command, type);
        } else {
            return -1;
        }


    }

    @Override
    public int GetVideoFrameLeft() {
        if (Newstreamparser != null) {


            return Newstreamparser.GetVideoFrameLeft();
        } else {
            return 0;
        }
    }

    @Override
    public boolean InitParam(String PlayUrl, PlayerCore obj) {
        return false;
    }

    @Override
    public int GetAudioFrameLeft() {
        if (Newstreamparser != null) {
            return Newstreamparser.GetAudioFrameLeft();
        } else {
            return 0;
        }
    }

    @Override
    public synchronized TSourceFrame GetNextAudioFrame() {

        try {
            if (pInBufferAudio != null) {
                pInBufferAudio.position(0);
            } else {
                pInBufferAudio = ByteBuffer.allocate(1024 * 200);
            }
        } catch (OutOfMemoryError e) {
            Log.e("OutOfMemoryError", "GetNextVideoFrame OutOfMemoryError.........");
            return null;
        }
        int ret = 0;
        TSourceFrame mFrame = null;
        if (Newstreamparser != null) {

            mFrame = Newstreamparser.GetNextAudioFrame(
                    pInBufferAudio.array());
        }

        if (mFrame == null) {
            return null;
        }

        checkconnection = 0;

        if (pInBufferAudio != null) {

            pInBufferAudio.position(0);

            if (pInBufferAudio != null) {
                try {
                    mFrame.iData = new byte[mFrame.iLen];
                    pInBufferAudio.get(mFrame.iData, 0, mFrame.iLen);
                    return mFrame;
                } catch (OutOfMemoryError e) {
                    Log.e("OutOfMemoryError", "GetNextAudioFrame OutOfMemoryError.........");
                    return null;
                }


            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    @Override
    public int SendPPTAudio(ByteBuffer pInBuffer, int length, int isEncode) {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_SendVocData(pInBuffer.array(), length, 100);
        } else {
            return 0;
        }

    }

    @Override
    public int StartPPtTalk(int in_iEncodeType, int in_iChNo) {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_StartTalk(in_iEncodeType,
                    16, playercore != null ? playercore.RecordSamplingRate : playerGlcore.RecordSamplingRate, in_iChNo);
        } else {
            return 0;
        }
    }

    @Override
    public int StopPPtTalk() {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_StopTalk();
        } else {
            return 0;
        }
    }

    @Override
    public int CtrlMediaStream(int iCtrlOrder, int iMediaType) {
        if (Newstreamparser != null) {
            return Newstreamparser.CameraCtrlol(iCtrlOrder, iMediaType);
        } else {
            return -99;
        }


    }

    @Override
    public boolean PlayTimeFileByAddress(TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType) {
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            long ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraStartPlaybackByTimeSect(tPlayBeginTime, tPlayEndTime, iPlayType);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                    } else {
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...." + ret);
                    }
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public boolean PlayTimeFileByAddress(TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType, int iStreamNo, int iCreateMode, byte[] pAlarmEventTable) {
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            long ret = 0;

            ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraStartPlaybackByTimeSect(tPlayBeginTime, tPlayEndTime, iPlayType, iStreamNo, iCreateMode, pAlarmEventTable);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                    } else {
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...." + ret);
                    }
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public boolean PlayTimeFile(TRecFileInfo tFileInfo, TDateTime tPlayBeginTime, TDateTime tPlayEndTime) {
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            long ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Stream_CameraPlayTimeFile(tFileInfo, tPlayBeginTime, tPlayEndTime, 0);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Stream_CameraPlayTimeFile success....");
                    } else {
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Stream_CameraPlayTimeFile fail....");
                    }
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public int GetPlayTimeFile_CurPlayPos() {
        return iCurPlayFilePos;
    }

    @Override
    public int Down_CameraRecFileStartDown(String sFileName, TDateTime tPlayBeginTime, TDateTime tPlayEndTime) {
        int iDownloadId = 0;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            long ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    iDownloadId = Newstreamparser.Stream_CameraRecFileStartDown(sFileName, 1, tPlayBeginTime, tPlayEndTime);
                    if (iDownloadId != 0) {
                        Log.e("Camera_PlayVideo", "Stream_CameraRecFileStartDown success....");
                    } else {
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Stream_CameraRecFileStartDown fail....");
                    }
                } else {
                    SetSourceState(3);
                    Log.e("CreateCamera", "CreateCamera fail....");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iDownloadId;
    }

    @Override
    public int Down_CameraRecFileStopDown(int iDownloadId) {
        if (Newstreamparser != null) {
            return Newstreamparser.Stream_CameraRecFileStopDown(iDownloadId);
        } else {
            return 222;
        }
    }

    @Override
    public int Down_CameraRecFileQueryState(int iDownloadId) {
        if (Newstreamparser != null) {
            return Newstreamparser.Stream_CameraRecFileQueryState(iDownloadId);
        } else {
            return 222;
        }

    }

    @Override
    public int Down_CameraRecFileGetPercent(int iDownloadId) {

        if (Newstreamparser != null) {
            return Newstreamparser.Stream_CameraRecFileGetPercent(iDownloadId);
        } else {
            return 222;
        }
    }

    @Override
    public byte[] Down_CameraRecFileGetFrame(int iDownloadId, int iTimeout, TMediaFrameInfo tFrameInfo) {
        if (Newstreamparser != null) {
            return Newstreamparser.Stream_CameraRecFileGetFrame(iDownloadId, iTimeout, tFrameInfo);
        } else {
            return null;
        }

    }

    @Override
    public int CameraSrc_ComOpen(int in_iComType, int in_iPortNo, int in_iBaudRate, int in_iDataBit, int in_iStopBit, int in_iCheckBit) {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_ComOpen(in_iComType, in_iPortNo, in_iBaudRate, in_iDataBit, in_iStopBit, in_iCheckBit);
        } else {
            return 140;
        }
    }

    @Override
    public int CameraSrc_ComClose(int in_iComType, int in_iPortNo) {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_ComClose(in_iComType, in_iPortNo);
        } else {
            return 140;
        }
    }

    @Override
    public int CameraSrc_ComSendData(int in_iComType, int in_iPortNo, byte[] in_jbComDataBuf, int in_iComDataLen) {
        if (Newstreamparser != null) {
            return Newstreamparser.Camera_ComSendData(in_iComType, in_iPortNo, in_jbComDataBuf, in_iComDataLen);
        } else {
            return 140;
        }
    }

    @Override
    public TMp4FileInfo GetMp4FileInfo(String Mp4FileName) {
        return null;
    }

    @Override
    public int ControlMp4PlaySpeed(int Speed) {

        return 0;
    }

    @Override
    public boolean PlayP2P(TVideoFile myVideoFile) {
        try {

            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            long ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_Play(myVideoFile,MediaType);
                    if (ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                    } else {
                        SetSourceState(3);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
                    }
                }
            } else {
                SetSourceState(3);
                Log.e("CreateCamera", "CreateCamera fail....");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public int CameraGetAlarmMotion(TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            // This local shadows the field, so the calls below never touch the live session.
            NewAllStreamParser Newstreamparser = new NewAllStreamParser();
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_GetAlarmMotion(joCfgObj);
                }
                Newstreamparser.Camera_Disconnect();
            }
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }

    @Override
    public int CameraSetAlarmMotion(TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            int cameraState = Newstreamparser.CameraGetState();
            LogOut.d("CameraSetAlarmMotion", "CameraSetAlarmMotion camera state:" + cameraState);
            // Reuses the live connection when it exists. Otherwise it destroys and recreates the
            // camera for this one call. DestroyCamera(0) afterwards runs only on that path.
            if (cameraState == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
                TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                if (TextUtils.isEmpty(info.pAddress) && TextUtils.isEmpty(info.pDevId)) {
                    ret = Newstreamparser.Camera_SetAlarmMotion(joCfgObj);
                } else {
                    ret = Newstreamparser.Camera_SetAlarmMotion(joCfgObj);
                }
            } else {
                Newstreamparser.DestroyCamera(0);
                ret = Newstreamparser.Create_Camera(DeviceNo);
                if (ret != 0) {
                    Log.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    if (ret > 0) {
                        if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                            playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                        }
                        Log.e("Camera_Connect", "Camera_Connect success....");
                        ret = Newstreamparser.Camera_SetAlarmMotion(joCfgObj);
                        Newstreamparser.Camera_Disconnect();
                    }
                }
                Newstreamparser.DestroyCamera(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }

    @Override
    public int CameraGetAlarmProbe(TAlarmProbe joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_GetAlarmProbe(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int CameraSetAlarmProbe(TAlarmProbe joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetAlarmProbe(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }

    @Override
    public int CameraSetCameraParam(TCameraParam joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetCameraParam(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int CameraGetCameraParam(TCameraParam joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_GetCameraParam(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public boolean PlayP2PDemo() {
        CameraState = 0;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            long ret = Newstreamparser.RTSCreateCameraOfConnParam(iDemoConnMode, iDemoVendorId,sDemoCameraId,sDemoConnParam,sDemoStreamSrvIpaddr,iDemoStreamSrvPort);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
                    if (ret > 0) {
                        Log.e("Camera_Play", "Camera_Play success....");
                    } else {
                        Log.e("Camera_Play", "Camera_Play fail....");
                        SetSourceState(3);
                    }
                } else {
                    Log.e("Camera_Connect", "Camera_Connect fail...." + ret);
                    SetCameraState((int) ret);
                }
            } else {
                int lasterror = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
                Log.e("CreateCamera", "CreateCamera fail....Error ID:" + lasterror);
                SetSourceState(lasterror);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public int CameraGetDevChNum() {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }

    @Override
    public int CameraSwitchChannel(int iSwitchChNo, int iSwitchStreamNo) {
        int ret = -1;
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        ret = Newstreamparser.CameraSwitchChannel(iSwitchChNo, iSwitchStreamNo);
        if (ret==19){
            ret=151;
        }
        SetCameraState(-ret);
        return ret;
    }

    @Override
    public int CameraGetCameraParamEx(int iChNo, TCameraParam joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetCameraParamEx(iChNo,joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetAlarmProbeEx(iChNo, joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            int cameraState = Newstreamparser.CameraGetState();
            LogOut.d("CameraGetAlarmMotionEx", "CameraGetAlarmMotionEx camera state:" + cameraState);
            // CONNECT_OK means the live session can answer the request without being torn down.
            if (cameraState == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
                TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                if (TextUtils.isEmpty(info.pAddress) && TextUtils.isEmpty(info.pDevId)) {
                    ret = Newstreamparser.CameraGetAlarmMotionEx(iChNo, joCfgObj);
                } else {
                    ret = Newstreamparser.CameraGetAlarmMotionEx(info.iChNo, joCfgObj);
                }
            } else {
                Newstreamparser.DestroyCamera(0);
                ret = Newstreamparser.Create_Camera(DeviceNo);
                if (ret != 0) {
                    Log.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    if (ret > 0) {
                        if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                            playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                        }
                        Log.e("Camera_Connect", "Camera_Connect success....");
                        TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                        if (TextUtils.isEmpty(info.pAddress) && TextUtils.isEmpty(info.pDevId)) {
                            ret = Newstreamparser.CameraGetAlarmMotionEx(iChNo, joCfgObj);
                        } else {
                            ret = Newstreamparser.CameraGetAlarmMotionEx(info.iChNo, joCfgObj);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }

    @Override
    public int UMID_CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetAlarmMotionEx(iChNo, joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int UMID_CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetAlarmProbeEx(iChNo, joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int UMID_CameraSetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetAlarmProbe(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(PlayerClient.ClientID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int CameraSetAlarmMotionEx(TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            NewAllStreamParser Newstreamparser = new NewAllStreamParser();
            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetAlarmMotion(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }

    @Override
    public TAlarmFrame CameraGetAlarmInfo() {
        if (Newstreamparser != null) {
            return Newstreamparser.CameraGetAlarmInfo();
        }
        return null;
    }

    @Override
    public int CameraStartGetAlarmInfo() {
        if (Newstreamparser != null) {
            return Newstreamparser.CameraStartGetAlarmInfo();
        }
        return -1;
    }

    @Override
    public int CameraStopGetAlarmInfo() {
        if (Newstreamparser != null) {
            return Newstreamparser.CameraStopGetAlarmInfo();
        }
        return -1;
    }

    /**
     * Handle of the one open native list. Channel, record-type and alarm-type queries all store
     * their handle here. Starting any query releases the previous list, and the matching GetNext
     * method must be used until the next query.
     */
    private long hQueryList;

    @Override
    public int QueryChannleList(String sDevUserId) {
        if (Newstreamparser == null) return  1;
        if (hQueryList != 0) {
            Newstreamparser.Camera_ReleaseList(hQueryList);
            hQueryList = 0;
        }
        hQueryList = Newstreamparser.Camera_DevCHName(sDevUserId);
        if (hQueryList == 0) return 2;
        if (Newstreamparser == null) return 1;
        // Rewinding here makes the first GetNextChannel call return the first entry.
        Newstreamparser.Camera_MoveFirst(hQueryList);
        return  0;
    }

    @Override
    public TDevChannelInfo GetNextChannel() {
        TDevChannelInfo tDevChannelInfo = null;
        if (Newstreamparser != null && hQueryList != 0) {
            tDevChannelInfo = Newstreamparser.Camera_GetNextChannelInfo(hQueryList);
        }
        return tDevChannelInfo;
    }

    @Override
    public int QueryRecordTypeList(String sDevUserId) {
        if (Newstreamparser == null) return  1;
        if (hQueryList != 0) {
            Newstreamparser.Camera_ReleaseList(hQueryList);
            hQueryList = 0;
        }
        hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevRecordType(sDevUserId);
        if (hQueryList == 0) return 2;
        if (Newstreamparser == null) return 1;
        Newstreamparser.Camera_MoveFirst(hQueryList);
        return  0;
    }

    @Override
    public TDevRecordType GetNextRecordType() {
        TDevRecordType tDevRecordType = null;
        if (Newstreamparser != null && hQueryList != 0) {
            tDevRecordType = Newstreamparser.Camera_GetNextRecordType(hQueryList);
        }
        return tDevRecordType;
    }

    @Override
    public int CameraCallCustomFuncQueryDevAlarmType(String sDevUserId) {
        if (Newstreamparser == null) return  1;
        if (hQueryList != 0) {
            Newstreamparser.Camera_ReleaseList(hQueryList);
            hQueryList = 0;
        }
        hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevAlarmType(sDevUserId);
        if (hQueryList == 0) return 2;
        if (Newstreamparser == null) return 1;
        Newstreamparser.Camera_MoveFirst(hQueryList);
        return  0;
    }

    @Override
    public TDevAlarmEvent Camera_GetNextAlarmType() {
        TDevAlarmEvent tDevAlarmEvent = null;
        if (Newstreamparser != null && hQueryList != 0) {
            tDevAlarmEvent = Newstreamparser.Camera_GetNextAlarmType(hQueryList);
        }
        return tDevAlarmEvent;
    }

    @Override
    public TDevNodeInfor CameraQueryChInfo() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        TDevNodeInfor tDevNodeInfor = Newstreamparser.CameraQueryChInfo();
        return tDevNodeInfor;
    }

    @Override
    public int KlGetPowerState() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlGetPowerState();
    }

    @Override
    public int KlPowerOn() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlPowerOn();
    }

    @Override
    public int KlPowerOff() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlPowerOff();
    }

    @Override
    public int KlGetBatteryState() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlGetBatteryState();
    }

    @Override
    public int KlGetWorkState() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlGetWorkState();
    }

    @Override
    public int KlSetMonitorMode(int mode) {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlSetMonitorMode(mode);
    }

    @Override
    public int KlSetWorkState(int workMode) {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlSetWorkState(workMode);
    }

    @Override
    public int KlSyncTime(TDateTime tDateTime) {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlSyncTime(tDateTime);
    }

    @Override
    public int KlControlDirection(int direct) {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlControlDirection(direct);
    }

    @Override
    public int KlLedOn() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlLedOn();
    }

    @Override
    public int KlLedOff() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.KlLedOff();
    }

    @Override
    public int CameraSetDevCodec(TDevCodec tDevCodec) {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraSetDevCodec(tDevCodec);
    }

    @Override
    public TDevCodec CameraGetDevCodec() {
        if(Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraGetDevCodec();
    }

    @Override
    public boolean PlayNextFile(TVideoFile videofile) {
        if (GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
            // The stream is stopped but not disconnected, so the next Camera_Play runs on the same
            // connection.
            Newstreamparser.Camera_Stop();

            int ret = Newstreamparser.Camera_Play(videofile, MediaType);
            if (ret > 0) {
                Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                return true;
            } else {
                SetSourceState(3);
                Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
                return false;
            }
        }
        return false;
    }

    // Big-endian decode; shorter input is right-aligned and zero-padded to 4 bytes.
    public static int byteArrayToInt(byte[] bArr) {
        byte[] padded = new byte[4];
        int i = padded.length - 1;
        int j = bArr.length - 1;
        while (i >= 0) {
            if (j >= 0) {
                padded[i] = bArr[j];
            } else {
                padded[i] = 0;
            }
            i--;
            j--;
        }
        // Masking with 0xff keeps negative bytes from sign-extending. Example: {0x01, 0x02} pads
        // to {0, 0, 1, 2} and yields 258. Input longer than four bytes keeps only the last four.
        int byte0 = (padded[0] & 0xff) << 24;
        int byte1 = (padded[1] & 0xff) << 16;
        int byte2 = (padded[2] & 0xff) << 8;
        int byte3 = padded[3] & 0xff;
        return byte0 + byte1 + byte2 + byte3;
    }


    /**
     * Big-endian encoding that fills only as many low bytes as the value needs, counting one sign
     * bit. (40 - leading zeros) / 8 rounds up the bit count to whole bytes. Example: 258 has 23
     * leading zeros, giving 2 bytes, {0, 0, 1, 2}. 128 gives {0, 0, 0, -128}. A negative value
     * keeps 0 in the bytes it does not fill, so -1 gives {0, 0, 0, -1}.
     */
    public byte[] intToByteArray(int iSource) {
        int iCount = (40 - Integer.numberOfLeadingZeros(iSource < 0 ? ~iSource : iSource)) / 8;
        byte[] bLocalArr = new byte[4];
        for (int iArray = 0; iArray < iCount; iArray++) {
            bLocalArr[3 - iArray] = (byte) (iSource >>> (iArray * 8));
        }
        return bLocalArr;
    }

    /**
     * Packs the first four characters into one int with byteArrayToInt, keeping the low 8 bits of
     * each char. Example: 12345678 gives 0x31323334. A string shorter than four characters makes
     * charAt throw StringIndexOutOfBoundsException.
     */
    public int getpasswordencode(String mypassword) {
        int ascencode = 0;
        int b1 = 0;
        byte[] ascencodebyte = new byte[4];
        b1 = Integer.valueOf(mypassword.charAt(0));
        ascencodebyte[0] = (byte) b1;

        b1 = Integer.valueOf(mypassword.charAt(1));
        ascencodebyte[1] = (byte) b1;

        b1 = Integer.valueOf(mypassword.charAt(2));
        ascencodebyte[2] = (byte) b1;

        b1 = Integer.valueOf(mypassword.charAt(3));
        ascencodebyte[3] = (byte) b1;

        ascencode = byteArrayToInt(ascencodebyte);
        return ascencode;
    }


    /**
     * Same packing for characters four to seven, so the password needs at least eight characters.
     * Example: 12345678 gives 0x35363738.
     */
    public int getpasswordencodetwo(String mypassword) {

        int ascencode = 0;
        int b1 = 0;
        byte[] ascencodebyte = new byte[4];

        b1 = Integer.valueOf(mypassword.charAt(4));
        ascencodebyte[0] = (byte) b1;

        b1 = Integer.valueOf(mypassword.charAt(5));
        ascencodebyte[1] = (byte) b1;

        b1 = Integer.valueOf(mypassword.charAt(6));
        ascencodebyte[2] = (byte) b1;

        b1 = Integer.valueOf(mypassword.charAt(7));
        ascencodebyte[3] = (byte) b1;

        ascencode = byteArrayToInt(ascencodebyte);

        return ascencode;
    }

    @Override
    public int SendOpenLockCmd(String password) {
        passwordone = getpasswordencode(password);
        passwordtwo = getpasswordencodetwo(password);

        try {
            if (Newstreamparser == null) {
                return 0;
            }

            final NewAllStreamParser parser = Newstreamparser;
            final int pwdOne = passwordone;
            final int pwdTwo = passwordtwo;
            Thread ControlThread = new Thread(new Runnable() {
                @Override
                public synchronized void run() {
                    Log.d("SendOpenLockCmd", "run");
                    // The thread sends the values captured when it was created, so a second
                    // SendOpenLockCmd started right after does not change what this one sends.
                    parser.Camera_PtzControl(9, 0, pwdOne, pwdTwo);
                }
            });
            ControlThread.start();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean InitParam(String DeviceNo, int StreamType, PlayGlCore _obj) {
        this.DeviceNo = DeviceNo;
        MediaStreamType = StreamType;
        playerGlcore = _obj;
        return false;
    }

    @Override
    public boolean InitParam(int iVendorId, String sDevAddr, int iDevPort,
                             String sDevUserName, String sDevPwd, int iChNo, int iStreamNo,
                             int StreamType, PlayGlCore _obj) {
        playerGlcore = _obj;
        return InitParam(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo, StreamType, (PlayerCore) null);
    }

    @Override
    public boolean InitParam(int iVendorId, String umid,
                             String sDevUserName, String sDevPwd, int iChNo, int iStreamNo,
                             int StreamType, PlayGlCore _obj) {
        playerGlcore = _obj;
        return InitParam(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo, StreamType, (PlayerCore) null);
    }

    @Override
    public boolean InitParam(String PlayUrl, PlayGlCore _obj) {

        return false;
    }

    @Override
    public int CameraSetLock(int cmd, TLockControl tLockControl) {
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraSetLock(cmd, tLockControl);
    }

    @Override
    public String GetConnectedType() {
        if (Newstreamparser != null) {
            return Newstreamparser.GetConnectedType();
        }
        return "";
    }

    @Override
    public byte[] CallCustomFunc(int command, byte[] inputData) {
        byte[] ret = null;
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        ret = Newstreamparser.CallCustomFunc(command, inputData);
        return ret;
    }

    @Override
    public int CameraKeyboard(TKeyboardCmd tKeyboardCmd) {
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraKeyboard(tKeyboardCmd);
    }

    @Override
    public int setP2pPortDataCallback() {
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.setP2pPortDataCallback();
    }

    @Override
    public int CameraGetVideoImageColor(TImageColor tImageColor) {
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraGetVideoImageColor(tImageColor);
    }

    @Override
    public int CameraSetVideoImageColor(TImageColor tImageColor) {
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraSetVideoImageColor(tImageColor);
    }

    @Override
    public int remoteSnapShot(TDevSnapShot tDevSnapShot) {
        if (Newstreamparser==null){
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.remoteSnapShot(tDevSnapShot);
    }

    @Override
    public int CameraSetFaceDetectAlarm(TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            int cameraState = Newstreamparser.CameraGetState();
            LogOut.d("CameraSetFaceDetectAlarm", "CameraSetFaceDetectAlarm camera state:" + cameraState);
            if (cameraState == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK) {
                TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                if (TextUtils.isEmpty(info.pAddress) && TextUtils.isEmpty(info.pDevId)) {
                    ret = Newstreamparser.Camera_SetFaceDetectAlarm(joCfgObj);
                } else {
                    ret = Newstreamparser.Camera_SetFaceDetectAlarm(joCfgObj);
                }
            } else {
                Newstreamparser.DestroyCamera(0);
                ret = Newstreamparser.Create_Camera(DeviceNo);
                if (ret != 0) {
                    Log.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    if (ret > 0) {
                        if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                            playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                        }
                        Log.e("Camera_Connect", "Camera_Connect success....");
                        ret = Newstreamparser.Camera_SetFaceDetectAlarm(joCfgObj);
                        Newstreamparser.Camera_Disconnect();
                    }
                }
                Newstreamparser.DestroyCamera(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) ret;
    }

    @Override
    public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect joCfgObj) {
        long ret = -1;
        try {
            NewAllStreamParser Newstreamparser = new NewAllStreamParser();
            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,umid,sDevUserName,sDevPwd,iChNo,iStreamNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if(playercore!=null&&playercore.deviceGetVersionCallBack!=null){
                        playercore.deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetFaceDetectAlarm(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }


    /**
     * Forwards only to playercore, so sessions set up with a PlayGlCore report no progress.
     */
    void setProgress(int progress) {
        if (playercore != null) {
            playercore.setProgress(progress);
        }
    }

    @Override
    public long getCamreaHandler() {
        return Newstreamparser==null?0:Newstreamparser.PCamera;
    }
}
