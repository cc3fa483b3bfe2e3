/*
 * Serializable request body asking for payment information for a list of device ids.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestGetDevicePayMsgBody implements Serializable {
    public List<String> devs;
}
