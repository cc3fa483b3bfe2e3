/*
 * Carries the update id into CFGetUpdateProcessRequest's Value, under the key "ugid".
 */
package com.Player.Core.CoustomFun.Entity;

public class CFSetUpdateResult {
    /** update id the device returned for a started update */
    public int ugid;
}
