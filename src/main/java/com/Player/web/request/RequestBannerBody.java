/*
 * Serializable request body identifying the client by flag, id and type.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestBannerBody implements Serializable {
    public String custom_flag;
    public String client_id;
    public int client_type;
}
