/*
 * Value object for update checks; fastjson writes its one field under the key "nsv".
 */
package com.Player.Core.CoustomFun.Entity;

public class CFLastVersion {
    /** the version the device should be checked against */
    public String nsv;
}
