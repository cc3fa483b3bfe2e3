/*
 * Serializable request body asking for the share information of a single device id.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestDevShareInfoBody implements Serializable {
    public String dev_id;
}
