/*
 * Carries one device's alarm settings as a serializable object. toTAlarmSetInfor copies the
 * arming, arm and notify states and the notify and action arrays from a DevAlarmInfo, and joins
 * its alarm events into one comma-separated string. The six numbered notify type/param pairs and
 * the per-action int arrays are not filled by that method, so they keep their defaults unless they
 * are set elsewhere.
 */
package com.Player.Source;

import com.Player.web.response.ActionStateInfo;
import com.Player.web.response.DevAlarmInfo;
import com.Player.web.response.NotifyStateInfo;

import java.io.Serializable;

public final class TAlarmSetInfor implements Serializable
{

    private static final long serialVersionUID = -3104357309434758309L;
    public int bIfSetAlarm;// 设置事件
    public int iArmState;
    public int iNotifyState;
    public String sAlarmTypeTable;// 事件名称
    public int iNotifyNum; // 报警联动组数，最多[0-6]组
    public NotifyStateInfo[] notifies;
    public ActionStateInfo[] actions;

    public int iNotifyType_1; // Bit0:bEmailNotify(发邮件标识)
                              // Bit1:bMobailNotify(发送推送标识)
                              // Bit2:bAlarmCenter(报警中心标识)
    public String sNotifyParam_1; // 邮箱参数表

    public int iNotifyType_2; // Bit0:bEmailNotify(发邮件标识)
                              // Bit1:bMobailNotify(发送推送标识)
                              // Bit2:bAlarmCenter(报警中心标识)
    public String sNotifyParam_2; // 邮箱参数表

    public int iNotifyType_3; // Bit0:bEmailNotify(发邮件标识)
                              // Bit1:bMobailNotify(发送推送标识)
                              // Bit2:bAlarmCenter(报警中心标识)
    public String sNotifyParam_3; // 邮箱参数表

    public int iNotifyType_4; // Bit0:bEmailNotify(发邮件标识)
                              // Bit1:bMobailNotify(发送推送标识)
                              // Bit2:bAlarmCenter(报警中心标识)
    public String sNotifyParam_4; // 邮箱参数表

    public int iNotifyType_5; // Bit0:bEmailNotify(发邮件标识)
                              // Bit1:bMobailNotify(发送推送标识)
                              // Bit2:bAlarmCenter(报警中心标识)
    public String sNotifyParam_5; // 邮箱参数表

    public int iNotifyType_6; // Bit0:bEmailNotify(发邮件标识)
                              // Bit1:bMobailNotify(发送推送标识)
                              // Bit2:bAlarmCenter(报警中心标识)
    public String sNotifyParam_6; // 邮箱参数表

    public int iActionNum; // 录像&拍照筹 records & images
    /**
     * Each per-action array is fixed at six slots, so valid indexes run from 0 to 5.
     */
    public int iActionType[] = new int[6];
    public int iStopType[] = new int[6]; // 持续时间 duration
    public int iPhotoSpaceTime[] = new int[6];
    public int iActionTotalTime[] = new int[6];
    public int iPtzCruiseId[] = new int[6];

    public static TAlarmSetInfor toTAlarmSetInfor(DevAlarmInfo devAlarmInfo)
    {
        TAlarmSetInfor tAlarmSetInfor = new TAlarmSetInfor();
        tAlarmSetInfor.bIfSetAlarm = devAlarmInfo.is_arming;
        tAlarmSetInfor.iArmState = devAlarmInfo.arm_state;
        tAlarmSetInfor.iNotifyState = devAlarmInfo.notify_state;
        // The notify and action arrays are shared by reference with devAlarmInfo, so a change to
        // an element on either side shows on both.
        tAlarmSetInfor.notifies = devAlarmInfo.notifies;
        tAlarmSetInfor.actions = devAlarmInfo.actions;
        // When alarm_events is null, sAlarmTypeTable stays null; when it is an empty array, the
        // loop never runs and the field also stays null.
        if (devAlarmInfo.alarm_events != null)
        {
            for (int i = 0; i < devAlarmInfo.alarm_events.length; i++)
            {
                // The first element replaces the null start value and each later one is appended
                // after a comma, so events whose string forms are a, b and c give "a,b,c" with no
                // trailing comma.
                if (i != 0)
                {
                    tAlarmSetInfor.sAlarmTypeTable += ("," + devAlarmInfo.alarm_events[i]);
                }
                else
                {
                    tAlarmSetInfor.sAlarmTypeTable = String.valueOf(devAlarmInfo.alarm_events[i]);
                }
            }
        }
        return tAlarmSetInfor;
    }
}
