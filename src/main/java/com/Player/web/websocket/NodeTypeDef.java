/*
 * One constant for comparing a node's node_type; nothing else is declared here.
 */
package com.Player.web.websocket;

/**
 * node_type of a camera (channel) node; 0 is a group node and 1 a device node (see DevItemInfo).
 */
public class NodeTypeDef {
	public static final int CAMREA_NODE = 2;
}
