/*
 * Serializable request body changing only the channel count of one device node.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestModifyDevBodyNum implements Serializable {
    public String node_id;
    public String dev_id;
    public int dev_ch_num;
}
