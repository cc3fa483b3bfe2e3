/*
 * Shared-device list reply whose body reuses DevItemInfo for each share rather than a separate
 * share type.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseGetShareDeviceList extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        /** shared nodes with share_sou, share_to, share_type and dev_rights filled */
        public List<DevItemInfo> shares;
    }
}
