/*
 * Wraps a native MP4 parser in the same handle-forwarding pattern: the constructor creates a
 * parser of type 100 and stores its handle, and each public method passes that handle to a private
 * static native and returns the result. Video and audio frame getters use separate holder objects,
 * so fetching one kind never passes the holder the other kind uses. GetMp4FileInfo is the one
 * native call that receives no handle, only a file name and a shared info holder.
 */
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TSourceFrame;

import java.nio.ByteBuffer;

public class Mp4StreamParser {
    /**
     * Handle from Initialize; passed first to every native call except Initialize and
     * GetMp4FileInfo.
     */
    private long allStreamParser = 0;
    /**
     * GetNextVideoFrame always passes tempVideoSourceFrame and GetNextAudioFrame always passes
     * tempAudioSourceFrame, each reused on every call.
     */
    public TSourceFrame tempVideoSourceFrame = new TSourceFrame();
    public TSourceFrame tempAudioSourceFrame = new TSourceFrame();
    /**
     * Reused by every GetMp4FileInfo call, so a caller keeping two results may hold the same
     * object.
     */
    public TMp4FileInfo tempMp4FileInfo = new TMp4FileInfo();

    static {
        // Loaded once at class initialization; a missing library throws UnsatisfiedLinkError
        // before any constructor runs.
        System.loadLibrary("Mp4StreamParser");
    }

    public Mp4StreamParser() {
        // The parser type is fixed at 100 here rather than taken from the caller.
        allStreamParser = Initialize(100);
    }

    public void Cleanup() {
        Destroy(allStreamParser);
    }

    public int Play() {
        return Play(allStreamParser);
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

    public void SetCompanyIdentity(String companyIdentity) {

    }

    public int GetStatus() {
        return GetStatus(allStreamParser);
    }

    public int GetChannelNum() {
        return GetChannelNum(allStreamParser);
    }

    public void SetPtzCmd(int PtzCmd, int PtzData, int ChannelID) {
        SetPtzCmd(allStreamParser, PtzCmd, PtzData, ChannelID);
    }

    public void SetPtzCmdEx(int PtzCmd, int PtzData, int ChannelID) {
        SetPtzCmdEx(allStreamParser, PtzCmd, PtzData, ChannelID);
    }

    public TSourceFrame GetNextVideoFrame(ByteBuffer pOutBuffer) {
        // The private native keeps the generic name GetOneFrame while the public method names the
        // video side.
        return GetOneFrame(allStreamParser, pOutBuffer, tempVideoSourceFrame);
    }

    public TSourceFrame GetNextAudioFrame(ByteBuffer pOutBuffer) {
        return GetOneAudioFrame(allStreamParser, pOutBuffer, tempAudioSourceFrame);
    }

    public int GetVideoFrameLeft() {
        return GetVideoFrameLeft(allStreamParser);
    }

    public int GetAudioFrameLeft() {
        return GetAudioFrameLeft(allStreamParser);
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

    public TMp4FileInfo GetMp4FileInfo(String Mp4FileName) {
        // The native call gets no handle, only the holder and the file name.
        return GetMp4FileInfo(tempMp4FileInfo, Mp4FileName);
    }

    public int ControlMp4PlaySpeed(int Speed) {
        // Speed goes to the native side unchanged; no range check is made in Java.
        return ControlMp4PlaySpeed(allStreamParser, Speed);
    }

    /**
     * Private static natives reached only through the public wrappers; each except GetMp4FileInfo
     * and Initialize takes the handle first.
     */
    private native static int Pause(long handle);

    private native static int Resume(long handle);

    private native static int SearchVideoFile(long handle, Date_Time StartTime, Date_Time EndTime
            , int Channel, int FileType);

    private native static TSourceFrame GetOneFrame(long handle, ByteBuffer outBuffer, TSourceFrame destFrame);

    private native static TSourceFrame GetOneAudioFrame(long handle, ByteBuffer outBuffer, TSourceFrame destFrame);

    private native static long Initialize(int StreamParserType);

    private native static int Prepare(long handle, String serverip, int port, String username, String password,
                                      int channelID, int StreamType);

    private native static int PrepareEx(long handle, String serverip, int StreamType);

    private native static void SetPtzCmd(long handle, int PtzCmd, int PtzData, int ChannelID);

    private native static void SetPtzCmdEx(long handle, int PtzCmd, int PtzData, int ChannelID);

    private native static int Play(long handle);

    private native static int Seek(long handle, Date_Time SeekTime);

    private native static void Stop(long handle);

    private native static int GetStatus(long handle);

    private native static int GetVideoFrameLeft(long handle);

    private native static int GetAudioFrameLeft(long handle);

    private native static int GetChannelNum(long handle);

    private native static void Destroy(long handle);

    private native static TMp4FileInfo GetMp4FileInfo(TMp4FileInfo destMp4FileInfo, String Mp4FileName);

    private native static int ControlMp4PlaySpeed(long handle, int Speed);
}
