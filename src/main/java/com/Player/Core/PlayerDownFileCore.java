/*
 * Downloads a recorded file from a camera through NewAllStreamParser, addressed either by device
 * number (StartDownFile) or by umid, user name and password (StartDownFileByUMID). Each start
 * resets progress, tears down any previous camera, then creates and connects a new one and opens a
 * download whose id the later calls use. Callers pull frames with GetDownFileData until its end
 * flag is 1, read the percentage with GetDownPos, and finish with StopDownFile. isLocalConnect,
 * set by whichever start method ran, selects the destroy call that disconnect makes.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.TDateTime;
import com.Player.Source.TDownFrame;
import com.Player.Source.TMediaFrameInfo;
import com.stream.NewAllStreamParser;

public class PlayerDownFileCore {

    public String DeviceNo;
    public NewAllStreamParser Newstreamparser = null;
    public long CurrentDownSize = 0;
    public long AllFileSize = 0;
    /**
     * Id returned by the last Stream_CameraRecFileStartDown call; the frame, percent and stop
     * calls pass it back to the parser.
     */
    int out_pFileDownId = 0;
    public String sDevUmid;
    public String sDevUserName;
    public String sDevPwd;

    /**
     * 媒体类型,定长，4个字节,0:视频，1：音频 2：图片
     */
    public static int NPC_D_MON_MEDIA_TYPE_VIDEO = 0;
    public static int NPC_D_MON_MEDIA_TYPE_AUDIO = 1;
    public static int NPC_D_MON_MEDIA_TYPE_PICTURE = 2;

    public static int NPC_D_MON_CODEC_ID_VEDIO_H264 = 10;// H264视频编码格式
    public static int NPC_D_MON_CODEC_ID_VEDIO_MPEG4 = 11;// MPEG4视频编码格式
    public static int NPC_D_MON_CODEC_ID_VEDIO_MJPG = 12;// MJPG视频编码格式

    public static int NPC_D_MON_CODEC_ID_AUDIO_AAC = 20;// AAC格式
    public static int NPC_D_MON_CODEC_ID_AUDIO_PCMA = 21;// PCMA格式
    public static int NPC_D_MON_CODEC_ID_AUDIO_PCMU = 22;// PCMU格式
    public static int NPC_D_MON_CODEC_ID_AUDIO_ADPCM = 23;// ADPCM格式
    public static int NPC_D_MON_CODEC_ID_AUDIO_G726 = 24; // G726格式
    public static int NPC_D_MON_CODEC_ID_AUDIO_AMRNB = 25;// AMRNB格式
    public static int NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ = 26;

    public PlayerDownFileCore(String tmpDeviceNo) {
        DeviceNo = tmpDeviceNo;
    }

    /**
     * 通过名称下载文件时的构造
     *
     * @param sDevUmid
     * @param sDevUserName
     * @param sDevPwd
     */
    public PlayerDownFileCore(String sDevUmid, String sDevUserName, String sDevPwd) {
        this.sDevUmid = sDevUmid;
        this.sDevUserName = sDevUserName;
        this.sDevPwd = sDevPwd;
    }

    public void Release() {
        CurrentDownSize = 0;
        disconnect();
    }

    /**
     * Stops and disconnects the camera, then destroys it by the call that matches how it was
     * created; does nothing before the first start.
     */
    private void disconnect() {
        if (Newstreamparser == null) return;
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        // After StartDownFileByUMID the camera came from RTS_CreateCameraOfCloud and is destroyed
        // with RTS_DestroyCamera; after StartDownFile it is destroyed with DestroyCamera and the
        // client id.
        if (isLocalConnect) {
            Newstreamparser.RTS_DestroyCamera();
        } else {
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
    }

    /**
     * A 16-character umid, or one whose first two characters are "xm", "Xm" or "xM", maps to HZXM;
     * anything else maps to UMSP. For example, "xMab..." gives HZXM but "XMab..." gives UMSP. A
     * umid shorter than two characters makes substring throw.
     */
    int vendorID(String umid) {
        if (umid.length() == 16)
            return Constants.NPC_D_MON_VENDOR_ID_HZXM;
        if (umid.substring(0, 2).contains("xm") || umid.substring(0, 2).contains("Xm") || umid.substring(0, 2).contains("xM"))
            return Constants.NPC_D_MON_VENDOR_ID_HZXM;
        else return Constants.NPC_D_MON_VENDOR_ID_UMSP;
    }

    boolean isLocalConnect = false;

    /**
     * Returns the download id, or 0 if creating or connecting the camera fails. The file is
     * requested by name with time control 0 and default TDateTime values.
     */
    public long StartDownFileByUMID(String pDownFileName, int size) {
        isLocalConnect = true;
        CurrentDownSize = 0;
        AllFileSize = size;
        disconnect();
        Newstreamparser = new NewAllStreamParser();
        long ret = Newstreamparser.RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        // This path treats any nonzero create result as success, whereas StartDownFile requires a
        // positive one.
        if (ret != 0) {
            Log.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret > 0) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                out_pFileDownId = Newstreamparser.Stream_CameraRecFileStartDown(pDownFileName, 0, new TDateTime(), new TDateTime());
                return out_pFileDownId;
            } else {
                Log.e("CreateCamera", "CreateCamera fail....");
            }

        } else {
            Log.e("CreateCamera", "CreateCamera fail....");
        }
        return 0;
    }

    /**
     * Returns the download id, or 0 if creating or connecting fails; IfCtrlTime and the two times
     * go straight to the parser.
     */
    public int StartDownFile(String pDownFileName, int FileSize, int IfCtrlTime, TDateTime tPlayBeginTime,
                             TDateTime tPlayEndTime) {
        isLocalConnect = false;
        CurrentDownSize = 0;
        AllFileSize = FileSize;
        disconnect();
        Newstreamparser = new NewAllStreamParser();
        long ret = Newstreamparser.Create_Camera(DeviceNo);
        if (ret > 0) {
            Log.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret > 0) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                out_pFileDownId = Newstreamparser.Stream_CameraRecFileStartDown(pDownFileName, IfCtrlTime,
                        tPlayBeginTime, tPlayEndTime);
                return out_pFileDownId;
            } else {
                Log.e("Camera_Connect", "Camera_Connect fail....");
            }
        } else {
            Log.e("CreateCamera", "CreateCamera fail....");
        }
        return 0;
    }

    /**
     * Stops the native download only when an id exists, then disconnects and resets progress; the
     * result is 1 in every case.
     */
    public int StopDownFile() {
        if (out_pFileDownId != 0)
            Newstreamparser.Stream_CameraRecFileStopDown(out_pFileDownId);
        Release();
        return 1;
    }

    /**
     * Each call fetches one frame into a new TDownFrame and adds its length to CurrentDownSize.
     * When the end flag is 1, the running total is forced to AllFileSize so that byte progress
     * reads as complete. For example, with AllFileSize 1000 and 980 bytes counted so far, a final
     * frame with flag 1 sets the total to 1000.
     */
    public TDownFrame GetDownFileData() {
        TDownFrame mFrame = new TDownFrame();
        TMediaFrameInfo tFrameInfo = new TMediaFrameInfo();
        mFrame.iData = Newstreamparser.Stream_CameraRecFileGetFrame(out_pFileDownId, 10, tFrameInfo);
        mFrame.iLen = tFrameInfo.iFrameDataLen;
        mFrame.DownOver = tFrameInfo.iFrameFlag;
        CurrentDownSize = CurrentDownSize + mFrame.iLen;
        if (mFrame.DownOver == 1) {
            CurrentDownSize = AllFileSize;
        }
        return mFrame;
    }

    // 获取当前下载进度百分比
    public int GetDownPos() {
        int ret;
        // Negative percentages from the parser are clamped to 0, and 0 is also returned before any
        // download exists.
        if (Newstreamparser != null && out_pFileDownId != 0) {
            ret = Newstreamparser.Stream_CameraRecFileGetPercent(out_pFileDownId);
            if (ret < 0)
                ret = 0;
            return ret;
        } else {
            return 0;
        }
    }


}
