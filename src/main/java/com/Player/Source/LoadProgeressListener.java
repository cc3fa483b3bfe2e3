/*
 * Single-method callback contract; implementers receive the reporting player and its progress
 * value.
 */
package com.Player.Source;

import com.Player.Core.PlayerCore;

/**
 * Told each time PlayerCore's connect progress changes.
 */
public interface LoadProgeressListener {
    void loadProgress(PlayerCore playerCore, int progress);
}
