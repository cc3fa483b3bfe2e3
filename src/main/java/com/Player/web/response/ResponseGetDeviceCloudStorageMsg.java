/*
 * Paged cloud storage listing: b.files holds CloudStorageFile entries, and page_index and
 * page_size give the paging.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseGetDeviceCloudStorageMsg extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<CloudStorageFile> files;
        public int page_index;
        public int page_size;
    }

    public static class CloudStorageFile implements Serializable {
        /** the id deleteDeviceCloudStorage takes */
        public int cs_id;
        public String dev_id;
        /**
         * channel and alarm_event are raw integers from the reply and are not mapped to constants
         * here.
         */
        public int channel;
        public int alarm_event;
        public String url;
    }
}
