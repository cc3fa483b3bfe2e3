package com.Player.Core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import com.Player.Core.CoustomFun.Entity.CFLastVersion;
import com.Player.Core.CoustomFun.Entity.CFOpCodeDef;
import com.Player.Core.CoustomFun.Entity.CFRemoteRecord;
import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Core.CoustomFun.Entity.CFSetUpdateResult;
import com.Player.Core.CoustomFun.Entity.CFUpdateInfo;
import com.Player.Core.CoustomFun.Request.CFCheckUpdateRequest;
import com.Player.Core.CoustomFun.Request.CFGetUpdateProcessRequest;
import com.Player.Core.CoustomFun.Request.CFSetDeviceUpdateRequest;
import com.Player.Core.CoustomFun.Request.CFSetRemoteRecordRequest;
import com.Player.Core.CoustomFun.Request.CFSetRemoteSnapRequest;
import com.Player.Core.CoustomFun.Response.CFCheckUpdateResponse;
import com.Player.Core.CoustomFun.Response.CFComResponse;
import com.Player.Core.CoustomFun.Response.CFGetUpdateProcessResponse;
import com.Player.Core.CoustomFun.Response.CFSetRemoteRecordResponse;
import com.Player.Core.CoustomFun.Response.CFSetUpdateResponse;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Core.Utils.CommenUtil;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.DevInfo;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TAlarmMotionDetect;
import com.alibaba.fastjson.JSON;
import com.stream.NewAllStreamParser;
import java.io.File;
import java.util.ArrayList;

/**
 * Media player class<br>
 * 媒体播放器类<br>
 */
public class PlayerClient
{
	public boolean needRequestResult = false;

	/**
	 * New media stream parser<br>
	 * 新的媒体流解析器<br>
	 */
	public NewAllStreamParser Newstreamparser = null;

	/**
	 * Client Handle<br>
	 * 客户端句柄<br>
	 */
	public static long ClientID = 0;

	public DeviceGetVersionCallBack deviceGetVersionCallBack;

	/**
	 * Check the Device Update
	 * 
	 * @return
	 */
	public CFCheckUpdateResponse checkDeviceUpdate(String conn_parm, String lastVersion)
	{
		// Every custom-function call follows one pattern: fill Operation and Request_Type,
		// serialize the request to JSON bytes, and map any transport or parse failure to
		// RESPONSE_FAIL so callers always get a non-null response.
		CFCheckUpdateRequest mCFCheckUpdate = new CFCheckUpdateRequest();
		mCFCheckUpdate.Operation = CFOpCodeDef.CHECK_UPDATE;
		mCFCheckUpdate.Request_Type = CFOpCodeDef.OP_CODE_GET;
		mCFCheckUpdate.Value = new CFLastVersion();
		mCFCheckUpdate.Value.nsv = lastVersion;
		// getBytes() with no charset uses the platform default encoding for the JSON payload.
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFCheckUpdate.toJsonString().getBytes());
		CFCheckUpdateResponse mCFCheckUpdateResponse = new CFCheckUpdateResponse();
		// The JSON body is parsed only when the transport call reports RESPONSE_SUCCESS; otherwise
		// Result is forced to RESPONSE_FAIL.
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = new String(cfResponse.responseJson);
				// A parse exception keeps the empty response object created above and marks it
				// failed rather than returning null.
				mCFCheckUpdateResponse = JSON.parseObject(result, CFCheckUpdateResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFCheckUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFCheckUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFCheckUpdateResponse;
	}

	/**
	 * Start or stop an update<br>
	 * 开始或停止更新,需要根据checkDeviceUpdate 的结果自定义cfUpdateInfo
	 * 
	 * @return
	 */
	public CFSetUpdateResponse setDeviceUpdate(String conn_parm, CFUpdateInfo updateInfo)
	{
		CFSetDeviceUpdateRequest mCFSetDeviceUpdateRequest = new CFSetDeviceUpdateRequest();
		mCFSetDeviceUpdateRequest.Operation = CFOpCodeDef.REQUEST_UPDATE;
		mCFSetDeviceUpdateRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
		// updateInfo is passed through unchanged, so the caller must build it from the
		// checkDeviceUpdate result.
		mCFSetDeviceUpdateRequest.Value = updateInfo;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFSetDeviceUpdateRequest.toJsonString().getBytes());
		CFSetUpdateResponse mCFSetUpdateResponse = new CFSetUpdateResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFSetUpdateResponse = JSON.parseObject(result, CFSetUpdateResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFSetUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFSetUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFSetUpdateResponse;
	}

