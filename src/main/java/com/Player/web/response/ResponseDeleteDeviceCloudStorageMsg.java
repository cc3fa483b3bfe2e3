/*
 * Reply to deleting cloud storage entries; its body holds one integer, removed.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseDeleteDeviceCloudStorageMsg extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public int removed;
    }
}
