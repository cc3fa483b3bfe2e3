/*
 * Single-method callback contract through which formatted log lines are passed on to the
 * implementer.
 */
package com.Player.Source;

/**
 * Receives every line LogOut writes, with the colour of its level, its tag and its text.
 */
public interface LogLisenter {
    void OnLogLisenter(int logColor, String tag, String message);
}
