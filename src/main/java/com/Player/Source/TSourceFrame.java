package com.Player.Source;

/**
 * One media frame as filled by the source: a data buffer with video and audio fields in one
 * object.
 */
public final class TSourceFrame {
	/**
	 * 数据
	 */
	public byte[] iData = null;
	/**
	 * 数据长度
	 */
	public int iLen;
	// /////////////////////////////视频属性参数///////////////////////////////////
	/**
	 * 帧类型
	 */
	public int Framekind;
	/**
	 * 视频帧标志
	 */
	public int iFrameFlag;
	/**
	 * 视频帧率
	 */
	public int iVideoFrameRate;
	/**
	 * 视频宽
	 */
	public int iVideoWidth;
	/**
	 * 视频高
	 */
	public int iVideoHeight;

	// /////////////////////音频属性参数///////////////////////////////
	/**
	 * 编码类型
	 */
	public int EncodeType;
	/**
	 * 音频采样率
	 */
	public int iAudioSampleRate;
	/**
	 * PTS
	 */
	public int iPTS;
	/**
	 * These fields carry no meaning in this class; only the producer and consumer that set them
	 * define it.
	 */
	public int iReserved;
	public int nParam1;
	public int nParam2;
	public int dwPlayPos;
	/**
	 * 读取状态: the native read result of an end or error frame
	 */
	public int iStatue;
	
}
