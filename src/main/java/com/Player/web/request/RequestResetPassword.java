/*
 * Wraps a Header and a RequestResetPasswordBody and serializes the pair to a JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestResetPassword implements Serializable {
    /**
     * Keeps the Java serialization version fixed across builds.
     */
    private static final long serialVersionUID = 2263024502021009029L;
    public Header h;
    public RequestResetPasswordBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
