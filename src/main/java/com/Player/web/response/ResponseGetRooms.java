/*
 * Rooms reply: b.rooms lists Room entries, each with id, name and img strings plus link_ids, a
 * list of strings.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseGetRooms extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<Room> rooms;
    }

    public static class Room implements Serializable {
        public String id;
        public String name;
        public String img;
        /** node ids of the devices in the room */
        public List<String> link_ids;
    }
}
