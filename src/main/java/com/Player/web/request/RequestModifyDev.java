/*
 * Wraps a Header and a RequestModifyDevBody and serializes them as JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestModifyDev implements Serializable {

    /**
     * A fixed version id that keeps Java serialization compatible between builds.
     */
    private static final long serialVersionUID = 4634806026750655702L;
    public Header h;
    public RequestModifyDevBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
