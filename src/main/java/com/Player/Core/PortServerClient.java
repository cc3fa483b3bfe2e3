/*
 * Wraps one native port-server handle. Creation stores it, every other call returns 0 without a
 * native call while it is 0, and destroy clears it.
 */
package com.Player.Core;

import com.stream.NewAllStreamParser;

public class PortServerClient{
	
	long jiPortSrvHandle = 0;
	
	public long DNPCreatePortServer(String jsServerAddr, int jsServerPort, String jsAuthId, String jsAuthPwd){
		// A zero handle from the native call leaves every later method returning 0.
		jiPortSrvHandle = NewAllStreamParser.DNPCreatePortServer(jsServerAddr, jsServerPort, jsAuthId, jsAuthPwd); 
		return jiPortSrvHandle;
	}
	/**
	 * The handle is reset after destroy, so later calls return 0.
	 */
	public int DNPDestroyPortServer(){
		System.out.println("jiPortSrvHandle is "+jiPortSrvHandle);
		if(jiPortSrvHandle!=0){
			int ret = NewAllStreamParser.DNPDestroyPortServer(jiPortSrvHandle);
			jiPortSrvHandle = 0;
			return ret;
		}
		return 0;
		
	}
	public int DNPAddPort(String jsUmid){
		if(jiPortSrvHandle!=0){
			return NewAllStreamParser.DNPAddPort(jiPortSrvHandle, jsUmid);
		}
		return 0;
	}
	public int DNPAddPortByChNo(String jsUmid,int chNo){
		if(jiPortSrvHandle!=0){
			return NewAllStreamParser.DNPAddPortByChNo(jiPortSrvHandle, jsUmid,chNo);
		}
		return 0;
	}
	public int DNPDelPort(int jiPort){
		// Port numbers of 0 or below are ignored and return 0.
		if(jiPort>0&&jiPortSrvHandle!=0){
			return NewAllStreamParser.DNPDelPort(jiPortSrvHandle, jiPort);
		}
		return 0;
	}
	public int DNPCheckSrvConnState(){
		if(jiPortSrvHandle!=0){
			return NewAllStreamParser.DNPCheckSrvConnState(jiPortSrvHandle);
		}

		return 0;
	}
}
