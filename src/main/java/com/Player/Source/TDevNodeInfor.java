/*
 * Describes one device node for a connection and parses it from a comma-separated key=value
 * string. changeToTDevNodeInfor splits the string on commas, tests each piece by substring against
 * the known keys in a fixed order, and stores the value in the matching field. iNodeType,
 * sNodeName and devicetype are left at their defaults.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevNodeInfor implements Serializable
{

    private static final long serialVersionUID = -5651505767871206345L;
    public int iChNo;
    public int streamtype;
    public int iNodeType;
    public String sNodeName = "";
    public int iConnMode;
    public int dwVendorId;
    public String pDevId = "";
    public String pAddress = "";
    public int devport;
    public String pDevUser = "";
    public String pDevPwd = "";
    public int devicetype;

    public static TDevNodeInfor changeToTDevNodeInfor(String connecParams, int iConnMode)
    {
        TDevNodeInfor tDevNodeInfor = new TDevNodeInfor();
        // connecParams must not be null, or split throws NullPointerException.
        String[] strArray = connecParams.split(",");
        tDevNodeInfor.iConnMode = iConnMode;
        // Pieces that match no key are ignored, and a repeated key overwrites the earlier value,
        // so "DevChNo=1,DevChNo=2" leaves iChNo at 2.
        for (int i = 0; i < strArray.length; i++)
        {
            if (strArray[i].contains("VendorId="))
            {
                // Numeric keys take the text after the first '=' without a check. For "VendorId=",
                // split drops the trailing empty string and [1] throws
                // ArrayIndexOutOfBoundsException; a value that is not a number throws
                // NumberFormatException.
                tDevNodeInfor.dwVendorId = Integer.parseInt(strArray[i].split("=")[1]);
            }
            else if (strArray[i].contains("DevId="))
            {
                String[] DevIds = strArray[i].split("=");
                // Text keys fall back to "" when the value is empty, so "DevId=" gives pDevId ""
                // and does not throw. A value that itself contains '=' keeps only the part before
                // that '='.
                if (DevIds.length > 1)
                {
                    tDevNodeInfor.pDevId = DevIds[1];
                }
                else
                {
                    tDevNodeInfor.pDevId = "";
                }
            }
            else if (strArray[i].contains("DevIp="))
            {
                String[] ips = strArray[i].split("=");
                if (ips.length > 1)
                {
                    tDevNodeInfor.pAddress = ips[1];
                }
                else
                {
                    tDevNodeInfor.pAddress = "";
                }
            }
            else if (strArray[i].contains("DevPort="))
            {
                tDevNodeInfor.devport = Integer.parseInt(strArray[i].split("=")[1]);
            }
            else if (strArray[i].contains("DevUserName="))
            {
                String[] DevUserNames = strArray[i].split("=");
                if (DevUserNames.length > 1)
                {
                    tDevNodeInfor.pDevUser = DevUserNames[1];
                }
                else
                {
                    tDevNodeInfor.pDevUser = "";
                }
            }
            else if (strArray[i].contains("DevUserPwd="))
            {
                String[] pass = strArray[i].split("=");
                if (pass.length > 1)
                {
                    tDevNodeInfor.pDevPwd = pass[1];
                }
                else
                {
                    tDevNodeInfor.pDevPwd = "";
                }
            }
            else if (strArray[i].contains("DevChNo="))
            {
                tDevNodeInfor.iChNo = Integer.parseInt(strArray[i].split("=")[1]);
            }
            else if (strArray[i].contains("DevStreamNo="))
            {
                tDevNodeInfor.streamtype = Integer.parseInt(strArray[i].split("=")[1]);
            }
        }
        return tDevNodeInfor;
    }

    @Override
    public String toString()
    {
        // Lists every field, including iNodeType, sNodeName and devicetype, which the parser never
        // sets.
        return "TDevNodeInfor [iChNo=" + iChNo + ", streamtype=" + streamtype + ", iNodeType=" + iNodeType + ", sNodeName=" + sNodeName + ", iConnMode=" + iConnMode + ", dwVendorId="
                + dwVendorId + ", pDevId=" + pDevId + ", pAddress=" + pAddress + ", devport=" + devport + ", pDevUser=" + pDevUser + ", pDevPwd=" + pDevPwd + ", devicetype=" + devicetype
                + "]";
    }

}
