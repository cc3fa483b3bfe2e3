package com.Player.Source;

public class FaceContrastRecordRequest {
	
	

	public String i_sStartTime;		//开始时间
	public String i_sEndTime;		//结束时间
	public String i_sLibName;		//姓名
	public String i_sLibNum;		//工号
	public int i_sLibMode;			//比对模式
	public int i_iChannel;			//设备id
	public int i_iPage;			    //页码
	public int i_iPageCount;		//每页数量

	/**
	 * Send 0 on the first query and 1 when paging through its results.
	 */
	public int i_iQueryOrPaged;    // 0表示首次查询  1 表示分页查询
	
	
	public FaceContrastRecordRequest() {
	}

}
