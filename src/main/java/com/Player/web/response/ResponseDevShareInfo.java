/*
 * Sharing reply for one node, with its node_id, a share_count integer and the shares list of
 * DevItemInfo entries.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseDevShareInfo extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public String node_id;
        public int share_count;
        /** one entry per account the node is shared with (share_to, share_type, dev_rights) */
        public List<DevItemInfo> shares;
    }
}
