/*
 * Batch file reply whose body reuses ResponseFileList.CloudFile, so single and batch lookups share
 * one file type.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBatchQueryFileUrl extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        /** file_id and url of each file asked for */
        public List<ResponseFileList.CloudFile> files;
    }
}