	/**
	 * Get the Device Update Process,UGID is Return By the SetUpdate
	 * 
	 * @return
	 */
	public CFGetUpdateProcessResponse getDeviceUpdateProcess(String conn_parm, int ugid)
	{
		CFGetUpdateProcessRequest mCFGetUpdateProcessRequest = new CFGetUpdateProcessRequest();
		mCFGetUpdateProcessRequest.Operation = CFOpCodeDef.GET_UPDATE_PROGRESS;
		mCFGetUpdateProcessRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
		mCFGetUpdateProcessRequest.Value = new CFSetUpdateResult();
		// ugid must be the value returned by setDeviceUpdate, otherwise the device cannot match
		// the progress query.
		mCFGetUpdateProcessRequest.Value.ugid = ugid;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFGetUpdateProcessRequest.toJsonString().getBytes());
		CFGetUpdateProcessResponse mCFGetUpdateProcessResponse = new CFGetUpdateProcessResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFGetUpdateProcessResponse = JSON.parseObject(result, CFGetUpdateProcessResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFGetUpdateProcessResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFGetUpdateProcessResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFGetUpdateProcessResponse;
	}

	/**
	 * 设置远程录像,0关闭，1开启
	 * 
	 * @return
	 */
	public CFSetRemoteRecordResponse setDeviceRemoteRecord(String conn_parm, int state)
	{
		CFSetRemoteRecordRequest mCFSetRemoteRecordRequest = new CFSetRemoteRecordRequest();
		mCFSetRemoteRecordRequest.Operation = CFOpCodeDef.REMOTE_RECORD;
		mCFSetRemoteRecordRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
		mCFSetRemoteRecordRequest.Value = new CFRemoteRecord();
		// 0 turns remote recording off, 1 turns it on.
		mCFSetRemoteRecordRequest.Value.swtich = state;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFSetRemoteRecordRequest.toJsonString().getBytes());
		CFSetRemoteRecordResponse mCFSetRemoteRecordResponse = new CFSetRemoteRecordResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFSetRemoteRecordResponse = JSON.parseObject(result, CFSetRemoteRecordResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFSetRemoteRecordResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFSetRemoteRecordResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFSetRemoteRecordResponse;
	}

	/**
	 * 即时拍照
	 * 
	 * @return
	 */
	public CFComResponse setDeviceRemoteSnap(String conn_parm)
	{
		CFSetRemoteSnapRequest mCFSetRemoteSnapRequest = new CFSetRemoteSnapRequest();
		mCFSetRemoteSnapRequest.Operation = CFOpCodeDef.REMOTE_SNAP;
		mCFSetRemoteSnapRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFSetRemoteSnapRequest.toJsonString().getBytes());
		CFComResponse mCFComResponse = new CFComResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFComResponse = (CFComResponse) JSON.parseObject(result, CFSetRemoteRecordResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFComResponse;
	}

	/**
	 * 添加用户图像指令
	 */
	public int addUserImg(String conn_parm, AddImgStruct addImgStruct, String url)
	{
		// Both checks below run, so when conn_parm is empty and the file is missing the result is
		// -2, not -1.
		int ret = 0;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");
			ret = -1;
		}
		File localFile = new File(url);
		if (!localFile.exists())
		{
			LogUtil.LOGD("file not exsit");
			ret = -2;
		}
		if (ret == 0)
		{
			// CameraGetDevInfo connects and caches PCameraVersion; the native call is made only
			// after it returns 0.
			if (CameraGetDevInfo(conn_parm) == 0)
			{

				if (Newstreamparser.PCameraVersion != -1)
				{
					// Devices at version 532 or below use the first set of native calls; newer
					// ones use the "2" variants.
					if (Newstreamparser.PCameraVersion <= 532)
					{
						ret = Newstreamparser.CallCustomFuncAddUserImg(addImgStruct, url);
					} else
					{
						ret = Newstreamparser.CallCustomFuncAddUserImg2(addImgStruct, url);
					}
				} else
				{
					// PCameraVersion of -1 means the version was never read, so no native call is
					// attempted.
					ret = -1;
				}
			}
		}

