/*
 * Records a stream into four temporary files and then turns them into one MP4 file. initMP4Writer
 * must run first: it opens streams for video frame data, audio frame data and one timestamp file
 * for each, all named with the same millisecond value. The write methods append frames, some with
 * a small header, and 4-byte timestamps. Frameindex counts video frame calls, and isfirstaudio
 * makes the audio header appear once per segment. WriteMP4 closes the files and converts them
 * through Streamtomp4 on the calling thread, while ChangeTootherMP4 opens a fresh set of files and
 * converts the old set on a new thread.
 */
package com.mp4.maker;

import android.content.Context;
import android.util.Log;

import com.Player.Core.PlayerCore;
import com.Player.Core.Utils.CommenUtil;
import com.video.h264.Streamtomp4;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP4make {
	/**
	 * Kept from initMP4Writer so ChangeTootherMP4 can open a new set of temporary files with the
	 * same context.
	 */
	Context context;
	/**
	 * Streams for the current segment; null until initMP4Writer opens them, and closed by WriteMP4
	 * or ChangeTootherMP4.
	 */
	FileOutputStream tempvideoFileOutputStream = null;
	FileOutputStream tempaudioFileOutputStream = null;
	
	FileOutputStream tempvideotsFileOutputStream = null;
	FileOutputStream tempaudiotsFileOutputStream = null;
	
	
	/**
	 * Paths of the current segment's temporary files. The data files end in .mp4 and the timestamp
	 * files in .dat, and all four share one millisecond suffix.
	 */
	String tempvideoFilePath = "";
	String tempaudioFilePath = "";
	
	
	String tempvideotsFilePath = "";
	String tempaudiotsFilePath = "";
	
	
	/**
	 * Number of video frame write calls since the last initMP4Writer, WriteMP4 or
	 * ChangeTootherMP4. It is counted even when the video stream is null, and its value at the
	 * first audio frame goes into the audio header.
	 */
	int Frameindex = 0;
	/**
	 * Audio settings read when the first audio frame of a segment writes its header, so
	 * initAudioParam must set them before that frame.
	 */
	int audioencodeid = 0;
	int audiosamplerate = 0;
	int audioframesize = 0;
	/**
	 * True until the current segment has written its audio header; initMP4Writer does not reset
	 * it, but WriteMP4 and ChangeTootherMP4 do.
	 */
	boolean isfirstaudio = true;
	String actmp4file="";
	/**
	 * Passed to Streamtomp4 when converting. Each writevideoframeEx or writevideoframeExEx call
	 * overwrites it with the frame's FPS, so the last frame's value is used.
	 */
	int videoframerate = 15;
	
	public int getVideoframerate() {
		return videoframerate;
	}
	public void setVideoframerate(int videoframerate) {
		this.videoframerate = videoframerate;
	}
	/**
	 * Builds the four paths from the external storage directory and the current time, deletes any
	 * file already at each path and opens a stream on it. Append mode is used, but the delete
	 * before it means each file starts empty. Returns false as soon as one stream cannot be
	 * opened.
	 */
	public boolean initMP4Writer(Context context){
		this.context = context;
		long temptime = System.currentTimeMillis();
		tempvideoFilePath = CommenUtil.getExternalStorageFile(context)+"/tempvideo"+temptime+".mp4";
		tempaudioFilePath = CommenUtil.getExternalStorageFile(context)+"/tempaudio"+temptime+".mp4";
		tempvideotsFilePath = CommenUtil.getExternalStorageFile(context)+"/tempvideots"+temptime+".dat";
		tempaudiotsFilePath = CommenUtil.getExternalStorageFile(context)+"/tempaudiots"+temptime+".dat";
		// Frame counting restarts for each new set of files.
		Frameindex = 0;
		File file = new File(tempvideoFilePath);
		if(file.exists()){
			file.delete();
		}
		
		try {
			tempvideoFileOutputStream = new FileOutputStream(tempvideoFilePath, true);	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		
		File fileaudio = new File(tempaudioFilePath);
		if(fileaudio.exists()){
			fileaudio.delete();
		}
		
		try {
			tempaudioFileOutputStream = new FileOutputStream(tempaudioFilePath, true);	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
			}
		
		File filevideots = new File(tempvideotsFilePath);
		if(filevideots.exists()){
			filevideots.delete();
		}
		
		try {
			tempvideotsFileOutputStream = new FileOutputStream(tempvideotsFilePath, true);	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
			}
		
		
		File fileaudiots = new File(tempaudiotsFilePath);
		if(fileaudiots.exists()){
			fileaudiots.delete();
		}
		
		try {
			tempaudiotsFileOutputStream = new FileOutputStream(tempaudiotsFilePath, true);	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
			}
		return true;
	}
	
	/**
	 * Appends the bytes with no header and flushes after each frame, so the file holds every frame
	 * written so far. Exceptions, including IOException from the write, are printed and swallowed
	 * here, so callers never receive the declared IOException.
	 */
	public void writevideoframe(byte[] data) throws IOException{
		try {
			if(tempvideoFileOutputStream!=null){
					tempvideoFileOutputStream.write(data);
					tempvideoFileOutputStream.flush();
			}
			Frameindex++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For codec id 2 or 3, each frame is preceded by a 24-byte header: the 4-byte tag, then codec
	 * id, iVideoFrameLen and FPS as 4 bytes each with the least significant byte first, then 8
	 * zero bytes. Any other codec id is written raw. For example, a 1000-byte frame with codec 2
	 * adds 1024 bytes to the file. The header's length field comes from iVideoFrameLen, not from
	 * data.length.
	 */
	public void writevideoframeEx(byte[] data,int iVideoFrameLen,int iVideoFrameFPS,int iVideoCodecId) throws IOException{
		try {
			videoframerate = iVideoFrameFPS;
			if(tempvideoFileOutputStream!=null){
				byte[] iMediaType = new byte[4];
	            // Eight zero bytes that pad the header.
	            byte[] ucReserve = new byte[(2) * 4];
				if(iVideoCodecId==2||iVideoCodecId==3){
					// "mjpg" frame header
					iMediaType[0] = (byte) 0x6d;
					iMediaType[1] = (byte) 0x6a;
					iMediaType[2] = (byte) 0x70;
					iMediaType[3] = (byte) 0x67;
					tempvideoFileOutputStream.write(iMediaType);
					tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoCodecId));
			        tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoFrameLen));
			        tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoFrameFPS));
			        tempvideoFileOutputStream.write(ucReserve);
				}
				//write the data
				tempvideoFileOutputStream.write(data);
				tempvideoFileOutputStream.flush();
			}
			Frameindex++;
		} catch (Exception e) {
			e.printStackTrace();
			}
	}
	
	
