/*
 * Serializable request body asking for the details of one file, by id.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestFileDetailBody implements Serializable {
    public String file_id;
    public int check_sub_file;
    public int schema;
}
