/*
 * Adds nothing to CFComResponse; it inherits the "Result" mapping.
 */
package com.Player.Core.CoustomFun.Response;

public class CFSetRemoteRecordResponse extends CFComResponse {
}
