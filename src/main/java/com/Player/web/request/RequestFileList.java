/*
 * Request envelope of a Header h and a RequestFileListBody b; toJsonString writes it as JSON keyed
 * h and b.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestFileList implements Serializable {
    public Header h;
    public RequestFileListBody b;
    public String toJsonString(){
        return JSON.toJSONString(this);
    }
}
