/*
 * Serializable request body asking for the server list for a client flag and language.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetServerListBody implements Serializable {
    public String custom_flag;
    public int client_lang;
}
