package com.Player.web.response;

import java.io.Serializable;

/**
 * One alarm action (see the action arrays of TAlarmSetInfor).
 */
public class ActionStateInfo implements Serializable {
}
