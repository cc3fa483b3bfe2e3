/*
 * Runs a one-off camera pre-connection on its own thread. It creates the stream parser's camera
 * from the stored parameter string and calls Camera_Connect only if that creation returned a
 * nonzero value.
 */
package com.Player.web.websocket;

import com.Player.Source.LogOut;
import com.stream.NewAllStreamParser;

// 预连接设备
public class PreConnectDevThread extends Thread {

    public String connectParamters;

    public PreConnectDevThread(String connectParamters) {
        this.connectParamters = connectParamters;
    }

    @Override
    public void run() {
        NewAllStreamParser newAllStreamParser = new NewAllStreamParser();
        long ret = newAllStreamParser.Create_Camera(connectParamters);
        // A zero result from Create_Camera skips the connect call and the log line entirely.
        if (ret != 0) {
            ret = newAllStreamParser.Camera_Connect();
            LogOut.d("CreateCamera", connectParamters + "-->Camera_Connect :" + ret);
        }
        super.run();
    }
}
