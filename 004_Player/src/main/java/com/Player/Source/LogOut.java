/*
 * Static logging facade: each tagged call goes to logcat when isShow is set. Once IniteWriteLog
 * has installed logLisenter, the call is also appended as a timestamped line to currentFile.
 * IniteWriteLog must run before any file output happens. It picks a caller-supplied existing file,
 * or a new name in a per-package folder on /sdcard, after clearing empty logs there. The Context
 * overloads log to logcat under the caller's class name only, and notifySystemToScan asks the
 * media scanner to index the current file.
 */
package com.Player.Source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogOut {
	/**
	 * Master switch checked by every logging method; when false, nothing reaches logcat or the
	 * file.
	 */
	public static boolean isShow = true;//是否开启log

	/** 打印 过滤 */
	public static String defultString = "keymatch";
	/** 打印 过滤 */
	public static String DEFULT = "NewLivePlayer.jar";
	
	public static LogLisenter logLisenter;
	/** 当前日志记录文件 */
	private static File currentFile;

	@SuppressLint({ "SdCardPath", "SimpleDateFormat" })
	public static void IniteWriteLog(Context con,File logFile) {
		try {
			// A supplied file is used only if it already exists; otherwise a new name is
			// generated, even when logFile is non-null.
			if(logFile!=null&&logFile.exists()){ //  传入有可用的File 就不再执行自定义的路径
				currentFile = logFile;

			}else{

				String saveLogpath = "/sdcard/" + con.getPackageName() + "/";
				File logPath = new File(saveLogpath);
				if (!logPath.exists()) {
					logPath.mkdirs();
				}
				File[] logFiles = logPath.listFiles();
				if (logFiles != null && logFiles.length > 0) {

					//清理长度为0的空日志
					for (File file : logFiles) {
						if (file.length() == 0)
							file.delete();
					}
				}

				// The pattern ends in four s letters, so seconds are zero-padded to four digits;
				// for example, 7 seconds becomes 0007. No file is created here; the first append
				// creates it.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssss");
				String stringTime = saveLogpath
						+ sdf.format(new Date(System.currentTimeMillis())) + ".log";
	
				 currentFile = new File(stringTime);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Installed even when the path setup above threw. In that case currentFile keeps whatever
		// value it had, and the listener writes nothing while it is null.
		logLisenter = new LogLisenter() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void OnLogLisenter(int color, String tag, String log) {
				if (currentFile != null&&!TextUtils.isEmpty(log)) {
					BufferedWriter bufWriter=null;
					// 如果文件存在则在文件后面追加内容,如果文件不存在,则创建
					try {
						// The file is reopened in append mode and closed for every entry, so each
						// line is on disk when the call returns and no handle is held between
						// calls.
						FileOutputStream fileOutputStream=new FileOutputStream(currentFile, true);
						bufWriter=new BufferedWriter(new OutputStreamWriter(fileOutputStream));
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss SSS");
						String dString = dateFormat.format(new Date(System
								.currentTimeMillis()));
						// Each entry is the millisecond timestamp, a colon, the tag, an arrow and
						// the message, ended with CRLF.
						bufWriter.write(dString + ":" + tag + "-> " + log);
						bufWriter.write("\r\n");
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}finally{
						try {
							if (bufWriter != null) {
								bufWriter.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}
		};
	}
	public static void IniteWriteLog(Context con) {
		IniteWriteLog(con,null);
	}

	public static void f(String info) {
		if (isShow) {
			Log.d(defultString, info);
		}
	}
	public static void d(String TAG,String msg){
		if(isShow){
			// The tag parameter is folded into the message because logcat always gets the fixed
			// DEFULT tag; the listener receives the tag separately, along with a color per level.
			Log.d(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.BLUE, TAG, msg);
			}
		}
	}
	public static void e(String TAG,String msg){
		if(isShow){
			Log.e(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.RED, TAG, msg);
			}
		}
	}
	public static void i(String TAG,String msg){
		if(isShow){
			Log.i(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.GREEN, TAG, msg);
			}
		}
	}
	public static void w(String TAG,String msg){
		if(isShow){
			Log.w(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.rgb(172, 116, 3), TAG, msg);
			}
		}
	}
	/**
	 * The Context overloads bypass the listener, so these messages never reach the log file.
	 */
	public static void d(Context con,String msg){
		if(isShow){
			Log.d(con.getClass().getSimpleName(), msg);
		}
	}
	public static void e(Context con,String msg){
		if(isShow){
			Log.e(con.getClass().getSimpleName(), msg);
		}
	}
	public static void i(Context con,String msg){
		if(isShow){
			Log.i(con.getClass().getSimpleName(), msg);
		}
	}
	public static void LogWarring(Context con,String msg){
		if(isShow){
			Log.w(con.getClass().getSimpleName(), msg);
		}
	}
	/**
	 * Does nothing until IniteWriteLog has set currentFile.
	 */
	public static void notifySystemToScan(Context context) {
		if(currentFile!=null){

			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(currentFile));
			context.sendBroadcast(intent);
		}
	}

}
