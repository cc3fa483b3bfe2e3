/*
 * Wraps a Header and a RequestAlarmSettingBody and serializes the pair to JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAlarmSetting implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 730966929077647532L;
    public Header h;
    public RequestAlarmSettingBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
