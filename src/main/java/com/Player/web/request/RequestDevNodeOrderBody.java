/*
 * Serializable request body setting the order value of one node.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestDevNodeOrderBody implements Serializable {
    public String node_id;
    public int node_order;
}
