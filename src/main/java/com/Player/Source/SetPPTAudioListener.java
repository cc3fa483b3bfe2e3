/*
 * Single-method callback contract reporting the integer outcome of a talk start request.
 */
package com.Player.Source;

/**
 * Receives the result of starting talk: the source's StartPPtTalk value, or -1 with no source.
 */
public interface SetPPTAudioListener {
    void result(int ret);
}
