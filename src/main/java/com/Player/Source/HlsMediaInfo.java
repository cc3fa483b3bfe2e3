/*
 * Read after HlsParseCreate: check iRet first, then bHaveVideo and bHaveAudio, before relying on
 * the matching codec, frame rate and sample rate fields.
 */
package com.Player.Source;

/**
 * Filled by HlsDecode.HlsParseCreate.
 */
public class HlsMediaInfo
{
    /**
     * A positive value is an error code.
     */
    public int iRet;
    public boolean bHaveVideo;
    public boolean bHaveAudio;
    public int iMediaTime;
    public int iVideoCodecId;
    public int iVideoFrameRate;
    public int iAudioCodecId;
    public int iAudioSampleRate;
}
