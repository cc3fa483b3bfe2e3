/*
 * Serializable request body reading the alarm settings of a client.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryAlarmSettingBody implements Serializable {
    public String client_id;
    public int client_type;
    public String custom_flag;
    /**
     * Typed as Object, so whatever value the caller sets is serialized as is.
     */
    public Object dev_id;
    public int no_login_mode;
}