		return ret;
	}

	public int deleteUserImg(String conn_parm, DelImgStruct delImgStruct)
	{
		int ret = 0;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");
		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0)
			{

				if (Newstreamparser.PCameraVersion != -1)
				{
					if (Newstreamparser.PCameraVersion <= 532)
					{
						ret = Newstreamparser.CallCustomFuncDelUserImg(delImgStruct);
					} else
					{
						ret = Newstreamparser.CallCustomFuncDelUserImg2(delImgStruct);
					}
				} else
				{
					ret = -1;
				}
			}
		}

		return ret;
	}

	public ArrayList<UserImgStruct> getAllUserImg(String conn_parm, int type)
	{
		int ret = 0;
		ArrayList<UserImgStruct> imgList = null;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");

		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					imgList = Newstreamparser.CallCustomFuncGetUserImg(type);
				} else
				{
					// This overload always asks for channel 0; use the three-argument overload for
					// other channels.
					imgList = Newstreamparser.CallCustomFuncGetUserImg2(type, 0);

				}
			}
		}

		return imgList;

	}

	public ArrayList<UserImgStruct> getAllUserImg(String conn_parm, int type, int channel)
	{
		int ret = 0;
		ArrayList<UserImgStruct> imgList = null;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");

		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					// Devices at version 532 or below ignore the channel argument.
					imgList = Newstreamparser.CallCustomFuncGetUserImg(type);
				} else
				{
					imgList = Newstreamparser.CallCustomFuncGetUserImg2(type, channel);

				}
			}
		}

		return imgList;

	}

	/**
	 * Is Playing<br>
	 * 是否正在播放
	 * 
	 * @return
	 */
	boolean isPlayedEx()
	{
		int playState = PlayCoreGetCameraPlayerState();
		// 正在播放
		return (playState == 0 || playState == 1 || playState == 2 || playState == 10 || playState == 7 || playState == -101 || playState == -102 || playState == 111);
	}

	/**
	 * get One userImg<br>
	 * 获取单张用户头像
	 * 
	 * @param indexImg
	 * @return
	 */
	public Bitmap getUserImgByIndex(String conn_parm, UserImgStruct indexImg)
	{
		int ret = 0;
		byte[] UserData = null;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");

		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					UserData = Newstreamparser.CallCustomFuncGetUserImg(indexImg);
				} else
				{
					UserData = Newstreamparser.CallCustomFuncGetUserImg2(indexImg);

				}
				// Returns null when the connection or version lookup fails, and a bitmap built
				// from the raw bytes otherwise.
				Bitmap userimg = CommenUtil.getBitmapFromByte(UserData);
				return userimg;
			}
		}

		return null;
	}

	/**
	 * @param dataHandler
	 * @param Length
	 * @return
	 */
	public UserImgCompareInfo JLImageCompareInfo(long dataHandler, int Length)
	{
		// The parser is created on demand, so these converters work on native data handles without
		// an open connection.
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgCompareInfo userImgInfo = Newstreamparser.NativeChangeCompareImg(dataHandler, Length);
		return userImgInfo;
	}

	public UserImgCompareInfo JLImageCompareInfo2(long dataHandler, int Length)
	{
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgCompareInfo userImgInfo = Newstreamparser.NativeChangeCompareImg2(dataHandler, Length);
		return userImgInfo;
	}

	/**
	 * @param dataHandler
	 * @param Length
	 * @return
	 */
	public UserImgSnapImgInfo JLImageSnapInfo(long dataHandler, int Length)
	{
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgSnapImgInfo userImgInfo = Newstreamparser.NativeChangeSnapImg(dataHandler, Length);
		return userImgInfo;
	}

	public UserImgSnapImgInfo JLImageSnapInfo2(long dataHandler, int Length)
	{
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgSnapImgInfo userImgInfo = Newstreamparser.NativeChangeSnapImg2(dataHandler, Length);
		return userImgInfo;
	}

	/**
	 * 获取打卡规则
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public int CameraGetAttendTime(String deviceid, AttendTimeWeek resObj)
	{
		// Returns the error code from CameraGetDevInfo unchanged, or -1 when the device version is
		// unknown.
		int ret = CameraGetDevInfo(deviceid);

		if (ret == 0)
		{
			if (Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					ret = Newstreamparser.CameraGetAttendTime(resObj);
				} else
				{
					ret = Newstreamparser.CameraGetAttendTime2(resObj);

				}
			} else
			{
				ret = -1;
			}
		} else if (ret != 0)
		{
			return ret;
		} else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * 设置打卡规则
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public int CameraSetAttendTime(String deviceid, AttendTimeWeek resObj)
	{
		int ret = CameraGetDevInfo(deviceid);

		if (ret == 0)
		{
			if (Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					ret = Newstreamparser.CameraSetAttendTime(resObj);
				} else
				{
					ret = Newstreamparser.CameraSetAttendTime2(resObj);

				}
			} else
			{
				ret = -1;
			}

		} else if (ret != 0)
		{
			return ret;
		} else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * 查询打卡记录
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public AttendRecordResponse CameraGetAttendRecords(String deviceid, AttendRecordRequest resObj)
	{
		// Returns null on any connection or version failure, so callers cannot tell the cause.
		long ret = CameraGetDevInfo(deviceid);

		if (ret == 0 && Newstreamparser.PCameraVersion != -1)
		{
			if (Newstreamparser.PCameraVersion <= 532)
			{
				return Newstreamparser.CameraGetAttendRecords(resObj);
			} else
			{
				return Newstreamparser.CameraGetAttendRecords2(resObj);
			}
		}
		return null;
	}

	/**
	 * 查询人脸对比记录
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public FaceContrastRecordResponse CameraGetFaceContrastRecords(String deviceid, FaceContrastRecordRequest resObj)
	{

		int ret = CameraGetDevInfo(deviceid);

		if (ret == 0)
		{
			if (Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					return Newstreamparser.CameraGetFaceContrastRecords(resObj);
				} else
				{
					return Newstreamparser.CameraGetFaceContrastRecords2(resObj);
				}
			} else
			{
				// This distinct code marks "connected but version unknown" when needRequestResult
				// is set.
				ret = -99999999;
			}
		} else
		{
			// Any nonzero connection code is passed through as the player-state error.
			ret = PlayCoreGetCameraPlayerState(ret);
		}
		// With needRequestResult false, failures return null; with it true, a response carrying
		// only ret is returned.
		if (needRequestResult)
		{
			FaceContrastRecordResponse faceContrastRecordResponse = new FaceContrastRecordResponse();
			faceContrastRecordResponse.ret = ret;
			return faceContrastRecordResponse;
		}
		return null;
	}

	/**
	 * Disconnect Media stream disconnection case definition<br>
	 * 媒体流断开原因定义
	 **/

	/** Not receiving media data caused disconnection **/
	private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA = 6;

	// 获取播放状态
	public int PlayCoreGetCameraPlayerState()
	{
		// A state of 0 means no prior error, so the live parser state is read.
		return PlayCoreGetCameraPlayerState(0);
	}

	// 获取播放状态
	public int PlayCoreGetCameraPlayerState(int CameraState)
	{
		int ret = GetCameraPlayState(CameraState);
		//做一下兼容
		if (ret == -201 || ret == -222)
		{
			ret = 0;
		}
		return ret;
	}

	public int GetCameraPlayState(int CameraErroState)
	{
		// A nonzero error passed in takes priority and is returned without querying the parser.
		if (CameraErroState != 0)
		{
			Log.e("GetCameraPlayState", "CameraErroState is " + CameraErroState);
			return CameraErroState;
		}
		if (Newstreamparser != null)
		{
			int ret = Newstreamparser.CameraGetState();
			// 3: camera disconnected
			if (ret == 3)
			{
				int DisconnectCause = Newstreamparser.CameraGetDisconnectCause();
				Log.w("CameraGetDisconnectCause", "摄像机断开" + DisconnectCause);
				if (DisconnectCause == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA)
				{
					return -10;
				}
			}
			return ret;
		}
		// -201 signals that no parser has been created yet.
		return -201;
	}

	/**
	 * 判断是否在播放<br>
	 * Is Playing
	 * 
	 * @return
	 */
	public boolean isPlayed()
	{
		int playState = PlayCoreGetCameraPlayerState();

		// Only state 2 counts as playing here.
		return (playState == 2);

	}

	// 获取摄像机信息
	public int CameraGetDevInfo(String devID)
	{
		// CameraConnect returns 1 when connected; any other value is returned to the caller as an
		// error.
		int ret = CameraConnect(devID);

		if (ret == 1)
		{
			// Once PCameraVersion is cached, the device is not queried again until the version is
			// reset to -1.
			if (-1 != Newstreamparser.PCameraVersion)
			{
				return 0;
			}
			DevInfo Devinfo = new DevInfo();

			ret = Newstreamparser.CameraGetDevInfo(Devinfo);
			if (ret == 0)
			{
				// Caching the version here is what selects the first or "2" native calls in the
				// user-image and attendance methods.
				Newstreamparser.PCameraVersion = Devinfo.usDevVerNo;
				Log.d("PlayerClient", "获取版本号成功" + Devinfo.usDevVerNo);
				return ret;
			}

		}
		if (ret != 0)
		{
			return ret;
		}
		// Reached only when CameraConnect itself returned 0, which is treated as a failure.
		return -1;
	}

	public int CameraGetDevInfo(long PCamera)
	{
		DevInfo Devinfo = new DevInfo();
		// Uses an already created camera handle instead of connecting by ID; any nonzero native
		// result becomes -1.
		int ret = Newstreamparser.CameraGetDevInfo(Devinfo, PCamera);
		if (ret == 0)
		{
			Newstreamparser.PCameraVersion = Devinfo.usDevVerNo;
			Log.d("PlayerClient", "获取版本号成功" + Devinfo.usDevVerNo);

		} else
		{
			ret = -1;
		}
		return ret;
	}

	public int CameraGetDevInfo(String devID, DevInfo devInfo)
	{
		int ret = CameraConnect(devID);

		if (ret == 1)
		{
			// Unlike the single-argument overload, this always queries the device, does not cache
			// the version, and returns CameraConnect's code when it is not 1.
			ret = Newstreamparser.CameraGetDevInfo(devInfo);
		}
		return ret;
	}

	public int CameraSetFaceDetectAlarm(String DeviceNo, TAlarmMotionDetect joCfgObj)
	{
		long ret = -1;
		try
		{
			// A local parser is used, so this call leaves the shared Newstreamparser and its
			// connection untouched.
			NewAllStreamParser Newstreamparser = new NewAllStreamParser();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			// Create_Camera returns a nonzero handle on success; Camera_Connect succeeds with any
			// positive value.
			if (ret != 0)
			{
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0)
				{
					if (deviceGetVersionCallBack != null)
					{
						// The callback receives the version held by the local parser at connect
						// time.
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_SetFaceDetectAlarm(joCfgObj);

					// Disconnect runs only after a successful connect; DestroyCamera runs in every
					// non-exception path.
					Newstreamparser.Camera_Disconnect();
				}
			}

			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return (int) ret;
	}

	public void setOnThumbDataListener(OnThumbDataListener onThumbDataListener)
	{
		// Newstreamparser must already exist, or this call throws.
		Newstreamparser.setJavaThumbDataCallback(onThumbDataListener);
	}

	public void setVersionCallBack(DeviceGetVersionCallBack deviceGetVersionCallBack)
	{
		this.deviceGetVersionCallBack = deviceGetVersionCallBack;
	}
}
