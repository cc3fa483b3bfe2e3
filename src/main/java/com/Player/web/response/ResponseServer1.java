/*
 * Its body gives an auth_ip, an ssl_domain with ssl_port and a ust_ip with ust_port; month and day
 * are plain ints beside host.
 */
package com.Player.web.response;

import java.io.Serializable;

/**
 * Reply of function 41001 (PostClient1 / ChainClient), kept in SharedPreferences with the host
 * asked and the day saved.
 */
public class ResponseServer1 extends ResponseCommon {
    public Body b;
    public String host;
    public int month;
    public int day;

    public static class Body implements Serializable {
        public String auth_ip;
        public String ssl_domain;
        public int ssl_port;
        public String ust_ip;
        public int ust_port;
    }
}
