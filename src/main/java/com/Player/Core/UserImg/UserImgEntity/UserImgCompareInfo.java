package com.Player.Core.UserImg.UserImgEntity;

import java.io.Serializable;

/**
 * Plain data holder passed across the player core; i_ fields are inputs and o_iRet carries the
 * result, so field names and types must stay as they are if anything reads them by name.
 */
public class UserImgCompareInfo implements Serializable{
	public int i_iBWMode;
	public int i_iLibIndex;		// 比对库索引
	public int i_iFileIndex;	// 抓拍库索引
	public String i_sLibName;	// 比对库名称
	public String i_sLibNum;    // 身份证号
	public String i_sCurName;	// 抓拍名称
	public String i_sCapTime;	// 抓拍时间
	public float i_fSimilarity; // 相似度
	public int i_iCount;		// 库查询次数
	/**
	 * Gender, age, glasses, mask and the other attributes are single bytes here, while
	 * FaceContrastRecord holds the same attributes as int.
	 */
	public byte i_iGender;		// 性别
	public byte i_iAge;			// 年龄
	public byte i_iGlasses;		// 是否戴眼镜
	public byte   i_iMask;				//是否佩戴口罩
	public byte   i_iRace;				//人种  黄色人00  黑色人01  白色人02  其他人03

	public byte i_iEye;			// 是否睁眼
	public byte i_iMouth;		// 是否张嘴
	public byte i_iBeard;		// 是否有胡子
	public byte i_iEmotion;		// 表情
	public byte i_iAttractive;	//魅力
	public byte i_iSmile;		//是否有笑容
	

	// 抓拍图片
	public byte[] i_snapImg;	// 图片数据
	/**
	 * Byte count of i_snapImg; nothing in this class keeps it equal to the array length.
	 */
	public int i_iCapLength;

	// 比对库图片
	public int i_iLibFlag;
	/**
	 * Byte count of i_libImg, kept separately from the array itself.
	 */
	public int i_iLibLength;	// 图片长度
	public byte[] i_libImg;	// 图片数据
	public int o_iRet;		//返回值
	
	public int iEnable;   	//是否启用(1启用，0禁用)
	public int iSex;    	//性别(1男，0女)
	public int iSyslistid;
	public int iTimelimit;
	public String sAreaAddress;		// 地址
	public String sIdCard;
	public String sPicname;
	public String sNation;  //民族
	public String sBirth;   //出生日期
	public String sPhone;   //电话
	public String sAreacode;
	public String sUsercode1;
	public String sUsercode2;
	public String sType;
	public String sDtime;
	public String sStime;
	public String sEtime;
	public String sResID;
	public String sResName;
	public String sRemark;
	
	public int i_iChannel;
	
	public int i_iBackPicLength;
	public String i_sBodyPicName;
	public String i_sBackPicName;
	public String i_sLibPicName;
	public int i_iBodyPicLength;
	
	public int iFirstCmptime;   //第一次比对时间
	public int iUpdataCmptime;  //最新比对时间
}
