/*
 * Serializable request body listing files of one type for a device channel within a start and end
 * time window.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestFileListBody implements Serializable {
    public int file_type;
    public String umid_id;
    public int channel;
    public int check_sub_file;
    public String start_time;
    public String end_time;
    public int schema;
}
