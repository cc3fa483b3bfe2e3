/*
 * Has a single method, so the play start to run after stopping can be given as a lambda.
 */
package com.Player.Core;

/**
 * Run by PlayerCore once an asynchronous stop has finished, to start the play that asked for it.
 */
public interface StopAsyncRunnable {
    void onAsyncStop();
}
