/*
 * A plain mutable holder. Which codec fields are filled depends on in_iMediaType, so a reader
 * checks it before using any of them.
 */
package com.Player.Source;

/**
 * One downloaded frame queued for decoding. in_iMediaType 0 is video (iVideoCodecId set),
 * anything else audio (iAudioCodecId, iAudioSampleRate, iAudioChNum set).
 */
public class FileStartCallback
{
    public int in_iMediaType;
    public int in_dwBufLen;
    public byte[] in_pBuffer;
    public int iVideoCodecId;
    public int iAudioCodecId;
    public int iAudioSampleRate;
    public int iAudioChNum;
}
