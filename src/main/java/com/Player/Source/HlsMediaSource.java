/*
 * Plays an HLS address through SourceInterface by delegating to an HlsDecode instance.
 * InitParam(String, PlayerCore) must run first, since it stores the URL and core that Play() uses.
 * Play() then rebuilds the decoder and checks its handle, track presence and error code before
 * marking the source playing. Frame pulls go through GetNextVideoFrame and GetNextAudioFrame,
 * which turn a positive frame status into a negative CurStatu. CurStatu is the state shared with
 * callers through GetSourceState. Most device, talk, alarm and recording methods of the interface
 * return fixed values here.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.video.hls.HlsDecode;

import java.nio.ByteBuffer;

public class HlsMediaSource  implements SourceInterface
{


    /**
     * Values set in this class: 1 playing, 2 stopped, 3 decoder handle was 0, -11 no audio or
     * video track, 6 paused, and the negated value of a positive decoder or frame error code.
     */
    private int CurStatu = 0;
    /**
     * Set only inside Play(); Stop() clears it, so each Play() works on a newly created decoder.
     */
    private HlsDecode hlsMediaParser;
    String Address;
    /**
     * Provides the log flag checked in Play(), and is handed to the decoder.
     */
    PlayerCore playerCore;
    public  HlsMediaSource( ) {
        Log.d("HlsMediaSource", "HlsMediaSource");
    }
    ///////////实现接口方法//////////////////////////////////////////////////////////////////////////

    @Override
    public synchronized boolean Play(TVideoFile myVideoFile) {
        return true;
    }

    public synchronized boolean Login()
    {
        return  true;
    }

    public synchronized boolean Play(){
        try
        {
            // Stop() runs first, so the state passes through 2 and the decoder reference is null
            // before Initiaze is called. If InitParam was never called, playerCore is null and the
            // resulting exception is caught, returning false.
            Stop();
            if(hlsMediaParser==null) {
                hlsMediaParser = HlsDecode.Initiaze(playerCore, Address);
            }

            if(playerCore.GetOpenFFmpegLog()){

                hlsMediaParser.setOpenLog(true);
            }

            //验证文件是否存在
            if(hlsMediaParser.GetHandle()==0){
                SetSourceState(3);//服务器连接失败
                return false;
            }

            // A null media info throws here and is caught below, returning false.
            HlsMediaInfo tmeidainfo = hlsMediaParser.GetMediaInfo();
            if (!tmeidainfo.bHaveAudio && !tmeidainfo.bHaveVideo) {
                SetSourceState(-11);
                return false;
            }

           // A positive error code is stored negated, so 5 becomes state -5.
           int iRet =  hlsMediaParser.GetMediaInfo().iRet;
            if (iRet>0){
                iRet = -iRet;
                SetSourceState(iRet);//服务器连接失败
                return false;
            }


            Log.d("TCP", "Prepare......");

            // Reached only when every check above passed.
            CurStatu = 1;

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean PlayDemo() {return  true;}

    @Override
    public int SendPPTAudio(ByteBuffer pInBuffer, int length, int isEncode) {
        return 0;
    }

    public int RebootDevice( ){return -1;}
    public int StartPPtTalk()  {return  0;}
    public  int StopPPtTalk() {return  0;}
    /**
     * Both PTZ methods ignore their arguments.
     */
    public  void SetPtz(int PtzCmd, int PtzData) {/*暂时无此功能*/}
    public  void SetPtzEx(int PtzCmd, int PtzData) {/*暂时无此功能*/}
    public int GetChanelnum(){return 0;}


    /**
     * Sets the state to 2 and only drops the decoder reference. Frame getters that already copied
     * the reference can still use it.
     */
    public  synchronized void Stop(){
        try
        {
            SetSourceState(2);
            Log.d("TCP","disconnect");

            if(hlsMediaParser!=null){
                hlsMediaParser=null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int GetSourceState(){
        return CurStatu;
    }
    public void  SetSourceState(int tempStatu) {
        CurStatu = tempStatu;
    }

    public TSourceFrame GetNextVideoFrame()  {

        TSourceFrame mFrame = null;
        // Copied into a local so a Stop() on another thread cannot null the field between the
        // check and the call; this method is not synchronized.
        HlsDecode parser = hlsMediaParser;
        if(parser != null) {
            mFrame = parser.GetNextVideoFrame();
        }

        if( mFrame == null){
            return null;
        }

        int iRet = mFrame.iStatue;
        // The frame is still returned after an error status. For example, iStatue 4 sets the state
        // to -4, while zero or negative statuses leave the state alone.
        if ( iRet>0){

            iRet = -iRet;
            SetSourceState( iRet);//服务器连接失败

        }
        return  mFrame;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //初始化参数
    public boolean InitParam(String PlayUrl, PlayerCore obj){

        Address=PlayUrl;
        playerCore=obj;
        // Returns false even though the address and core are now stored; the next Play() uses
        // them.
        return false;
    }
    public boolean InitParam( String sStreamSrvIpaddr, int iStreamSrvPort, String sCameraId, int iVendorId, int iConnMode, String sConnParam){return  true;}
    /**
     * Pause and Resume only change CurStatu to 6 or 1; the decoder is not told.
     */
    public  void Pause(){ CurStatu=6;}
    public  void Resume(){ CurStatu=1; }
    public int GetVideoFrameLeft() {return 0;} // 获得剩余视频帧数量
    public int GetAudioFrameLeft() {return 0;} // 获得剩余音频帧数量
    public TSourceFrame GetNextAudioFrame() {
        TSourceFrame mFrame = null;
        // Same local-copy reason as in GetNextVideoFrame.
        HlsDecode parser = hlsMediaParser;
        if(parser != null) {
            mFrame = parser.GetNextAudioFrame();
        }
        if( mFrame == null){
            return null;
        }


        int iRet = mFrame.iStatue;
        // A positive status is stored negated, as for video frames; the frame is still returned.
        if ( iRet>0){
            //有异常
            iRet = -iRet;
            SetSourceState( iRet);//服务器连接失败

        }
        return  mFrame;
    }

    ////////////////////////////////////////////未实现方法
    public int SetNetPPPoE(int PortParam) {return 0;}//设置网络PPPOE
    public void SetP2PorDDNSServer(String TempDdnsServer){}//设置服务器


    public int SynSysTime( ){return 0;}
    public int SynSysTimeEx(int nYear, int nMonth, int nDay, int nHour, int Minute, int Second){return 0;}
    public int ControlMp4PlaySpeed(int Speed) {return 0;}  //Mp4控制文件的播放速度
    public TMp4FileInfo GetMp4FileInfo(String Mp4FileName){return null;} //获得Mp4文件的详情
    public int CameraSrc_ComClose(int inIComType, int inIPortNo){ return 0;}
    public int CameraSrc_ComOpen( int inIComType, int inIPortNo, int inIBaudRate, int inIDataBit, int inIStopBit, int inICheckBit){return 0;}
    public int CameraSrc_ComSendData( int inIComType, int inIPortNo, byte[] inJbComDataBuf, int inIComDataLen){return 0;}
    public int CtrlMediaStream( int iCtrlOrder, int iMediaType) {return 0;}
    public byte[] Down_CameraRecFileGetFrame( int iDownloadId, int iTimeout, TMediaFrameInfo tFrameInfo){return null;}
    public int Down_CameraRecFileGetPercent(int iDownloadId) {return 0;}
    public int Down_CameraRecFileQueryState( int iDownloadId) {return 0;}
    public  int Down_CameraRecFileStartDown(String sFileName, TDateTime tPlayBeginTime, TDateTime tPlayEndTime){return 0;}
    public int Down_CameraRecFileStopDown( int iDownloadId){return  0;}
    public int GetCameraPlayState( ){return 0;}
    /**
     * Returns 0 when there is no decoder or no media info, otherwise the decoder's reported
     * iMediaTime.
     */
    public int GetFileAllTime() {

        int Filetimes=0;

        if(  hlsMediaParser != null) {
            HlsMediaInfo hlsMediaInfo= hlsMediaParser.GetMediaInfo();
            if(hlsMediaInfo!=null) {
                Filetimes = hlsMediaInfo.iMediaTime;
            }
        }

        return Filetimes;
    }
    public int GetPlayTimeFile_CurPlayPos() {
        if( hlsMediaParser != null) {
            // The position is the decoder's current PTS; 0 is returned when nothing is playing.
            return hlsMediaParser.GetiPTS();
        }
        return 0;
    }
    public boolean InitParam(String DeviceNo, int StreamType, PlayerCore _obj){
        return false;
    }

    public boolean InitParam(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd, int iChNo, int iStreamNo, int StreamType, PlayerCore _obj) {return false;}
    public boolean PlayAddress( ) {return false;}
    public boolean PlayP2P( ) {return false;}
    public boolean InitParam(int iVendorId, String umid, String sDevUserName, String sDevPwd ,int iChNo,int iStreamNo ,int StreamType, PlayerCore _obj) {return false;}
    public boolean PlayTimeFile(TRecFileInfo tFileInfo, TDateTime tPlayBeginTime, TDateTime tPlayEndTime){return  false;}
    public void RequForceIFrame(){}
    /**
     * Only SeekTime is passed to the decoder; SeekTpye is ignored, and false is returned even when
     * a seek was issued.
     */
    public boolean SeekFilePos(int SeekTime, int SeekTpye){
        if(hlsMediaParser!=null){
            hlsMediaParser.Seek(SeekTime);
        }

     return false;
    }
    public int StartPPtTalk(int inIEncodeType, int in_iChNo) {return 0;}
    public boolean PlayP2P(TVideoFile videofile) {return false;}
    public int CameraGetAlarmMotion(TAlarmMotionDetect joCfgObj){return 0;}
    public int CameraSetAlarmMotion( TAlarmMotionDetect joCfgObj) {return 0;}
    public boolean PlayP2PDemo() {return false;}
    public int CameraGetDevChNum(){return 0;}
    public boolean PlayAddress(TVideoFile videofile){return false;}
    public boolean PlayTimeFile(TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType) {return false;}
    public boolean PlayTimeFile( TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType, int iStreamNo, int iCreateMode, byte[] pAlarmEventTable) {return false;}
    public int CameraSwitchChannel(int iSwitchChNo, int iSwitchStreamNo) {return 0;}
    public int CameraSetAlarmProbe(TAlarmProbe joCfgObj) {return 0;}
    public int CameraGetAlarmProbe(TAlarmProbe joCfgObj){return 0;};
    public int CameraGetCameraParam(TCameraParam joCfgObj){return 0;}
    public int CameraSetCameraParam(TCameraParam joCfgObj){return 0;}
    public int CameraGetCameraParamEx(int iChNo, TCameraParam joCfgObj){return 0;}
    public int CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj){return 0;}
    public int CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj){return 0;}


    // UMID
    public int UMID_CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj){return 0;};
    public int UMID_CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj){return 0;};
    public int UMID_CameraSetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj){return 0;};

    public int CameraSetAlarmMotionEx(TAlarmMotionDetect joCfgObj){return 0;}
    public TAlarmFrame CameraGetAlarmInfo(){return null;}
    public int CameraStartGetAlarmInfo(){return 0;}
    public int CameraStopGetAlarmInfo(){return 0;}

    //查询设备通道信息
    @Override
    public int QueryChannleList(String sDevUserId) {
        return 0;
    }
    @Override
    public TDevChannelInfo GetNextChannel(){return  null;}

   ////查询设备录像录类型表
    @Override
    public int QueryRecordTypeList(String sDevUserId) {
        return 0;
    }
   //查询录像录类型表
    @Override
    public TDevRecordType GetNextRecordType(){return  null;}

   //查询报警类型表
    @Override
    public int CameraCallCustomFuncQueryDevAlarmType(String sDevUserId) {
        return 0;
    }

    @Override
    public TDevAlarmEvent Camera_GetNextAlarmType(){
        return  null;
    }
    //查询云台和设备型号信息
    @Override
    public TDevNodeInfor CameraQueryChInfo() {
        return null;
    }
    public int KlGetPowerState( ) {
        return 0;}
    public int KlPowerOn( ) {return 0;}
    public int KlPowerOff( ) {return 0;}
    public int KlGetBatteryState( ) {return 0;}
    public int KlGetWorkState( ) {return 0;}
    public int KlSetMonitorMode(int mode) {return 0;}
    public int KlSetWorkState(int workMode) {return 0;}
    public int KlSyncTime(TDateTime tDateTime) {return 0;}

    public int KlControlDirection(int direct) {return 0;}
    public int KlLedOn( ) {return 0;}

    public int KlLedOff( ) {return 0;}
    //官方解码：设置
    public int CameraSetDevCodec(TDevCodec tDevCodec) {return 0;}
    //官方解码：查询
    public TDevCodec CameraGetDevCodec(){return null;}

    //播放下个文件
    public boolean PlayNextFile(TVideoFile videofile) {return false;}
    /**
     * Returns 1, unlike the neighbouring fixed-value methods that return 0.
     */
    public int SendOpenLockCmd(String password) {return 1;}

    public int SetPtzEx(int PtzCmd, int PtzData, int in_dwPtzExtParam1, int in_dwPtzExtParam2){return 0;};
    public int Camera_PlayControl(int command, int type){return 0;};

    public boolean PlayTimeFileByAddress(TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType){
        return false;
    }
    public boolean PlayTimeFileByAddress(TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType, int iStreamNo, int iCreateMode, byte[] pAlarmEventTable){
        return false;
    }
    public boolean InitParam(String DeviceNo, int StreamType, PlayGlCore _obj) {return false;}
    public boolean InitParam(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd, int iChNo, int iStreamNo, int StreamType, PlayGlCore _obj){return false;}
    public boolean InitParam(int iVendorId, String umid, String sDevUserName, String sDevPwd ,int iChNo, int iStreamNo, int StreamType, PlayGlCore _obj){return false;}
    public boolean InitParam(String PlayUrl, PlayGlCore _obj){return false;}

    public int CameraSetLock(int cmd, TLockControl tLockControl){return 0;};

    /**
     * No connection type applies to an HLS address, so null is returned.
     */
    public String GetConnectedType() {
        return null;
    }
    public byte[] CallCustomFunc(int command,byte[] inputData){return null;};

    //键盘控制
    public int CameraKeyboard(TKeyboardCmd tKeyboardCmd){return 0;};

    public int setP2pPortDataCallback() {
        return 0;
    }

    //画面颜色获取和设置
    public int CameraGetVideoImageColor(TImageColor tImageColor){return 0;};
    public int CameraSetVideoImageColor(TImageColor tImageColor){return 0;};

    public int remoteSnapShot(TDevSnapShot tDevSnapShot){return 0;};

    public int CameraSetFaceDetectAlarm( TAlarmMotionDetect joCfgObj){return 0;};
    public int CameraSetFaceDetectAlarmEx( TAlarmMotionDetect joCfgObj){return 0;};
    public  int setPlayBackSpeed(int type, int level){return 0;};

    /**
     * Returns 0 because there is no camera handle here.
     */
    public long getCamreaHandler(){return 0;}

}
