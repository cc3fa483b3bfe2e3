/*
 * Holds the connection parameters for one device and builds them from a comma-separated key=value
 * string. changetoConnectInfo returns defaults for a null or empty string. Otherwise it tests each
 * piece by substring against the keys in a fixed order and stores the value. DevChNo defaults to 0
 * and DevStreamNo to 1 when their keys are absent.
 */
package com.Player.web.request;

import android.text.TextUtils;

import java.io.Serializable;

public class ConnectInfo implements Serializable
{

    private static final long serialVersionUID = 3306175396860403401L;
    
    public int VendorId;
    public String DevId="";
    public String DevIp="";
    public int DevPort;
    public String DevUserName="";
    public String DevUserPwd="";
    public int DevChNo=0;
    public int DevStreamNo=1;

    public static ConnectInfo changetoConnectInfo(String str)
    {
        ConnectInfo connectInfo = new ConnectInfo();
        // Null or "" returns a new object with the field defaults, so the method does not fail at
        // split.
        if (TextUtils.isEmpty(str))
        {
            return connectInfo;
        }
        String[] strArray = str.split(",");
        // Only the first matching branch runs for each piece, and a later duplicate key overwrites
        // an earlier one.
        for (int i = 0; i < strArray.length; i++)
        {
            if (strArray[i].contains("VendorId="))
            {
                // For "VendorId=" with no value, split drops the trailing empty string and [1]
                // throws ArrayIndexOutOfBoundsException.
                connectInfo.VendorId = Integer.parseInt(strArray[i].split("=")[1]);
            }
            else if (strArray[i].contains("DevId="))
            {
                String[] DevIds = strArray[i].split("=");
                if (DevIds.length > 1)
                {
                    connectInfo.DevId = DevIds[1];
                }
                else
                {
                    connectInfo.DevId = "";
                }
            }
            else if (strArray[i].contains("DevIp="))
            {
                String[] ips = strArray[i].split("=");
                if (ips.length > 1)
                {
                    connectInfo.DevIp = ips[1];
                }
                else
                {
                    connectInfo.DevIp = "";
                }
            }
            else if (strArray[i].contains("DevPort="))
            {
                String[] ports = strArray[i].split("=");
                // Unlike VendorId, DevChNo and DevStreamNo, an empty "DevPort=" is accepted and
                // gives 0. A port that is not a number still throws NumberFormatException.
                if(ports != null && ports.length > 1)
                {
                    connectInfo.DevPort = Integer.parseInt(ports [1]);
                }
                else
                {
                    connectInfo.DevPort = 0;
                }
            }
            else if (strArray[i].contains("DevUserName="))
            {
                String[] DevUserNames = strArray[i].split("=");
                if (DevUserNames.length > 1)
                {
                    connectInfo.DevUserName = DevUserNames[1];
                }
                else
                {
                    connectInfo.DevUserName = "";
                }
            }
            else if (strArray[i].contains("DevUserPwd="))
            {
                String[] pass = strArray[i].split("=");
                if (pass.length > 1)
                {
                    connectInfo.DevUserPwd = pass[1];
                }
                else
                {
                    connectInfo.DevUserPwd = "";
                }
            }
            else if (strArray[i].contains("DevChNo="))
            {
                // Example: "DevId=abc,DevChNo=2" sets DevId to "abc" and DevChNo to 2, and leaves
                // DevStreamNo at 1.
                connectInfo.DevChNo = Integer.parseInt(strArray[i].split("=")[1]);
            }
            else if (strArray[i].contains("DevStreamNo="))
            {
                connectInfo.DevStreamNo = Integer.parseInt(strArray[i].split("=")[1]);
            }
        }
        return connectInfo;
    }
    @Override
    public String toString()
    {
        // Lists every field except DevUserPwd.
        return "ConnectInfo [VendorId=" + VendorId + ", DevId=" + DevId + ", DevIp=" + DevIp + ", DevPort=" + DevPort + ", DevUserName=" + DevUserName + ", DevChNo=" + DevChNo + ", DevStreamNo="
                + DevStreamNo + "]";
    }

}
