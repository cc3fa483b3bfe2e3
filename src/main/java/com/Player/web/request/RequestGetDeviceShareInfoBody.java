/*
 * Serializable request body asking for share information, filtered by one share type.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetDeviceShareInfoBody implements Serializable {
    public int share_type;
}
