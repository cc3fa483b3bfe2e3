/*
 * Wraps one device connection, held in a NewAllStreamParser, for managing MP3 files on the device:
 * listing, deleting, playing, stopping, setting volume and uploading in chunks. ConnectDev must
 * succeed before any other call works, and every later method first checks that the parser exists.
 * The list handle hQueryList is shared by QueryMp3FileList, GetNextMp3File and DisconnectDev, and
 * DisconnectDev releases it before closing the connection. Most methods return 0 on success, 1
 * when there is no connection and 2 when the parser call returns nonzero.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;

import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.stream.NewAllStreamParser;

public class PlayerMp3Core {
    public Context mContext;
    public NewAllStreamParser Newstreamparser = null;
    /**
     * Native handle of the current MP3 file list; 0 means no list is held.
     */
    long hQueryList = 0;

    public PlayerMp3Core(Context tempmContext) {
        this.mContext = tempmContext;
    }

    /**
     * Closes any earlier connection first. Returns 0 on success, 9 when PlayerClient.ClientID is
     * -1, 1 when camera creation fails and 2 when connecting fails; the parser field is cleared
     * only in the creation-failure case.
     */
    public int ConnectDev(String in_sDevId) {
        DisconnectDev();
        if (PlayerClient.ClientID == -1) {
            Log.e("PlayerMp3Core", "ConnectDev PlayerClient.ClientID == -1.");
            return 9;
        }
        this.Newstreamparser = new NewAllStreamParser();
        if (this.Newstreamparser.Create_Camera(in_sDevId) > 0) {
            Log.e("PlayerMp3Core", "CreateCamera success....");
            if (this.Newstreamparser.Camera_Connect() > 0) {
                Log.e("PlayerMp3Core", "Camera_Connect success....");
                return 0;
            }
            Log.e("PlayerMp3Core", "ConnectDev Camera_Connect fail.");
            return 2;
        }
        Log.e("PlayerMp3Core", "ConnectDev Create_Camera fail.");
        this.Newstreamparser = null;
        return 1;
    }

    /**
     * The list is released while the parser still exists, then the stream is stopped and
     * disconnected. DestroyCamera is skipped when ClientID is -1. Clearing the field makes a
     * second call do nothing.
     */
    public void DisconnectDev() {
        if (this.Newstreamparser != null) {
            Log.e("PlayerMp3Core", "DisconnectDev....");
            if (this.hQueryList != 0) {
                this.Newstreamparser.Camera_ReleaseList(this.hQueryList);
                this.hQueryList = 0;
            }
            this.Newstreamparser.Camera_Stop();
            this.Newstreamparser.Camera_Disconnect();
            if (PlayerClient.ClientID != -1) {
                this.Newstreamparser.DestroyCamera(PlayerClient.ClientID);
            }
            this.Newstreamparser = null;
        }
    }

    /**
     * Any earlier list is released before the new query so its handle is not lost. MoveFirst sets
     * the cursor so that GetNextMp3File starts at the first entry.
     */
    public int QueryMp3FileList(String in_sDevId) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.hQueryList != 0) {
            this.Newstreamparser.Camera_ReleaseList(this.hQueryList);
            this.hQueryList = 0;
        }
        this.hQueryList = this.Newstreamparser.Camera_QueryMp3FileList();
        if (this.hQueryList == 0) {
            return 2;
        }
        this.Newstreamparser.Camera_MoveFirst(this.hQueryList);
        return 0;
    }

    /**
     * Each call advances the list cursor held by the parser; returns null when there is no
     * connection or no list.
     */
    public TMp3FileInfo GetNextMp3File() {
        if (this.Newstreamparser == null || this.hQueryList == 0) {
            return null;
        }
        return this.Newstreamparser.Camera_GetNextMp3FileInfo(this.hQueryList);
    }

    public int DeleteMp3File(String in_sFileName) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.Newstreamparser.Camera_DeleteMp3File(in_sFileName) != 0) {
            return 2;
        }
        return 0;
    }

    public int StartPlayMp3File(String in_sFileName) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.Newstreamparser.Camera_StartPlayMp3File(in_sFileName) != 0) {
            return 2;
        }
        return 0;
    }

    public int StopPlayMp3File(String in_sFileName) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.Newstreamparser.Camera_StopPlayMp3File(in_sFileName) != 0) {
            return 2;
        }
        return 0;
    }

    /**
     * The volume value is passed to the parser unchanged, with no range check here.
     */
    public int CtrlVolume(String sFileName, int iVolumeSize) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.Newstreamparser.Camera_Mp3File_CtrlVolume(sFileName, iVolumeSize) != 0) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns the parser's TUpMp3Info result directly, or null when no device is connected.
     */
    public TUpMp3Info StartUploadMp3File(String sFileName, int iFileSize, TUpMp3Info tUpMp3Info) {
        Log.e("PlayerMp3Core", "StartUploadMp3File....");
        if (this.Newstreamparser == null) {
            Log.e("PlayerMp3Core", "StartUploadMp3File Newstreamparser==null.");
            return null;
        }
        return this.Newstreamparser.Camera_Mp3File_StartUploadMp3File(sFileName, iFileSize, tUpMp3Info);
    }

    public int StopUploadMp3File(int iUploadId) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.Newstreamparser.Camera_Mp3File_StopUploadMp3File(iUploadId) != 0) {
            return 2;
        }
        return 0;
    }

    /**
     * iDataLen is passed along with the buffer and is not checked against pDataBuf's length here.
     */
    public int UploadFileData(int iUploadId, byte[] pDataBuf, int iDataLen) {
        if (this.Newstreamparser == null) {
            return 1;
        }
        if (this.Newstreamparser.Camera_Mp3File_UploadFileData(iUploadId, pDataBuf, iDataLen) != 0) {
            return 2;
        }
        return 0;
    }
}
