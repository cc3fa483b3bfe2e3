/*
 * Body of the add-node reply, holding only the node_id string.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseAddNodeBody implements Serializable {
    public String node_id;
}
