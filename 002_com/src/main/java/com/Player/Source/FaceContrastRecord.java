package com.Player.Source;

/**
 * One face comparison result row; attribute fields use -1 to mean the information is absent, as
 * their comments state.
 */
public class FaceContrastRecord {
	
	public String i_sBackPicName;		//大图片名称  读图需要填充此名称
	public String i_sBodyPicName;		//小图片名称  读图需要填充此名称
	public String sLibNpicname;
	public String sLibCpicname;			//实时存身份证头像图片名称    通过读图口可获取头像图片
	public String sLibSnapTime;		//抓拍图片时间
	public int sLibChannelid;		//设备id
	public float sLibSimilarity;		//相似度
	public int sLibMode;				//比对方式
	public int sLibIndex;
	public String sLibNumber;			//实时存身份证号码
	public int sLibGuest;       		//是否是白名单
	public int sLibAge;   			    //年龄       -1为无此信息
	public int sLibGender;			    //性别，1男，0女
	public int sLibGlasses;				//是否戴眼镜，1戴，0未，-1为无此信息
	public int sLibMask;				//是否戴口罩
	public String sFirstCmpTime;
	public String sUpdateCmpTime;
	
	public int sLibRowid;
	

	public int sLibRace;					//黄色人种: 00, 黑色人种:01,  白色人种:02, 其他人种:03 ,无相关信息-1
	public int sLibEye;						//是否睁眼,1 睁眼, 0 闭眼,无相关信息-1
	/**
	 * Full range is 0 to 255, so this needs an int rather than a signed byte.
	 */
	public int sLibAttractive;			//魅力值 ,值域（0~255）0~59(一般)    60~80（中上）    80~90（上等）。。。。无相关信息-1
	public int sLibEmotion;				//表情  -1:无该信息 0:平静  1:微笑  2:大笑 3:悲伤 4:害怕,5:惊恐,6:郁闷,7:生气,8:厌恶,9:难过,10:兴奋,11:焦虑
	public int sLibBeard;					//是否有胡须 1 ：有 0 ：无
	public int sSysListID;
	public int res0;
	
	
	
	public FaceContrastRecord() {
	}
	

	
	/**
	 * Leaves out the big and small picture names, sSysListID and the compare times, so they will
	 * not appear in logs built from this.
	 */
	@Override
	public String toString() {
		return "FaceContrastRecord [sLibRowid=" + sLibRowid
				+ ", sLibSimilarity=" + sLibSimilarity + ", sLibSnapTime="
				+ sLibSnapTime + ", sLibChannelid=" + sLibChannelid
				+ ", sLibMode=" + sLibMode + ", sLibIndex=" + sLibIndex
				+ ", sLibNumber=" + sLibNumber + ", sLibNpicname=" + sLibNpicname
				+ ", sLibCpicname=" + sLibCpicname
				+ ", sLibGuest=" + sLibGuest + ", sLibAge=" + sLibAge
				+ ", sLibGender=" + sLibGender + ", sLibGlasses="
				+ sLibGlasses + ", sLibMask=" + sLibMask
				+ ", sLibRace=" + sLibRace + ", sLibEye="
				+ sLibEye + ", sLibAttractive=" + sLibAttractive
				+ ", sLibEmotion=" + sLibEmotion + ", sLibBeard=" + sLibBeard
				+ ", res0=" + res0 + "]";
	}

}
