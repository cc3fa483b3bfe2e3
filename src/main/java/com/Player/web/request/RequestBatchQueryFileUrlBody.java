/*
 * Serializable request body asking for the URLs of several files at once, by id.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestBatchQueryFileUrlBody implements Serializable {
    public String[] file_ids;
    public int check_sub_file;
    public int schema;
}
