/*
 * Serializable request body holding one list of file ids behind a getter and setter.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteDeviceCloudStorageBody implements Serializable {
    /** ids of the cloud storage files to delete */
    private List<Integer> cs_files;

    public List<Integer> getCs_files() {
        return cs_files;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this body.
     */
    public void setCs_files(List<Integer> cs_files) {
        this.cs_files = cs_files;
    }
}
