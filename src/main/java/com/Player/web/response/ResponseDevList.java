/*
 * Device-list reply: b holds the DevItemInfo nodes, and both boolean flags stay false unless the
 * SDK sets them.
 */
package com.Player.web.response;

/**
 * isRootDir and isDevListCache are set by the SDK: the list is the top level, and it was read
 * from the local cache rather than the server.
 */
public class ResponseDevList extends ResponseCommon {
    public ResponseDevListBody b;
    public boolean isRootDir;
    public boolean isDevListCache;
}
