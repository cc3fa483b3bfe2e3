/*
 * Serializable request body asking for one page of cloud storage records across several cameras,
 * filtered by create mode, alarm event and time range.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestGetDeviceCloudStorageBody implements Serializable {
    public List<camera> cameras;
    public int page_index;
    public int page_size;
    public int create_mode;
    public int alarm_event;
    public String start_time;
    public String end_time;

    /** A camera whose cloud storage is asked for: device id and channel. */
    public static class camera implements Serializable {
        public String dev_id;
        public int channel;
    }
}