/**
 * Same frame layout as the four-argument form, plus one 4-byte timestamp appended to the video
 * timestamp file with the least significant byte first.
 */
public void writevideoframeEx(byte[] data,int iVideoFrameLen,int iVideoFrameFPS,int iVideoCodecId,int lVideotimestamp) throws IOException{
	try {
		videoframerate = iVideoFrameFPS;
		if(tempvideoFileOutputStream!=null){
			byte[] iMediaType = new byte[4];
			byte[] ucReserve = new byte[(2) * 4];
			if(iVideoCodecId==2||iVideoCodecId==3){
				iMediaType[0] = (byte) 0x6d;
				iMediaType[1] = (byte) 0x6a;
				iMediaType[2] = (byte) 0x70;
				iMediaType[3] = (byte) 0x67;
				tempvideoFileOutputStream.write(iMediaType);
				tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoCodecId));
		        tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoFrameLen));
		        tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoFrameFPS));
		        tempvideoFileOutputStream.write(ucReserve);
			}
			//write the data
			tempvideoFileOutputStream.write(data);
			tempvideoFileOutputStream.flush();
		}
		
		// A timestamp of zero or less writes no record, so the timestamp file can hold fewer
		// entries than frames written.
		if(tempvideotsFileOutputStream!=null&&lVideotimestamp>0){
			tempvideotsFileOutputStream.write(OWSPUtil.BigEdition(lVideotimestamp));
			tempvideotsFileOutputStream.flush();
			
		}
		Frameindex++;
	} catch (Exception e) {
		e.printStackTrace();
		}
	}

/**
 * Writes the same frame layout as writevideoframeEx, and nothing goes to the video timestamp file.
 */
