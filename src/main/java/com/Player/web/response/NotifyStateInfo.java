package com.Player.web.response;

import java.io.Serializable;

/**
 * One alarm notify group (see TAlarmSetInfor.iNotifyType_n / sNotifyParam_n).
 */
public class NotifyStateInfo implements Serializable {
}
