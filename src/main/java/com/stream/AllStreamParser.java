/*
 * Wraps a native stream parser library in instance methods. The constructor asks the native
 * Initialize for a long handle and keeps it. Every public method then forwards that handle, plus
 * its own arguments, to a private static native method and returns that call's result unchanged.
 * The frame, alarm and video-file getters pass a holder object kept in a public field as the
 * destination argument. Cleanup is the only method that passes the handle to Destroy.
 */
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TDvrInfoSetting;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;

import java.nio.ByteBuffer;

public class AllStreamParser {
    /**
     * Opaque handle returned by Initialize; it is passed as the first argument of every native
     * call except Initialize itself.
     */
    private long allStreamParser = 0;
    /**
     * Public holders reused as the destination argument: each call to GetOneAlarm, GetOneVideoFile
     * or a frame getter passes the same instance again instead of a new object.
     */
    public TAlarmFrame tempAlarmFrame = new TAlarmFrame();
    public TVideoFile tempVideoFile = new TVideoFile();
    public TSourceFrame tempSourceFrame = new TSourceFrame();
    /**
     * Stays null until GetOneDeviceSetting runs; that method replaces it with a fresh object on
     * every call.
     */
    public TDvrInfoSetting tempDvrInfoSetting = null;

    static {
        // Runs once when the class is first initialized; if the library cannot be found, loading
        // throws UnsatisfiedLinkError and no instance can be built.
        System.loadLibrary("AllStreamParser");
    }

    public AllStreamParser(int StreamParserType) {
        // StreamParserType goes to Initialize unchanged; no value check is made on the Java side.
        allStreamParser = Initialize(StreamParserType);
    }

    public void Cleanup() {
        Destroy(allStreamParser);
    }

    public int Play() {
        return Play(allStreamParser);
    }

    public int Play(TVideoFile myVideoFile) {
        return PlayVideoFile(allStreamParser, myVideoFile);
    }

    public int Seek(Date_Time seektime) {
        return Seek(allStreamParser, seektime);
    }

    public void Stop() {
        Stop(allStreamParser);
    }

    public int Prepare(String serverip, int port, String username, String password, int channelID, int StreamType) {
        return Prepare(allStreamParser, serverip, port, username, password, channelID, StreamType);
    }

    public int PrepareEx(String serverip, int StreamType) {
        return PrepareEx(allStreamParser, serverip, StreamType);
    }

    public void SetCompanyIdentity(String companyIdentity) {
        SetCompanyIdentity(allStreamParser, companyIdentity);
    }

    public int GetStatus() {
        return GetStatus(allStreamParser);
    }

    public int GetChannelNum() {
        return GetChannelNum(allStreamParser);
    }

    public int SwitchChannel(int destchannel) {
        return SwitchChannel(allStreamParser, destchannel);
    }

    public int GetDeviceSetting() {
        return GetDeviceSetting(allStreamParser);
    }

    public void SetPtzCmd(int PtzCmd, int PtzData, int ChannelID) {
        SetPtzCmd(allStreamParser, PtzCmd, PtzData, ChannelID);
    }

    public void SetPtzCmdEx(int PtzCmd, int PtzData, int ChannelID) {
        SetPtzCmdEx(allStreamParser, PtzCmd, PtzData, ChannelID);
    }

    public int SetDeviceSetting(TDvrInfoSetting myDvrInfoSeting) {
        return SetDeviceSetting(allStreamParser, myDvrInfoSeting);
    }

    public TDvrInfoSetting GetOneDeviceSetting() {
        // Unlike the other getters, this builds a new holder on each call and records it before
        // the native call, so each call hands the native layer a different object than the
        // previous one.
        tempDvrInfoSetting = new TDvrInfoSetting();
        return GetOneChanelInfo(allStreamParser, tempDvrInfoSetting);
    }

    public TSourceFrame GetOneFrame(ByteBuffer pOutBuffer) {
        // GetOneFrame and GetOneAudioFrame both pass the same tempSourceFrame, so a result kept
        // from one can be the very object passed to the next call; copy its fields before calling
        // either getter again.
        return GetOneFrame(allStreamParser, pOutBuffer, tempSourceFrame);
    }

    public TSourceFrame GetOneAudioFrame(ByteBuffer pOutBuffer) {
        return GetOneAudioFrame(allStreamParser, pOutBuffer, tempSourceFrame);
    }

    public int GetVideoFrameLeft() {
        return GetVideoFrameLeft(allStreamParser);
    }

    public int GetAudioFrameLeft() {
        return GetAudioFrameLeft(allStreamParser);
    }

    public TAlarmFrame GetOneAlarm() {
        return GetOneAlarm(allStreamParser, tempAlarmFrame);
    }

    public TVideoFile GetOneVideoFile() {
        return GetOneVideoFile(allStreamParser, tempVideoFile);
    }

    public int SearchVideoFile(Date_Time StartTime, Date_Time EndTime, int Channel, int FileType) {
        return SearchVideoFile(allStreamParser, StartTime, EndTime, Channel, FileType);
    }

    public int Pause() {
        return Pause(allStreamParser);
    }

    public int Resume() {
        return Resume(allStreamParser);
    }

    /**
     * Private static natives: each takes the Initialize handle first and is reached only through
     * the public wrappers above.
     */
    private native static int Pause(long handle);

    private native static int Resume(long handle);

    private native static int GetDeviceSetting(long handle);

    private native static TDvrInfoSetting GetOneChanelInfo(long handle, TDvrInfoSetting destDvrInfoSeting);

    private native static int SetDeviceSetting(long handle, TDvrInfoSetting mytDvrInfoSeting);

    private native static int SearchVideoFile(long handle, Date_Time StartTime, Date_Time EndTime
            , int Channel, int FileType);

    private native static TAlarmFrame GetOneAlarm(long handle, TAlarmFrame destAlarmFrame);

    private native static TVideoFile GetOneVideoFile(long handle, TVideoFile destVideoFile);

    private native static TSourceFrame GetOneFrame(long handle, ByteBuffer outBuffer, TSourceFrame destFrame);

    private native static TSourceFrame GetOneAudioFrame(long handle, ByteBuffer outBuffer, TSourceFrame destFrame);

    private native static long Initialize(int StreamParserType);

    private native static int Prepare(long handle, String serverip, int port, String username, String password,
                                      int channelID, int StreamType);

    private native static int PrepareEx(long handle, String serverip, int StreamType);

    private native static void SetPtzCmd(long handle, int PtzCmd, int PtzData, int ChannelID);

    private native static void SetPtzCmdEx(long handle, int PtzCmd, int PtzData, int ChannelID);

    private native static int Play(long handle);

    private native static int PlayVideoFile(long handle, TVideoFile myVideoFile);

    private native static int Seek(long handle, Date_Time SeekTime);

    private native static void Stop(long handle);

    private native static int GetStatus(long handle);

    private native static int GetVideoFrameLeft(long handle);

    private native static int GetAudioFrameLeft(long handle);

    private native static int GetChannelNum(long handle);

    private native static int SwitchChannel(long handle, int destchannel);

    private native static void Destroy(long handle);

    private native static void SetCompanyIdentity(long handle, String companyIdentity);
}
