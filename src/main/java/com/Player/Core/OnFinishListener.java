package com.Player.Core;

/**
 * Set on PlayerCore through setOnFinishListener and only stored there.
 */
public interface OnFinishListener {
}
