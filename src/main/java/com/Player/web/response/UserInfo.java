/*
 * Holds one saved login, with credentials, area code, session and third-party login fields, and
 * persists at most one such record as JSON under the shared-preferences key "loginInfoSingle".
 * setUserInfo writes or clears that record, and both getUserInfo methods read it back, returning
 * null when it is absent or cannot be parsed. The saveKey variant also discards a stored record
 * whose saveKey differs from the caller's, so a record written under one key is never returned
 * under another.
 */
package com.Player.web.response;

import android.content.Context;

import com.Player.web.websocket.SharedPrefsUtil;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * @description :登录信息对象,用户存储登录信息
 */
public class UserInfo {
	
	/**
	 * The fields are package-private, so fastjson reads and writes them through the getter and
	 * setter pairs below; a field without such a pair would not survive the round trip through
	 * preferences.
	 */
	String userName = "";
	
	String password = "";
	
	String imsi = "";
	
	boolean isLocalMode = false;
	
	String areaCode = "";
	
	String email;
	
	boolean isAuto = false;
	
	String sessionId = "";
	
	String saveKey = "";
	
	
	int loginType;
	 String open_id="";
	 String open_user = "";
	 
	 
	 public Map<Object, Object> extras = new HashMap<Object, Object>();
	 
	public UserInfo() {
		super();
	}

	/**
	 * Each longer constructor sets the same fields as the one before it plus more; fields it
	 * leaves out keep their initial values, such as empty strings and false, while email stays
	 * null.
	 */
	public UserInfo(String userName, String password, String imsi, boolean isLocalMode) {
		super();
		this.userName = userName;
		this.password = password;
		this.imsi = imsi;
		this.isLocalMode = isLocalMode;
	}

	public UserInfo(String email, String areaCode, String userName, String password, String imsi,
			boolean isLocalMode) {
		super();
		this.email = email;
		this.areaCode = areaCode;
		this.userName = userName;
		this.password = password;
		this.imsi = imsi;
		this.isLocalMode = isLocalMode;
	}

	public UserInfo(String email, String areaCode, String userName, String password, String imsi,
			boolean isLocalMode, boolean isAuto) {
		super();
		this.email = email;
		this.areaCode = areaCode;
		this.userName = userName;
		this.password = password;
		this.imsi = imsi;
		this.isLocalMode = isLocalMode;
		this.isAuto = isAuto;
	}

	public UserInfo(String email, String areaCode, String userName, String password, String imsi,
			boolean isLocalMode, boolean isAuto, String sessionId) {
		super();
		this.email = email;
		this.areaCode = areaCode;
		this.userName = userName;
		this.password = password;
		this.imsi = imsi;
		this.isLocalMode = isLocalMode;
		this.isAuto = isAuto;
		this.sessionId = sessionId;
	}

	public UserInfo(String email, String areaCode, String userName, String password, String imsi,
			boolean isLocalMode, boolean isAuto, String sessionId, String saveKey) {
		super();
		this.email = email;
		this.areaCode = areaCode;
		this.userName = userName;
		this.password = password;
		this.imsi = imsi;
		this.isLocalMode = isLocalMode;
		this.isAuto = isAuto;
		this.sessionId = sessionId;
		this.saveKey = saveKey;
	}
	public UserInfo(String email, String areaCode, String userName, String password, String imsi,
			boolean isLocalMode, boolean isAuto, String sessionId, String open_id,String open_user,int loginType, 
			String saveKey) {
		super();
		this.email = email;
		this.areaCode = areaCode;
		this.userName = userName;
		this.password = password;
		this.imsi = imsi;
		this.isLocalMode = isLocalMode;
		this.isAuto = isAuto;
		this.sessionId = sessionId;
		this.open_id=open_id;
		this.open_user = open_user;
		this.loginType = loginType;
		this.saveKey = saveKey;
	}
	
	/**
	 * Any exception from reading or parsing is swallowed and gives null, so callers must
	 * null-check the result.
	 */
	public static UserInfo getUserInfo(Context context) {
		UserInfo userInfo = null;
		try {
			String json = SharedPrefsUtil.getValue(context, "loginInfoSingle", "");
			userInfo = JSON.parseObject(json, UserInfo.class);
		} catch (Exception e) {
		}
		return userInfo;
	}
	
	public static UserInfo getUserInfo(Context context, String saveKey) {
		UserInfo userInfo = null;
		try {
			String json = SharedPrefsUtil.getValue(context, "loginInfoSingle", "");
			userInfo = JSON.parseObject(json, UserInfo.class);
			// On a saveKey mismatch the stored record is cleared before null is returned, so a
			// later plain getUserInfo call cannot return it either.
			if (userInfo != null && !userInfo.saveKey.equals(saveKey)) {
				setUserInfo(context, null);
				userInfo = null;
			}
		} catch (Exception e) {
		}
		return userInfo;
	}
	
	/**
	 * Passing null stores null under the same key, which is how the mismatch branch above clears
	 * the record.
	 */
	public static void setUserInfo(Context context, UserInfo userInfo) {
		if (userInfo != null) {
			SharedPrefsUtil.putValue(context, "loginInfoSingle", JSON.toJSONString(userInfo));
		} else {
			SharedPrefsUtil.putValue(context, "loginInfoSingle", null);
		}
	}
	
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isLocalMode() {
		return isLocalMode;
	}
	public void setLocalMode(final boolean isLocalMode) {
		this.isLocalMode = isLocalMode;
	}

	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * Concatenates with no separator: area code "86" and user name "123" give "86123".
	 */
	public String getFullName() {
		return getAreaCode() + getUserName();
	}
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	/**
	 * Because the boolean getters are named isLocalMode and isAuto, fastjson stores these
	 * properties as localMode and auto.
	 */
	public boolean isAuto() {
		return this.isAuto;
	}
	public void setAuto(boolean isAuto) {
		this.isAuto = isAuto;
	}

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSaveKey() {
		return saveKey;
	}
	public void setSaveKey(String saveKey) {
		this.saveKey = saveKey;
	}
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public String getOpen_id() {
		return open_id;
	}
	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}
	public String getOpen_user() {
		return open_user;
	}
	public void setOpen_user(String open_user) {
		this.open_user = open_user;
	}
	
	
	
}
