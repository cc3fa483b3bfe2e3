/*
 * Packs a Header and a RequestModifyPwdBody and renders them as one JSON string.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestModifyPwd implements Serializable {
    /**
     * A version id that keeps serialized instances readable across recompiles.
     */
    private static final long serialVersionUID = -8409307015011356048L;
    public Header h;
    public RequestModifyPwdBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }

}
