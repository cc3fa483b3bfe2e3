/*
 * Plain data holder for one face comparison hit: row id, similarity score, snapshot and list
 * picture names, channel, detected face attributes, comparison times and temperature, all as
 * public fields with no validation.
 */
package com.Player.Source;

/**
 * 人脸比对记录数据
 */
public class FaceContrastRecord {
	/**
	 * Covers the sLib fields and res0; sFirstCmpTime, sUpdateCmpTime, sTemperature, the two
	 * picture paths and sSysListID are not included in the text.
	 */
	@Override
	public String toString() {
		return "FaceContrastRecord [sLibRowid=" + sLibRowid + ", sLibSimilarity="
				+ sLibSimilarity + ", sLibSnapTime=" + sLibSnapTime
				+ ", sLibChannelid=" + sLibChannelid + ", sLibMode=" + sLibMode
				+ ", sLibIndex=" + sLibIndex +", sLibNumber=" + sLibNumber
				+ ", sLibNpicname=" + sLibNpicname + ", sLibCpicname="
				+ sLibCpicname +", sLibGuest=" + sLibGuest
				+ ", sLibAge=" + sLibAge + ", sLibGender=" + sLibGender
				+ ", sLibGlasses=" + sLibGlasses + ", sLibMask=" + sLibMask
				+ ", sLibRace=" + sLibRace + ", sLibEye=" + sLibEye
				+ ", sLibAttractive=" + sLibAttractive
				+ ", sLibEmotion=" + sLibEmotion
				+ ", sLibBeard="	 + sLibBeard
				+ ", res0=" + res0 + "]";
	}
	//-- 数据库记录ID
	public int sLibRowid;
	//-- 比中相似度
	public float sLibSimilarity;
	public String sLibSnapTime;
	//-- 比中归属通道号
	public int sLibChannelid;
	//-- 模式设置
	public int sLibMode;
	//-- 比中名单排列序号
	public int sLibIndex;
	
	
	//-- 名单编号
	public String sLibNumber;
	//-- 比中名单抓拍图片的名称
	public String sLibNpicname;
	//-- 比中人脸抓拍图片的名称
	public String sLibCpicname;
	
	public int sLibGuest; 
	
	//-- 年龄
	public int sLibAge;
	//-- 性别  
	public int sLibGender;
	//-- 戴眼镜标志  
	public int sLibGlasses;
	//-- 戴口罩标志  
	public int sLibMask;
	//-- 人种
	public int sLibRace;
	//-- 睁闭眼标志  
	public int sLibEye;
	
	
	
	//-- 第一次比中时间  
	public String sFirstCmpTime;
	//-- 最后更新比中时间  
	public String sUpdateCmpTime;
	//-- 测温仪温度
	public float sTemperature;
	
	public String   i_sBackPicName;		    /**< 场景图全路径 */
	public String   i_sBodyPicName;  	    /**< 名单图全路径 */
	
	
	public int	res0;
	public int	sLibAttractive;//魅力度值
	public int	sLibEmotion;//表情
	public int	sLibBeard;//胡子
	public int	sSysListID;

}
