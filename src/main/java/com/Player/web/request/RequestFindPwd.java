/*
 * Packs a Header and a RequestFindPwdBody and serializes the pair to JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestFindPwd implements Serializable {
    /**
     * Sets an explicit version so Java serialization matches across builds.
     */
    private static final long serialVersionUID = 1294890003921201554L;
    public Header h;
    public RequestFindPwdBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
