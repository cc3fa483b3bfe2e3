/*
 * Banner reply: body b holds a list of banners, each with id, title, img and url strings.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBanner extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<Banner> banners;
    }

    public static class Banner implements Serializable {
        public String id;
        public String title;
        public String img;
        public String url;
    }
}
