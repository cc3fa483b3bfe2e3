/*
 * Scenes reply: b.scenes lists Scene entries with id, name and img strings. Their scene_items use
 * the request-side SenceRoom type, so request and reply share one room shape.
 */
package com.Player.web.response;

import com.Player.web.request.SenceRoom;

import java.io.Serializable;
import java.util.List;

public class ResponseGetSences extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<Scene> scenes;
    }

    public static class Scene implements Serializable {
        public String id;
        public String name;
        public String img;
        /** the rooms the scene takes in */
        public List<SenceRoom> scene_items;
    }
}
