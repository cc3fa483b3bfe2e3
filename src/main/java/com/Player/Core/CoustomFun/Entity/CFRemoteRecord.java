/*
 * Value object of CFSetRemoteRecordRequest; fastjson writes its field under the field's own name.
 */
package com.Player.Core.CoustomFun.Entity;

public class CFRemoteRecord {
    /** 0 turns remote recording off, 1 on */
    public int swtich;
}
