/*
 * Carries no logic: the filler sets the public counters and the returnObj list of string-keyed
 * maps directly, and readers take them as they are.
 */
package com.Player.web.websocket;

import java.util.HashMap;
import java.util.List;

/**
 * Result of PostClient.registAll: how many server addresses were tried, how many failed at each
 * step, and the per-address records in returnObj.
 */
public class CheckInfo {
	public int checkNum;
	public int registError;
	public int loginError;
	public int getNodeListError;
	public List<HashMap<String, Object>> returnObj;
}
