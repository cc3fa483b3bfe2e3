package com.mp4.maker;

/**
 * A plain holder for one frame. The type field takes IFRAME or PFRAME.
 */
public class SourceFrame {
	
	static public final int IFRAME = 0;
	static public final int PFRAME = 1;
	int type;//帧类型
	int iPTS;//时间戳
	byte[] iData;//帧数据
	int iLEN;//帧长度
}
