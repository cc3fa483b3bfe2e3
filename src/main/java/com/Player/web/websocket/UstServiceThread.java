/*
 * Runs a background loop that, every 10 seconds while running, checks ClientCore.ustServerAddress
 * and, while it is still empty, posts work through a Handler that asks ClientCore to obtain a UST
 * server. setRun(false) ends the loop and interrupts the sleep so the thread exits promptly.
 */
package com.Player.web.websocket;

import android.os.Handler;
import android.text.TextUtils;

/**
 * 申请UST服务器的线程
 */
public class UstServiceThread extends Thread {
    /**
     * 线程是否执行
     */
    private boolean isRun = true;

    /**
     * Created with the no-argument constructor during construction, so it binds to the Looper of
     * the thread that builds this object; posted work runs there, not on this thread.
     */
    private Handler handler = new Handler();

    public UstServiceThread() {
    }

    @Override
    public void run() {
        while (isRun) {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            // isRun is checked again after the sleep so that a stop requested during the wait
            // posts no request.
            if (TextUtils.isEmpty(ClientCore.ustServerAddress) && isRun) {
                //申请UST服务器
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked when the posted work runs, because LAN mode or an address
                        // obtained in the meantime may have changed since posting.
                        if (ClientCore.isAPLanMode) {
                            return;
                        }
                        if (!TextUtils.isEmpty(ClientCore.ustServerAddress)) {
                            return;
                        }
                        ClientCore.getInstance().authUstServer("", handler);
                    }
                });
            }
        }
    }

    /**
     * 线程是否执行
     */
    public boolean isRun() {
        return isRun;
    }
    
    public void setRun(boolean isRun) {
        this.isRun = isRun;
        if (!isRun) {
            // Interrupting wakes run() from its 10-second sleep; the caught exception is printed
            // and the loop then sees isRun false and ends.
            interrupt();
        }
    }
}