public void writevideoframeExEx(byte[] data,int iVideoFrameLen,int iVideoFrameFPS,int iVideoCodecId,int lVideotimestamp) throws IOException{
	try {
		videoframerate = iVideoFrameFPS;
		if(tempvideoFileOutputStream!=null){
			
			byte[] iMediaType = new byte[4];
			byte[] ucReserve = new byte[(2) * 4];
			if(iVideoCodecId==2||iVideoCodecId==3){
				iMediaType[0] = (byte) 0x6d;
				iMediaType[1] = (byte) 0x6a;
				iMediaType[2] = (byte) 0x70;
				iMediaType[3] = (byte) 0x67;
				tempvideoFileOutputStream.write(iMediaType);
				tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoCodecId));
		        tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoFrameLen));
		        tempvideoFileOutputStream.write(OWSPUtil.BigEdition(iVideoFrameFPS));
		     	tempvideoFileOutputStream.write(ucReserve);
			}
			//write the data
			tempvideoFileOutputStream.write(data);
			tempvideoFileOutputStream.flush();
		}
		Frameindex++;
	} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	/**
	 * The first frame of a segment gets a 44-byte header. It holds an 8-byte tag and six 4-byte
	 * fields (0, 0, sample rate, 1, this frame's length, the current video frame count), least
	 * significant byte first, then 12 zero bytes. Later frames are appended raw. Only the first
	 * frame's length is recorded in the header.
	 */
	public void writeaudioframe(byte[] data) throws IOException{
		try {
		
			if(tempaudioFileOutputStream!=null){
				
				if(isfirstaudio){
					//write header
					byte[] audioChunk = new byte[12];
					byte[] iAudioType =  new byte[4 * 2];
					iAudioType[0] = 'a';
					iAudioType[1] = 'u';
					iAudioType[2] = 'd';
					iAudioType[3] = 'i';
					iAudioType[4] = 'o';
					// The encode id picks the last three tag characters; any id other than 11, 17,
					// 18 and 14 gets the same characters as 10.
					if(audioencodeid == 10){
						iAudioType[5] = 'p';
						iAudioType[6] = 'c';
						iAudioType[7] = 'm';
					}else if(audioencodeid == 11){
						iAudioType[5] = '7';
						iAudioType[6] = '1';
						iAudioType[7] = 'a';
					}else if(audioencodeid == 17){
						iAudioType[5] = '7';
						iAudioType[6] = '1';
						iAudioType[7] = 'u';
					}else if(audioencodeid == 18){
						iAudioType[5] = '7';
						iAudioType[6] = '2';
						iAudioType[7] = '6';
					}else if(audioencodeid == 14){
						iAudioType[5] = 'a';
						iAudioType[6] = 'a';
						iAudioType[7] = 'c';
					}else {
						iAudioType[5] = 'p';
						iAudioType[6] = 'c';
						iAudioType[7] = 'm';
					}
						
					tempaudioFileOutputStream.write(iAudioType);
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(0));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(0));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(audiosamplerate));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(1));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(data.length));
					// Records how many video frames came before the first audio frame, for example
					// 30 if one second of 30 FPS video was written first.
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(Frameindex));
					tempaudioFileOutputStream.write(audioChunk);
					// Cleared so the header is written once per segment.
					isfirstaudio= false;
				}
				//write the data
				tempaudioFileOutputStream.write(data);
				tempaudioFileOutputStream.flush();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			}
	}
	
	/**
	 * Like the single-argument form, but writes only the first len bytes of data, and len is what
	 * the header records. A positive timestamp is also appended to the audio timestamp file.
	 */
	public void writeaudioframe(byte[] data,int len,int lAudiotimestamp) throws IOException{
		try {
		
			if(tempaudioFileOutputStream!=null){
				
				if(isfirstaudio){
					//write header
					byte[] audioChunk = new byte[12];
					byte[] iAudioType =  new byte[4 * 2];
					iAudioType[0] = 'a';
					iAudioType[1] = 'u';
					iAudioType[2] = 'd';
					iAudioType[3] = 'i';
					iAudioType[4] = 'o';
					if(audioencodeid == 10){
						iAudioType[5] = 'p';
						iAudioType[6] = 'c';
						iAudioType[7] = 'm';
					}else if(audioencodeid == 11){
						iAudioType[5] = '7';
						iAudioType[6] = '1';
						iAudioType[7] = 'a';
					}else if(audioencodeid == 17){
						iAudioType[5] = '7';
						iAudioType[6] = '1';
						iAudioType[7] = 'u';
					}else if(audioencodeid == 18){
						iAudioType[5] = '7';
						iAudioType[6] = '2';
						iAudioType[7] = '6';
					}else if(audioencodeid == 14){
						iAudioType[5] = 'a';
						iAudioType[6] = 'a';
						iAudioType[7] = 'c';
					}else {
						iAudioType[5] = 'p';
						iAudioType[6] = 'c';
						iAudioType[7] = 'm';
					}
						
					tempaudioFileOutputStream.write(iAudioType);
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(0));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(0));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(audiosamplerate));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(1));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(len));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(Frameindex));
					tempaudioFileOutputStream.write(audioChunk);
					isfirstaudio= false;
				}
				//write the data
				tempaudioFileOutputStream.write(data,0,len);
				tempaudioFileOutputStream.flush();
			}
			// As with video, timestamps of zero or less are skipped.
			if(tempaudiotsFileOutputStream!=null&&lAudiotimestamp>0){
				tempaudiotsFileOutputStream.write(OWSPUtil.BigEdition(lAudiotimestamp));
				tempaudiotsFileOutputStream.flush();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			}
	}
	
	
	/**
	 * Same header and data layout as writeaudioframe with len, but it writes no timestamp.
	 */
	public void writeaudioframeEx(byte[] data,int len,int lAudiotimestamp) throws IOException{
		try {
		
			if(tempaudioFileOutputStream!=null){
				
				if(isfirstaudio){
					//write header
					byte[] audioChunk = new byte[12];
					byte[] iAudioType =  new byte[4 * 2];
					iAudioType[0] = 'a';
					iAudioType[1] = 'u';
					iAudioType[2] = 'd';
					iAudioType[3] = 'i';
					iAudioType[4] = 'o';
					if(audioencodeid == 10){
						iAudioType[5] = 'p';
						iAudioType[6] = 'c';
						iAudioType[7] = 'm';
					}else if(audioencodeid == 11){
						iAudioType[5] = '7';
						iAudioType[6] = '1';
						iAudioType[7] = 'a';
					}else if(audioencodeid == 17){
						iAudioType[5] = '7';
						iAudioType[6] = '1';
						iAudioType[7] = 'u';
					}else if(audioencodeid == 18){
						iAudioType[5] = '7';
						iAudioType[6] = '2';
						iAudioType[7] = '6';
					}else if(audioencodeid == 14){
						iAudioType[5] = 'a';
						iAudioType[6] = 'a';
						iAudioType[7] = 'c';
					}else {
						iAudioType[5] = 'p';
						iAudioType[6] = 'c';
						iAudioType[7] = 'm';
					}
						
					tempaudioFileOutputStream.write(iAudioType);
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(0));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(0));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(audiosamplerate));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(1));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(len));
					tempaudioFileOutputStream.write(OWSPUtil.BigEdition(Frameindex));
					tempaudioFileOutputStream.write(audioChunk);
					isfirstaudio= false;
				}
				//write the data
				tempaudioFileOutputStream.write(data,0,len);
				tempaudioFileOutputStream.flush();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			}
	}
	
	/**
	 * Stores the settings the audio header reads. Call it before the first audio frame of a
	 * segment, because a header already written is not updated. Always returns true.
	 */
	public boolean initAudioParam(int encodeid,int samplerate,int framesize){
		this.audioencodeid = encodeid;
		this.audiosamplerate = samplerate;
		this.audioframesize = framesize;
		return true;
	}
	
	/**
	 * Finishes the segment on the calling thread. It closes all four streams, hands the four
	 * temporary paths, the output name and the frame rate to Streamtomp4, then deletes the video
	 * temporary file. Returns false if that file is missing or any step throws. After a true
	 * result the streams are closed, so initMP4Writer must run again before recording more.
	 */
	public boolean WriteMP4(String filename){
		try {
			tempaudioFileOutputStream.close();
			tempvideoFileOutputStream.close();
			
			tempaudiotsFileOutputStream.close();
			tempvideotsFileOutputStream.close();
			
			File file = new File(tempvideoFilePath);
			// Only the video temporary file is checked; the audio and timestamp paths are passed
			// on as they are.
			if (!file.exists()) {
				Log.e("WriteMP4 but have not exists","tmpfile is "+tempvideoFilePath+" mp4file is "+filename);
				return false;
			}
			
			File mp4file = new File(filename);
				
			// The static PlayerCore.isNewRecordMode flag chooses which Streamtomp4 conversion call
			// is used, and both take the same arguments.
			if(PlayerCore.isNewRecordMode)
				Streamtomp4.writemp4ExEx(tempvideoFilePath, tempaudioFilePath, tempvideotsFilePath,tempaudiotsFilePath,filename,videoframerate);
			else
				Streamtomp4.writemp4Ex(tempvideoFilePath, tempaudioFilePath, tempvideotsFilePath,tempaudiotsFilePath,filename,videoframerate);
				
			Log.e("WriteMP4","tmpfile is "+tempvideoFilePath+" mp4file is "+filename);

			// Removes the video temporary file once Streamtomp4 has returned.
			file.delete();
			Frameindex = 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// Reached only on success, so the next segment's first audio frame writes a new header.
		isfirstaudio = true;
		return true;
	}
	
	/**
	 * Closes the current segment and converts it to filename on a new thread, so recording can go
	 * on without waiting. Returns true once the thread has started, not when the MP4 is complete.
	 */
	public boolean ChangeTootherMP4(String filename){
		
		try {
			
			tempaudioFileOutputStream.close();
			tempvideoFileOutputStream.close();
			
			tempaudiotsFileOutputStream.close();
			tempvideotsFileOutputStream.close();
			
			// Holds the name of the MP4 most recently handed to a background conversion.
			actmp4file = filename;
			
			// The thread must use these copies, because initMP4Writer below overwrites the path
			// fields with the new segment's paths.
			final String mytempvideoFilePath = tempvideoFilePath;
			final String mytempaudioFilePath = tempaudioFilePath;
			final String mytempvideotsFilePath = tempvideotsFilePath;
			final String mytempaudiotsFilePath = tempaudiotsFilePath;
			final String myactmp4file = actmp4file;
			
			// New temporary files are opened here, before the thread starts, so frames
			// written by the caller after this returns go to the new segment.
			initMP4Writer(context);
			// New segment, so its first audio frame writes its own header.
			isfirstaudio = true;
			
			 Thread MakeMp4Thread = (new Thread(new Runnable() {
				 @Override
				 public synchronized void run() {
					 
					 // If the video temporary file is missing, the thread logs and ends without
					 // converting.
					 File file = new File(mytempvideoFilePath);
						if (!file.exists()) {
							Log.e("WriteMP4 but have not exists","tmpfile is "+mytempvideoFilePath+" mp4file is "+myactmp4file);
							return;
						}
						
						if(PlayerCore.isNewRecordMode)
							Streamtomp4.writemp4ExEx(mytempvideoFilePath, mytempaudioFilePath, mytempvideotsFilePath,mytempaudiotsFilePath,myactmp4file,videoframerate);
						else
							Streamtomp4.writemp4Ex(mytempvideoFilePath, mytempaudioFilePath, mytempvideotsFilePath,mytempaudiotsFilePath,myactmp4file,videoframerate);
			
						Log.e("WriteMP4","tmpfile is "+mytempvideoFilePath+" mp4file is "+myactmp4file);

						file.delete();
				 }
			 }));
			 
			 MakeMp4Thread.start();
			 
			Frameindex = 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the video frame count of the current segment, the same counter the audio header
	 * records.
	 */
	public int getMP4FrameSize(){
		return Frameindex;
	}
	/**
	 * These getters return the current segment's paths; after ChangeTootherMP4 they point at the
	 * new set, not the one being converted.
	 */
	public String getTempvideoFilePath() {
		return tempvideoFilePath;
	}

	public String getTempaudioFilePath() {
		return tempaudioFilePath;
	}

	public String getTempvideotsFilePath() {
		return tempvideotsFilePath;
	}

	public String getTempaudiotsFilePath() {
		return tempaudiotsFilePath;
	}
	
	
}
