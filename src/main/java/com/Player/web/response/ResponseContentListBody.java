/*
 * A list of Item entries, each with id, title, content, img and url strings; the four content
 * replies declare it as their b.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

/** Body of the content lists: information, baby info, cookbook and courses. */
public class ResponseContentListBody implements Serializable {
    public List<Item> list;

    public static class Item implements Serializable {
        public String id;
        public String title;
        public String content;
        public String img;
        public String url;
    }
}
