/*
 * Each hook gets only what its parameters pass: the audio hook both PlayerCore and DecodeDisplay,
 * the video hook just DecodeDisplay, the talk hook just PlayerCore.
 */
package com.Player.Source;

import com.Player.Core.PlayerCore;
import com.video.h264.DecodeDisplay;

/**
 * Lets an app run its own decode and talk threads. When set on PlayerCore, DecodeDisplay calls
 * these instead of starting its default threads.
 */
public interface AudioDecodeListener {
    void StartAudioDecode(PlayerCore playerCore, DecodeDisplay decodeDisplay);

    void startVideoDecode(DecodeDisplay decodeDisplay);

    void StartTalk(PlayerCore playerCore);
}
