/*
 * Serializable request body asking for public account information for one client flag.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetPublicAccountInfoBody implements Serializable {
    public String custom_flag;
}
