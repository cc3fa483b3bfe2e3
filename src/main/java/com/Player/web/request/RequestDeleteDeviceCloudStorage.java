/*
 * Request envelope pairing a Header h with a RequestDeleteDeviceCloudStorageBody b; toJsonString
 * serializes both through fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteDeviceCloudStorage implements Serializable {
    public Header h;
    public RequestDeleteDeviceCloudStorageBody b;
    public String toJsonString(){
        return JSON.toJSONString(this);
    }
}
