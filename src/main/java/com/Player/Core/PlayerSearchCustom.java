/*
 * Connects to one device by address and reads two kinds of list from it, its channels and its
 * record types, one entry at a time. ConnectDev must succeed before a query is made. Each Query
 * method replaces the single shared list handle and rewinds it, and the matching GetNext method
 * walks it until it returns null. DisconnectDev frees the list and the camera and drops the
 * parser, and ConnectDev calls it first so a new connection replaces the old one.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevRecordType;
import com.stream.NewAllStreamParser;

public class PlayerSearchCustom {
	public NewAllStreamParser Newstreamparser = null;
	long hQueryList = 0;

	/**
	 * Returns 0 on success, 9 when PlayerClient.ClientID is -1, 1 when the camera cannot be
	 * created (the parser is then dropped), and 2 when the connect result is 0 or below.
	 */
	public int ConnectDev(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd)
	{
		DisconnectDev();
		
		if(PlayerClient.ClientID == -1)
		{
			Log.e("PlayerMp3Core", "ConnectDev PlayerClient.ClientID == -1.");
			return 9;
		}
		Newstreamparser = new NewAllStreamParser();

		if(Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd,0, 1) == 0)
		{
			Log.e("PlayerMp3Core", "ConnectDev Create_Camera fail.");
			Newstreamparser = null;
			return 1;
		}
		Log.e("PlayerMp3Core", "CreateCamera success....");
		if(Newstreamparser.Camera_Connect() <= 0)
		{
			Log.e("PlayerMp3Core", "ConnectDev Camera_Connect fail.");
			return 2;
		}
		Log.e("PlayerMp3Core", "Camera_Connect success....");
		
		return 0;
	}
	
	public void DisconnectDev()
	{
		if(Newstreamparser == null)
			return;
		Log.e("PlayerMp3Core", "DisconnectDev....");
		if(hQueryList != 0)
		{
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		
		if(PlayerClient.ClientID != -1)
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);

		Newstreamparser = null;
	}
	
	/**
	 * Returns 1 without a connection, 2 when the device yields no list, and 0 otherwise.
	 */
	public int QueryChannleList(String sDevUserId)
	{
		if(Newstreamparser == null)
			return 1;
		
		if(hQueryList != 0)
		{
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		
		hQueryList = Newstreamparser.Camera_DevCHName(sDevUserId);
		if(hQueryList == 0)
			return 2;
		
		Newstreamparser.Camera_MoveFirst(hQueryList);
		
		return 0;
	}

	/**
	 * Because hQueryList is shared, this reads whatever list the most recent query opened.
	 */
	public TDevChannelInfo GetNextChannel()
	{
		if(Newstreamparser == null || hQueryList == 0)
			return null;
		
		return Newstreamparser.Camera_GetNextChannelInfo(hQueryList);
	}
	
	public int QueryRecordTypeList(String sDevUserId)
	{
		if(Newstreamparser == null)
			return 1;
		
		if(hQueryList != 0)
		{
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		
		hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevRecordType(sDevUserId);
		if(hQueryList == 0)
			return 2;
		
		Newstreamparser.Camera_MoveFirst(hQueryList);
		
		return 0;
	}

	public TDevRecordType GetNextRecordType()
	{
		if(Newstreamparser == null || hQueryList == 0)
			return null;
		
		return Newstreamparser.Camera_GetNextRecordType(hQueryList);
	}
}
