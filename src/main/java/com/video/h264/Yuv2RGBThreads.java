/*
 * Converts YUV420P frames to RGB565 on up to four worker threads through
 * LysH264Decode.yuv420PDecodeToRGB565. decode gives the frame to the first idle worker, creating
 * and starting workers lazily, then polls every 5 ms until that worker has cleared its input. It
 * then returns the worker's output array. Each worker polls every 10 ms for input, and yuvDatas
 * and isDecoding together mark it busy. stopDecode ends the workers and, through isStopDecode,
 * makes any waiting decode return null.
 */
package com.video.h264;

import android.util.Log;

import java.nio.ByteBuffer;

public class Yuv2RGBThreads {

	DecodeTread[] decodeTread;
	int currentRGBIndex = 0;
	int threads = 2;
	public boolean isStopDecode = false;
	
	public Yuv2RGBThreads(int threads){
		setThreads(threads);
	}
	
	public void setThreads(int threads){
		// The pool size takes effect only while no worker array exists.
		if(this.decodeTread!=null)return;
		if(threads > 4)threads = 4;
		this.threads = threads;
		decodeTread = new DecodeTread[threads];
	}
	public byte[] decode(byte[] yuvData,int width,int height){
		if(decodeTread==null)return null;
		for(int i=0;i<decodeTread.length;i++){
			boolean isInit = false;
			if(decodeTread[i] == null){
				isInit = true;
				decodeTread[i] = new DecodeTread();
				decodeTread[i].start();
			}
			// A worker holding input or still converting is skipped.
			if(decodeTread[i].yuvDatas!=null||decodeTread[i].isDecoding()){
				continue;
			}else{
				decodeTread[i].yuvDatas = yuvData;
				decodeTread[i].width = width;
				decodeTread[i].height = height;
				currentRGBIndex = i;
			}
			
			// a freshly started thread has no output yet
			if(isInit){
				// A worker just started has no output yet, so its first frame returns null at
				// once.
				return null;
			}
			break;
		}
		// If no worker was idle, currentRGBIndex keeps its earlier value and this call waits on
		// that worker, while yuvData is handed to none.
		DecodeTread worker = decodeTread[currentRGBIndex];
		byte[] rgbDatas = null;
		try {
			while (worker.yuvDatas != null || worker.isDecoding()) {
				if (isStopDecode)
					return null;
				Thread.sleep(5);
			}
			if (worker.rgbDatas != null)
				rgbDatas = worker.rgbDatas.array();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (rgbDatas != null) {
			decodeTread[currentRGBIndex].clearData();
			// Output is taken from the worker given this frame; when every worker was busy, from the
			// next one in round-robin order, wrapping after index threads - 1.
			if (currentRGBIndex == threads - 1)currentRGBIndex = 0;
			else 
				currentRGBIndex++;
			Log.d("yuvThreads.decode", "yuvData : " + currentRGBIndex);
			return rgbDatas;
		}
		return null;
	}
	
	public void stopDecode(){
		if(decodeTread==null)return;
		for(int i=0;i<decodeTread.length;i++){
			if(decodeTread[i] != null){
				decodeTread[i].stopDecode();
				decodeTread[i] = null;
			}
		}
		// Besides ending the workers, the null array makes later decode calls return null.
		this.isStopDecode = true;
		decodeTread = null;
	}
	
	class DecodeTread extends Thread{
		public volatile boolean isDecoding = false;
		boolean isAlive = true;
		ByteBuffer rgbDatas;
		volatile byte[] yuvDatas;
		public int width;
		public int height;
		
		public void clearData(){
			this.yuvDatas = null;
		}
		public void stopDecode(){
			isAlive = false;
			isDecoding = false;
		}
		public boolean isDecoding(){
			return this.isDecoding;
		}
		public void inputYuv(byte[] yuv){
			yuvDatas = yuv;
		}
		public void run(){
			try{
				while(isAlive){
					if(yuvDatas == null){
						Thread.sleep(10);
						continue;
					}
					isDecoding = true;
					if(rgbDatas==null){
						// Sized once from the first frame: for 352x288, (362*288*3)<<1 gives
						// 625536 bytes.
						rgbDatas = ByteBuffer.allocate(((width+10)*height*3)<<1); 
					}
					rgbDatas.position(0);
					int ret = LysH264Decode.yuv420PDecodeToRGB565(yuvDatas, rgbDatas.array(), width, height);
					if(rgbDatas==null)Log.d("yuvThreads.decode", "yuvThreads.decode isNull ");
					else Log.d("yuvThreads.decode", "yuvThreads.decode : " + rgbDatas.capacity() + ",ret=" + ret);
					// isDecoding is cleared before yuvDatas, and decode waits while either is set,
					// so it resumes only after yuvDatas is null.
					isDecoding = false;
					yuvDatas = null;
				}
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			isDecoding = false;
		}
	}
}
