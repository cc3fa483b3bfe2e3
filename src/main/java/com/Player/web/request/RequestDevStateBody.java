/*
 * Serializable request body asking for the state of several devices, with a flag for including arm
 * state.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestDevStateBody implements Serializable {
    public String custom_flag;
    public int need_arm_state;
    public List<String> devs;
}
