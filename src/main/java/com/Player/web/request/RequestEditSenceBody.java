/*
 * Serializable request body updating the scene chosen by id: its name, image and SenceRoom items.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestEditSenceBody implements Serializable {
    public String id;
    public String name;
    public String img;
    public List<SenceRoom> scene_items;
}
