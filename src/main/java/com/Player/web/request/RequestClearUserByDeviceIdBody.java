/*
 * Serializable request body of two strings: a company id and an already encrypted payload.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * data is the RSA-encrypted JSON {pkid, umid, mac, time_stamp, ver_code} (see TextRequest.clearUserByDeviceId).
 */
public class RequestClearUserByDeviceIdBody implements Serializable {
    public String comp_id;
    public String data;
}
