/*
 * Wraps a request as header h, body b and extra data r. toJsonString rebuilds r from h.v and the
 * body's no_login_mode, then serializes the whole object with fastjson.
 */
package com.Player.web.request;

import com.Player.web.websocket.ClientCore;
import com.Player.web.websocket.Header;
import com.Player.web.websocket.Rextra;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RequestCommon implements Serializable
{

    private static final long serialVersionUID = 9066317065165360334L;
    public Rextra r;
    public Object b;
    public Header h;

    public String toJsonString()
    {
        int no_login_mode = 0;
        // Any failure here is swallowed and leaves no_login_mode at 0: a null b, a body class that
        // does not declare the field itself, or a field that cannot be accessed.
        try
        {
            // the body's "no_login_mode" field is read by reflection, if the body type has one
            Field bodyField = this.getClass().getDeclaredField("b");
            if (bodyField != null)
            {
                Field no_login_modeField = bodyField.get(this).getClass().getDeclaredField("no_login_mode");
                if (no_login_modeField != null)
                {
                    no_login_mode = no_login_modeField.getInt(bodyField.get(this));
                }
            }
        }
        catch (Exception e)
        {
        }
        // This line is outside the try, so a null h throws NullPointerException; r is replaced on
        // every call.
        r = new Rextra(ClientCore.getInstance().getContext(), h.v, no_login_mode, ClientCore.ver_api, ClientCore.getSdkVersion());
        return JSON.toJSONString(this);
    }
}
