package com.Player.web.response;

import java.io.Serializable;

/**
 * One alarm notify group (see TAlarmSetInfor.iNotifyType_n / sNotifyParam_n): notify_type bit 0
 * e-mail, bit 1 push, bit 2 alarm centre; notify_param the e-mail parameters.
 */
public class NotifyStateInfo implements Serializable {
    public int notify_type;
    public String notify_param;
}
