/*
 * Serializable request body asking for one page of nodes under a parent node.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestDevListBody implements Serializable {
    public String parent_node_id;
    public int page_index;
    public int page_size;
}
