/*
 * SCS server body holding scs and ust addresses, each with an int port.
 */
package com.Player.web.response.scs;

import java.io.Serializable;

public class ResponseServerBodySCS implements Serializable {
    public String scs_ip;
    public int scs_port;
    public String ust_ip;
    public int ust_port;
}
