/*
 * Converts H.264 frames that use start codes into an MP4 file in two passes. Each writeQueue call
 * rewrites the frame's start codes as four-byte length prefixes, appends the frame to a temporary
 * file and records its size. It also keeps the latest SPS and PPS it finds. WriteMP4 then has
 * MP4Chunk build the header and tables from those sizes. It writes the header, copies the
 * temporary file after it, and ends with the rest of the chunk buffer. initMP4Writer must run
 * first, because it opens the stream that both other methods use.
 */
package com.mp4.maker;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MP4Thread {

	/**
	 * Static, so it is shared by every instance; WriteMP4 passes SPS and PPS when it is true and
	 * DesInfo when it is false.
	 */
	public static boolean isH264 = true;
	
    public int width = 352;
    public int height = 288;
    public int FPS = 5;
	String tempFilePath;	//数据临时文件
	FileOutputStream tempFileOutputStream;
	/**
	 * Holds one entry per frame, in the same order as the bytes in the temporary file; WriteMP4
	 * reads it as the frame count and per-frame sizes.
	 */
	public List<Integer> FrameSizelist = new ArrayList<Integer>();
		
	byte[] SPS;
	byte[] PPS;
	byte[] DesInfo;

    public MP4Chunk _mp4Chunk;
    
    /**
     * 
     * <p>功能描述 初始化MP4Writer</p>
     */
    public boolean initMP4Writer(int w,int h,int f,String tempFiles){
    	// Any existing temporary file is deleted before the stream opens in append mode, so frames
    	// from an earlier run are not mixed in.
    	width = w;
    	height = h;
    	FPS = f;
    	tempFilePath = tempFiles;
    	File file = new File(tempFilePath);
    	if(file.exists())
    		file.delete();
		try {
			tempFileOutputStream = new FileOutputStream(tempFilePath,true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
    	return true;
    }
    
    /**
     * Changes only the values that WriteMP4 passes to initWriter, so it takes effect if called any
     * time before WriteMP4.
     */
    public boolean SetMP4WHF(int w,int h,int f){
    	width = w;
    	height = h;
    	FPS = f;
    	return true;
    }
  
    public void writeQueue(byte[] bytes) throws IOException {
		// 解析数据
		SourceFrame frame = new SourceFrame();
		// 去掉前面的0x00000001，改成frame的长度
		int startIndex = OWSPUtil.getFirstNalu(bytes);
		// A buffer with no NAL unit after a start code holds nothing to write.
		if (startIndex + 4 >= bytes.length)
			return;

		// The low five bits of the first NAL header give the H.264 unit type: 5 is an IDR slice, 6
		// SEI, 7 SPS and 8 PPS.
		int flag = (bytes[startIndex + 4] & 0x1f);
		// I帧
		if (flag == 6 | flag == 7 | flag == 8 | flag == 5) {
			frame.type = 0;
			frame.iData = getOneFrame(bytes, startIndex, bytes.length);
		} else {
			frame.type = 1;
			frame.iData = getPFrame(bytes, bytes.length);
		}

		tempFileOutputStream.write(frame.iData);
		tempFileOutputStream.flush();
		FrameSizelist.add(frame.iData.length);
	}
 
 
    /**
     * 
     * <p>功能描述 将临时文件中的视频数据合成MP4</p>
     * <p>参数具体描述 fileName是输出的MP4文件名称 </p>
     * 
     * @param fileName
     */
	public boolean WriteMP4(String fileName) {
		try {
			// Closing first makes sure every appended frame is on disk before the file is read
			// back.
			tempFileOutputStream.close();
			
			File file  = new File(tempFilePath);
			if(!file.exists()){
				return false;
			}
			FileOutputStream outputStream = new FileOutputStream(fileName);
			FileInputStream fis = new FileInputStream(file);
			DataOutputStream output = new DataOutputStream(outputStream);
			
			int rememberPos = 0;
			// 合成视频的MP4文件初始化
			_mp4Chunk = new MP4Chunk(FrameSizelist.size(),
					10*1024+FrameSizelist.size()*8);
			_mp4Chunk.initWriter(FPS, width, height);
			if(isH264)
				_mp4Chunk.setSPSandPPS(SPS, PPS);
			else
				_mp4Chunk.setDesInfo(DesInfo);
			// 写完moov_box各个box接着要开始加带时间的数据了
			// 记住当前位置
			rememberPos = getMP4FileSize(); // rememberPos
			
			for (int i = 0; i < FrameSizelist.size(); i++) {
				_mp4Chunk.writeChunk(0, FrameSizelist.get(i));
			}
			_mp4Chunk.endWrite(rememberPos);
			// 全部数据拿到 要开始写到文件了 大小事rememberPos+TotalSize(所有帧的数据累计)
			// 先写mdat box_mp4_data_head
			output.write(getMP4File(), 0, rememberPos);
			output.flush();
			
			byte[] buffer = null;
			try{
				buffer = new byte[256*1024];
			}catch(java.lang.OutOfMemoryError e){
				e.printStackTrace();
				return false;
			}

			int byteread = 0; // 读取的字节数
			while ((byteread = fis.read(buffer)) != -1) {
				output.write(buffer, 0, byteread);
				output.flush();
			}
			fis.close();
            file.delete();
			
			output.write(getMP4File(), rememberPos, getMP4FileSize()
					- rememberPos);
			output.flush();
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	public byte[] getMP4File() {
		return _mp4Chunk.getChunkBuf();
	}

	public int getMP4FileSize() {
		return _mp4Chunk.getChunkSize();
	}

	public int getMP4FrameSize() {
		return FrameSizelist.size();
	}

	public byte[] getOneFrame(byte[] frameSource, int iInc, int length) {
		int naluStart = iInc;
		int iSEILen;
		int iSPSLen;
		int iPPSLen;
		
		int iSDPLen;
		// Walks the NAL units one by one, replacing each start code with the unit length, and
		// stops at the first type not listed or when fewer than five bytes remain.
		while (iInc + 4 < length) {
			int naluhead = (frameSource[iInc + 4] & 0x1F);
			// 补充SEI
			if (naluhead == 6) {
				iSEILen = OWSPUtil.getNalLen(frameSource, iInc + 4);
				// 写长度
				byte[] buffer;
				buffer = OWSPUtil.LittleEdition(iSEILen);
				for (int i = 0; i < 4; i++) {
					frameSource[iInc + i] = buffer[i];
				}
				iInc += iSEILen + 4;
			}
			// 获取SPS
			else if (naluhead == 7) {
				iSPSLen = OWSPUtil.getNalLen(frameSource, iInc + 4);
				// 保存SPS
				byte[] iSPS = new byte[iSPSLen];
				System.arraycopy(frameSource, iInc + 4, iSPS, 0, iSPSLen);
				// Keeps only the most recent SPS; each new keyframe replaces it, and likewise for
				// PPS below.
				SPS = iSPS;
				// 写长度
				byte[] buffer;
				buffer = OWSPUtil.LittleEdition( iSPSLen);
				for (int i = 0; i < 4; i++) {
					frameSource[iInc + i] = buffer[i];
				}
				iInc += iSPSLen + 4;
			}
			// 获取PPS
			else if (naluhead == 8) {
				iPPSLen = OWSPUtil.getNalLen(frameSource, iInc + 4);
				// 保存PPS
				byte[] iPPS = new byte[iPPSLen];
				System.arraycopy(frameSource, iInc + 4, iPPS, 0, iPPSLen);
				PPS = iPPS;
				byte[] buffer;
				buffer = OWSPUtil.LittleEdition( iPPSLen);
				for (int i = 0; i < 4; i++) {
					frameSource[iInc + i] = buffer[i];
				}
				iInc += iPPSLen + 4;
			}
			// I帧
			else if (naluhead == 5) {
				iSDPLen = OWSPUtil.getNalLen(frameSource, iInc + 4);
				// 写长度
				byte[] buffer;
				buffer = OWSPUtil.LittleEdition( iSDPLen);
				for (int i = 0; i < 4; i++) {
					frameSource[iInc + i] = buffer[i];
				}
				iInc += iSDPLen + 4;
			}
			// P帧
			else if (naluhead == 1) {
				iSDPLen = OWSPUtil.getNalLen(frameSource, iInc + 4);

				byte[] buffer;
				buffer = OWSPUtil.LittleEdition( iSDPLen);
				for (int i = 0; i < 4; i++) {
					frameSource[iInc + i] = buffer[i];
				}
				iInc += iSDPLen + 4;
			} else {
				break;
			}
		}
		// When the first start code is at offset zero the same array is returned, already changed
		// in place; otherwise a copy from that offset is returned.
		if (naluStart > 0) {
			byte[] des = new byte[length - naluStart];
			System.arraycopy(frameSource, naluStart, des, 0, des.length);
			return des;
		} else {
			return frameSource;
		}		
	}

	public byte[] getPFrame(byte[] frameSource, int length) {
		// 起始地址
		int iInc = OWSPUtil.getFirstNalu(frameSource);
		int naluStart = iInc;
		int countIndex = 0;
		int iSDPLen;
		// Scans byte by byte for 00 00 00 01 and, at each later start code, writes the length of
		// the unit before it into that unit's prefix slot.
		while (true) {
			if (iInc + 4 > length) {
				break;
			} else {
				if ((frameSource[iInc] == 0x00) && (frameSource[iInc + 1] == 0x00)
						&& (frameSource[iInc + 2] == 0x00)
						&& (frameSource[iInc + 3] == 0x01)) {
					if (iInc > 0) {
						// For example, with start codes at offsets 0 and 14, the first unit gets
						// length 14 - 0 - 4 = 10.
						iSDPLen = iInc - countIndex - 4;
						byte[] buffer;
						buffer = OWSPUtil.LittleEdition( iSDPLen);
						for (int j = 0; j < 4; j++) {
							frameSource[countIndex + j] = buffer[j];
						}
						countIndex = iInc;
					}
					iInc += 4;
				} else {
					iInc += 1;
				}
			}
		}
		// The last unit runs to the end of the buffer: with length 30 and the last start code at
		// 14, its length is 30 - 14 - 4 = 12.
		iSDPLen = length - countIndex - 4;
		byte[] buffer;
		buffer = OWSPUtil.LittleEdition( iSDPLen);
		for (int j = 0; j < 4; j++) {
			frameSource[countIndex + j] = buffer[j];
		}
		if (naluStart > 0) {
			byte[] des = new byte[length - naluStart];
			System.arraycopy(frameSource, naluStart, des, 0, des.length);
			return des;
		} else {
			return frameSource;
		}
	}
}
