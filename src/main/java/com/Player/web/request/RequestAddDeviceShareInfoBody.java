/*
 * Serializable request body for sharing a set of nodes with another user, along with the rights
 * granted.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestAddDeviceShareInfoBody implements Serializable {
    public int opcode;
    public int share_type;
    public List<String> node_ids;
    public String to_userid;
    public List<Integer> dev_rights;
}
