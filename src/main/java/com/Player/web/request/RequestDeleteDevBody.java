/*
 * Serializable request body naming the nodes to delete, with type hints and the two sides of a
 * share.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * node_id for one node, node_ids for several.
 */
public class RequestDeleteDevBody implements Serializable {
    public String node_id;
    public String[] node_ids;
    public int node_type;
    public int id_type;
    public int dev_type;
    public String share_sou;
    public String share_to;
}
