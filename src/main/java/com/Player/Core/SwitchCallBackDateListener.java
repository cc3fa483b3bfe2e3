/*
 * Single-method callback taking a success flag and the answer's JSON text; it can be given as a
 * lambda.
 */
package com.Player.Core;

/**
 * Receives the smart switch's answers that NewAllStreamParser.swithDataCallback hands up.
 */
public interface SwitchCallBackDateListener {
    void switchCallBackDate(boolean result, String json);
}
