/*
 * Cloud file list reply: b.files holds CloudFile entries, a type also reused by the detail and
 * batch URL replies.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseFileList extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<CloudFile> files;
    }

    /** a file of the cloud file service (/v1/c) */
    public static class CloudFile implements Serializable {
        public String file_id;
        /** UMID of the device that recorded it */
        public String umid_id;
        public int channel;
        public int file_type;
        /**
         * start_time and end_time stay strings as sent; nothing here parses them into dates.
         */
        public String start_time;
        public String end_time;
        public String url;
    }
}
