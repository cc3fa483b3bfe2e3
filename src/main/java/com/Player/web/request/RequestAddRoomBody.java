/*
 * Serializable request body creating a room from a name, an image and linked ids.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestAddRoomBody implements Serializable {
    public String name;
    public String img;
    public List<String> link_ids;
}
