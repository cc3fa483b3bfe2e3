/*
 * Server list reply: b.servers holds ResponseServerBody entries, the same body type that
 * ResponseServer carries singly.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseGetServerList extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        /** auth, ust, cloud and pay addresses of each server */
        public List<ResponseServerBody> servers;
    }
}
