/*
 * Serializable request body asking for the latest version available for a device model.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetDevcieLastVersionBody implements Serializable {
    public String enter_id;
    public String model;
    public int client_lang;
}
