/*
 * State reply in which b.devs holds one DevState per device asked; when arm_state is missing from
 * the reply, fastjson leaves it at the int default 0.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseDevState extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<DevState> devs;
    }

    public static class DevState implements Serializable {
        /** the UMID / DevId asked for */
        public String dev_id;
        /** 1 online, 0 offline */
        public int state;
        /** present when need_arm_state was 1 */
        public int arm_state;
    }
}
