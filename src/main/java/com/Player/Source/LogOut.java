/*
 * Wraps android.util.Log with static helpers gated by isShow, and can mirror tagged messages to a
 * log file. IniteWriteLog picks or creates the file in currentFile and installs logLisenter. The
 * tag-based d, e, i and w methods write to Logcat and then call that listener. Each listener call
 * opens the file in append mode, writes one timestamped line and closes it. The Context-based
 * overloads and f reach Logcat only.
 */
package com.Player.Source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.Utils.CommenUtil;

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
	 * Master switch: when false, every logging method here returns without output.
	 */
	public static boolean isShow = true;
	 public static String defultString = "keymatch";
	 public static String DEFULT = "NewLivePlayer.jar";
	 public static LogLisenter logLisenter;
	/**
	 * Set only by IniteWriteLog and null until then, so the listener and notifySystemToScan do
	 * nothing before setup.
	 */
	private static File currentFile;

	@SuppressLint({ "SdCardPath", "SimpleDateFormat" })
	public static void IniteWriteLog(Context con, File file) {
		try {
			if (file != null && file.exists()) {
				currentFile = file;
			} else {
				// With no existing file given, a fresh file is made in a per-package folder under
				// external storage.
				String filePath = CommenUtil.getExternalStorageFile(con) + "/" + con.getPackageName() + "/";
				File fileDir = new File(filePath);
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				File[] fileList = fileDir.listFiles();
				if (fileList != null && fileList.length > 0) {
					// Empty logs from earlier runs are deleted, so the folder keeps only files
					// that received output.
					for (File file2 : fileList) {
						if (file2.length() == 0) {
							file2.delete();
						}
					}
				}
				// The name comes from the current time, so each call without a file starts a new
				// log.
				String fileName = filePath + new SimpleDateFormat("yyyyMMddHHmmssss").format(new Date(System.currentTimeMillis())) + ".log";
				currentFile = new File(fileName);
				currentFile.createNewFile();
			}

		} catch (Exception e) {
			// A failure here leaves currentFile unchanged, yet the listener below is still
			// installed.
			e.printStackTrace();
		}
		// Replaces any previous listener; logColor is not used when writing to the file.
		logLisenter = new LogLisenter() {
			@Override
			public void OnLogLisenter(int logColor, String tag, String message) {
				// Skips writing when no file was set up or the message is null or empty.
				if (currentFile != null && !TextUtils.isEmpty(message)) {
					FileOutputStream fos = null;
					BufferedWriter bw = null;
					try {
						// Append mode keeps earlier lines; the file is reopened for every message
						// rather than held open.
						fos = new FileOutputStream(currentFile, true);
						bw = new BufferedWriter(new OutputStreamWriter(fos));
						String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date(System.currentTimeMillis()));
						// Line format is timestamp, colon, tag, arrow, message, ended by CRLF.
						bw.write(time + ":" + tag + "-> " + message);
						bw.write("\r\n");
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (bw != null) {
								// Closing the BufferedWriter flushes the line to disk.
								bw.close();
							}
							if (fos != null) {
								fos.close();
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
	/**
	 * Logs under the fixed defultString tag and does not reach the file listener.
	 */
	public static void f(String msg) {
		if (isShow) {
			Log.d(defultString, msg);
		}
	}
	
	public static void d(String tag, String msg) {
		if (isShow) {
			// The Logcat tag is always DEFULT; the caller's tag is folded into the message text.
			Log.d(DEFULT, tag + "----->" + msg);
			if (logLisenter!=null) {
				logLisenter.OnLogLisenter(Color.BLUE, tag, msg);
			}
		}
	}

	public static void e(String tag, String msg) {
		if (isShow) {
			Log.e(DEFULT, tag + "----->" + msg);
			if (logLisenter!=null) {
				logLisenter.OnLogLisenter(Color.RED, tag, msg);
			}
		}
	}

	public static void i(String tag, String msg) {
		if (isShow) {
			Log.i(DEFULT, tag + "----->" + msg);
			if (logLisenter!=null) {
				logLisenter.OnLogLisenter(Color.GREEN, tag, msg);
			}
		}
	}

	public static void w(String tag, String msg) {
		if (isShow) {
			Log.w(DEFULT, tag + "----->" + msg);
			if (logLisenter!=null) {
				logLisenter.OnLogLisenter(Color.rgb(172, 116, 3), tag, msg);
			}
		}
	}

	/**
	 * Uses the Context's class name as the tag; these overloads skip the file listener.
	 */
	public static void d(Context con, String msg) {
		if (isShow) {
			Log.d(con.getClass().getSimpleName(), msg);
		}
	}

	public static void e(Context con, String msg) {
		if (isShow) {
			Log.e(con.getClass().getSimpleName(), msg);
		}
	}

	public static void i(Context con, String msg) {
		if (isShow) {
			Log.i(con.getClass().getSimpleName(), msg);
		}
	}

	public static void LogWarring(Context con, String msg) {
		if (isShow) {
			Log.w(con.getClass().getSimpleName(), msg);
		}
	}

	/**
	 * Asks the media scanner to index the current log file; does nothing before a file is set.
	 */
	public static void notifySystemToScan(Context context) {
		if (currentFile != null) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(currentFile);
			intent.setData(uri);
			context.sendBroadcast(intent);
		}
	}

	public static String getCurrentFile() {
		return currentFile.getAbsolutePath();
	}
}
