/*
 * Plain holder grouping three lists that describe one device; the fields are public and stay null
 * until assigned.
 */
package com.Player.Source;

import java.util.List;

/**
 * Channels, alarm types and record types of a device, handed to CustomIntface.CallBack.
 */
public class TCustomData
{
    public List<TDevChannelInfo> tDevChannelInfo;
    public List<TDevAlarmEvent> tDevAlarmEvent;
    public List<TDevRecordType> tDevRecordType;
}
