/*
 * Wraps one NewAllStreamParser per instance and forwards client creation, camera creation by
 * address or cloud id, LAN device search and Wi-Fi access-point calls to it. The static ClientID
 * is shared by every instance. PlayerClient_RTS_CreateClient sets it, and CameraSearchWifiAp
 * returns 0 until it is nonzero. The two Wi-Fi operations use the same sequence: create a camera
 * by address on channel 0, stream 1, connect, run the request, then stop and disconnect. When the
 * connect step fails, the camera is destroyed instead. Most wrappers return -2 when the parser is
 * null, but the search and Wi-Fi AP lookups forward without that guard.
 */
package com.Player.Core;

import com.Player.Source.LogOut;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TSearchDev;
import com.Player.Source.TWifiApInfor;
import com.stream.NewAllStreamParser;

public class RtsCustomClient {
    /**
     * Static, so the value from the most recent create call on any instance is what
     * CameraSearchWifiAp tests against 0.
     */
    public static long ClientID = 0;//直接用c++层传的句柄返回值
    public NewAllStreamParser Newstreamparser = null;
    public RtsCustomClient() {
        Newstreamparser =new NewAllStreamParser();
    }

    /**
     * Returns -2 without touching ClientID when there is no parser; otherwise the native result
     * both becomes ClientID and is returned.
     */
    public synchronized long PlayerClient_RTS_CreateClient(String sServerAddr, int iServerPort){
        if(Newstreamparser == null)   return  -2;

        ClientID = Newstreamparser.RTS_CreateClient( sServerAddr, iServerPort);
        return ClientID;
    }
    /**
     * Unlike the create calls, this reports 0 rather than -2 when the parser is missing.
     */
    public int QueryP2pServerConnState( ) {
        if(Newstreamparser == null)   return  0;
        return  Newstreamparser.QueryP2pServerConnState();
    }

    public long PlayerClient_RTS_CreateCameraOfAddr(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd , int iChNo, int iStreamNo){
        if(Newstreamparser == null)   return  -2;
       return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId,  sDevAddr,  iDevPort,  sDevUserName,  sDevPwd,  iChNo,  iStreamNo);

    }

   public TWifiApInfor CLTGetWifiApInfo(int index){
       return Newstreamparser.CLTGetWifiApInfo( index);
   }
    /**
     * Picks HZXM for any 16-character umid, or when its first two characters contain "xm", "Xm" or
     * "xM". For example, "xm1234" gives HZXM and "AB1234" gives UMSP. "XM1234" also falls through
     * to UMSP. A umid that is neither 16 long nor at least 2 long makes substring throw, and a
     * null umid throws.
     */
    int vendorID(String umid )
    {
        int vid = 0;
        if ( umid.length() == 16)
        {
            vid = Constants.NPC_D_MON_VENDOR_ID_HZXM;
        }
        else if ( umid.substring( 0, 2).contains("xm") ||
                umid.substring( 0, 2).contains("Xm") ||
                umid.substring( 0, 2).contains("xM") )
        {
            vid = Constants.NPC_D_MON_VENDOR_ID_HZXM;
        }
        else
        {
            vid = Constants.NPC_D_MON_VENDOR_ID_UMSP;
        }
        return vid;
    }

    public long PlayerClient_RTS_CreateCameraOfCloud(int iVendorId, String sDevUmid, String sDevUserName, String sDevPwd , int iChNo, int iStreamNo){
        if(Newstreamparser == null)   return  -2;
        return Newstreamparser.RTS_CreateCameraOfCloud(iVendorId,sDevUmid,sDevUserName,sDevPwd ,iChNo,iStreamNo  );
    }

    /**
     * Forwards to the same native RTS_CreateCameraOfAddr call as
     * PlayerClient_RTS_CreateCameraOfAddr.
     */
    public long PlayerClient_RTS_CreateCameraOfAddress(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd, int iChNo, int iStreamNo){
        if(Newstreamparser == null)   return  -2;
        return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr,  iDevPort, sDevUserName, sDevPwd,  iChNo,  iStreamNo);
    }

    public long CameraSearchWifiAp(int iVendorId, String address, int port, String sDevUserName, String sDevPwd){
        if(ClientID == 0)   return 0;

        long ret=0;
        // A nonzero return means the camera object was created; a positive Camera_Connect result
        // below means the connection is up.
        ret=PlayerClient_RTS_CreateCameraOfAddress(iVendorId, address,port,sDevUserName,sDevPwd,0,1);
        if(ret!=0){

            LogOut.d("CameraSearchWifiAp","CreateCamera success....address:"+address+",sDevUserName"+sDevUserName);

            ret = Newstreamparser.Camera_Connect();
            if(ret>0){
                LogOut.d("CameraSearchWifiAp","Camera_Connect success...");
                ret = Newstreamparser.CameraSearchWifiAp();
                // Stop and disconnect run after the search whatever it returned; the camera is
                // only destroyed on the connect-failure branch.
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return ret;
            }else{
                LogOut.e("CameraSearchWifiAp","CameraSearchWifiAp Camera_Connect fail...."+ret);
                Newstreamparser.RTS_DestroyCamera();
            }

        }else{
            LogOut.e("CameraSearchWifiAp","CameraSearchWifiAp CreateCamera fail....");
        }
        return 0;
    }

    // 搜索 Dev 设备
    public int StartSearchDev(int waitsec){
       return  Newstreamparser.Client_StartSearchDev(waitsec);
    }

    public int  GetSearchDevNum(){
       return  Newstreamparser.Client_GetSearchDevTable();
    }

    public TSearchDev SearchDevByIndex(int index){
        return  Newstreamparser.Client_SearchDevByIndex(index);
    }

    public int StopSearchDev(){
      return  Newstreamparser.Client_StopSearchDev();
    }

    /**
     * Unlike CameraSearchWifiAp, there is no ClientID check here. Apart from the final request, it
     * follows the same create, connect, stop and disconnect sequence, and returns 0 on any
     * failure.
     */
    public long CameraSetWIFIConfig( String sDevAddr, int iDevPort,   int iVendorId,String sDevUserName, String sDevPwd,TDevWifiInfor DevWifiInforobj){
        long ret=0;
        LogOut.d("CameraSetWIFIConfig","ClientID is "+ClientID+",iVendorId"+iVendorId+",sDevAddr"+sDevAddr +"\uff0ciDevPort"+iDevPort);
        ret=PlayerClient_RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName, sDevPwd,0,1);
        if(ret!=0){
            ret = Newstreamparser.Camera_Connect();
            if(ret>0){

                LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig CreateCamera success....sDevAddr:"+sDevAddr+",sDevUserName:"+sDevUserName+",iDevPort:"+iDevPort);
                ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj );
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return ret;
            }else{
                LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig Camera_Connect fail...."+ret);
                Newstreamparser.RTS_DestroyCamera();
            }
        }else
            LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig Camera_Create fail...."+ret);
        return 0 ;
    }
    public int PlayerClient_RTS_DestroyClient(){
        if(Newstreamparser== null){
            return -2;
        }
        else{
            return Newstreamparser.RTS_DestroyClient();
        }
    }

    /**
     * Reports 0 once the parser exists, because the native destroy result is not returned.
     */
    public int PlayerClient_RTS_DestroyCamera(){
        if(Newstreamparser== null){
            return -2;
        }
        else{
            Newstreamparser.RTS_DestroyCamera();
            return 0;
        }
    }
}
