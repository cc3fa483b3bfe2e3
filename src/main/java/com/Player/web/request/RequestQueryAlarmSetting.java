/*
 * Holds a Header and a RequestQueryAlarmSettingBody and writes both out as JSON.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestQueryAlarmSetting implements Serializable {
    /**
     * An explicit version, so Java serialization does not compute one from the shape of the class.
     */
    private static final long serialVersionUID = 8990089191407974524L;
    public Header h;
    public RequestQueryAlarmSettingBody b;

    public String toJsonString() {
       String json = JSON.toJSONString(this);
       return json;
    }
}
