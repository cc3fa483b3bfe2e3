/*
 * Constants only; compare dev_type with these names rather than with the bare numbers 1 and 2.
 */
package com.Player.web.websocket;

/**
 * dev_type values for nodes the SDK creates itself: a DVR/NVR device node (node_type 1) and a
 * camera or channel node.
 */
public class DeviceTypeDef {
	public static final int DEVICE_DVR = 1;
	public static final int DEVICE_CAMREA = 2;
}
