/*
 * Holds counters for an MP4 recording and derives its average frame rate.
 */
package com.Player.Source;

public class Mp4RecordInfo {
	public int     framesTotal ;   // 总帧数
	public long      startTime;      // 开始时间
	public int  	iVideoFrameRate ;//视频帧率
	public long      size ;          // 文件大小
	public long		 endTime; 	 //结束时间
	
	public Mp4RecordInfo(){
		framesTotal = 0;
		startTime = 0L;
		size = 0L;
		endTime = 0L;
	}
	public int frameRate(){
		// Treats the span as milliseconds: 250 frames over 0 to 10000 gives 25; a rate truncated
		// to 0 becomes 1.
		int fRate=(int)(framesTotal/((endTime-startTime)/1000.0));
		return fRate==0?1:fRate;
	}
}
