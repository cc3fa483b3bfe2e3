/*
 * Holds only int constants for playback states, login and connection failures, NPC system and
 * business error codes, camera change notices, module permissions, and alarm, notification,
 * action, control and push type values. The groups reuse the same small numbers. For example, 1 is
 * Statue_PLAYING, NPC_D_MPI_MON_ERROR_SYS_ERROR, NPC_D_MPI_MON_USER_POP_ADD_CAMERA and several
 * alarm and push values, so a code can only be read correctly when the caller already knows which
 * group it comes from. Nothing here maps or checks values; callers do the comparisons.
 */
package com.Player.Source;

public class SDKError {
    /**
     * Playback states run from 0 to 7 without gaps; the hex form is only notation, so 0x0007
     * equals 7.
     */
    public static final int Statue_Ready=0x0000; //准备状态
    public static final int Statue_PLAYING=0x0001; //播放态
    public static final int Statue_STOP=0x0002; //停止态
    public static final int Statue_ConnectFail=0x0003; //连接失败
    public static final int Statue_ConnectingServer=0x0004; //连接服务器
    public static final int Statue_ConnectingSucess=0x0005; //连接成功
    public static final int Statue_Pause=0x0006; //暂停状态
    public static final int Statue_WaitBuffer=0x0007; //缓冲数据状态
    /**
     * Failure codes are negative, -1 through -17, which keeps them numerically apart from the
     * non-negative playback states above.
     */
    public static final int NET_LOGIN_ERROR_PASSWORD=-1;// 用户密码错误 
    public static final int NET_LOGIN_ERROR_USER=-2;// 用户名错误
    public static final int NET_LOGIN_ERROR_TIMEOUT=-3;// 登录超时
    public static final int NET_LOGIN_ERROR_RELOGGIN=-4;// 重复登录
    public static final int NET_LOGIN_ERROR_LOCKED=-5;// 用户帐号已被锁定
    public static final int NET_LOGIN_ERROR_BUSY=-6;// 系统繁忙
    public static final int Unknow=-7; //无法识别的错误
    public static final int NET_Protocal_Error=-8; //协议错误
    public static final int NET_ERROR=-9; //网络错误
    public static final int NET_NODATA_ERROR=-10; //无数据错误
    public static final int Exception_ERROR=-11; //异常错误
    public static final int NosupportDevice_ERROR=-12; //不支持的设备类型
    public static final int Beyondmaxchannels_ERROR=-13; //超出通道限制
    public static final int Statue_MAXUSER_ERROR=-14; //用户数超出限制
    /**
     * Statue_RecordFileOver sits in the negative range although it marks the end of file playback,
     * so a plain below-zero test also matches it.
     */
    public static final int Statue_RecordFileOver=-15; //文件播放结束
    public static final int Statue_HavenoRight_ERROR=-16; //没有权限播放
    public static final int Statue_DeviceIsNotOnLine=-17; //不在线
    //NPC动态错误码
    //系统内部错误码
    public static final int NPC_D_MPI_MON_ERROR_SYS_ERROR=1;                      //<! 系统内部错误 
    public static final int NPC_D_MPI_MON_ERROR_CONNECT_FAIL=2;               //<! 连接中心进程失败 
    public static final int NPC_D_MPI_MON_ERROR_DBACCESS_FAIL=3;           //<! 访问中心数据库失败 
    public static final int NPC_D_MPI_MON_ERROR_ALLOC_RES_FAIL=4;          //<! 分配资源失败 
    public static final int NPC_D_MPI_MON_ERROR_INNER_OP_FAIL=5;           //<! 内部操作失败 
    public static final int NPC_D_MPI_MON_ERROR_EXEC_ORDER_CALL_FAIL=6;    //<! 执行请求操作失败 
    public static final int NPC_D_MPI_MON_ERROR_EXEC_ORDER_RET_FAIL=7;     //<! 执行请求返回错误 
    public static final int NPC_D_MPI_MON_ERROR_FILE_NONENTITY=8;          								//<! 文件不存在 
    public static final int NPC_D_MPI_MON_ERROR_OTHER_FAIL=9;             								//<! 其他错误 
    public static final int NPC_D_MPI_MON_ERROR_NET_ERROR=10;              								//<! 网络错误 
    public static final int NPC_D_MPI_MON_ERROR_REDIRECT=11;              								 //<! 重定向命令 
    public static final int NPC_D_MPI_MON_ERROR_PARAM_ERROR=12;             							 //<! 参数错误 
    public static final int NPC_D_MPI_MON_ERROR_ERROR_FUNCID=13;           								//<! 函数ID错误 
    public static final int NPC_D_MPI_MON_ERROR_MSG_PAST_TIME=14;         								 //<! 消息超出有效时间 
    public static final int NPC_D_MPI_MON_ERROR_SYS_NO_GRANT=15;           								//<! 系统缺少操作权限 
    //业务错误码
    public static final int NPC_D_MPI_MON_ERROR_USERID_ERROR=-101;         				//<! 用户账号错误 
    public static final int NPC_D_MPI_MON_ERROR_USERPWD_ERROR=-102;        				//<! 用户密码错误 
    /**
     * Password failure has three distinct values in this class: -1 for the basic login, and -102
     * and 103 in this block. A check against one will not match the others.
     */
    public static final int NPC_D_MPI_MON_ERROR_USER_PWD_ERROR=103;					   							 //!< 密码错误
    public static final int NPC_D_MPI_MON_ERROR_CONNECTING=104;						     							    //!< 正在连接
    public static final int NPC_D_MPI_MON_ERROR_CONNECTED=105;			                    							//!< 已经连接
    public static final int NPC_D_MPI_MON_ERROR_PLAY_FAIL=106;	                    									//!< 播放失败
    public static final int NPC_D_MPI_MON_ERROR_NO_CONNECT_CAMERA=107;	    										//!< 未连接ipc
    public static final int NPC_D_MPI_MON_ERROR_PLAYING=108;	                                            						 //!< 播放
    public static final int NPC_D_MPI_MON_ERROR_NO_PLAY=109;	                                            						//!< 未播放
    public static final int NPC_D_MPI_MON_ERROR_NONSUP_VENDOR=110;                         								//!< 不支持的厂商
    public static final int NPC_D_MPI_MON_ERROR_REJECT_ACCESS=111;                         								//!< 被服务器KICK
    public static final int NPC_D_MPI_MON_ERROR_CAMERA_OFFLINE=112;                      									//!< 摄像头不在线
    public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_LOGINED=113;	                           						//!< 账号已登录
    public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_HAVE_EXPIRED=114;			                      			// 账号过期
    public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_NO_ACTIVE=115;   	                           			//! 账号尚未激活
    public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_DEBT_STOP=116;  	                    				//! 账号欠费报停
    public static final int NPC_D_MPI_MON_ERROR_USER_EXIST=117;	                          				    //! 用户已存在
    public static final int NPC_D_MPI_MON_ERROR_NOT_ALLOW_REG_NOPERM=118;									 //! 不允许注册,无权限
    public static final int NPC_D_MPI_MON_ERROR_NOT_ALLOW_REG_ATBLACK=119;									//! 不允许注册,在黑名单
    public static final int NPC_D_MPI_MON_ERROR_SECCODE_HAVE_EXPIRED=120;									//! 安全码已经过期,不允许注册,
    public static final int NPC_D_MPI_MON_ERROR_SECCODE_ERROR=121;								 				//! 安全码错误,不允许注册
    public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_EXIST=122;	                                 			//! 账号已存在,不允许注册,
    public static final int NPC_D_MPI_MON_ERROR_NO_IDLE_STREAMSERVER=123;	                    				   //! 不允许登录,无可用流服务器
    public static final int NPC_D_MPI_MON_ERROR_USER_NO_LOGIN=124;				           				      		//! 用户未登录,不允许执行此操作
    public static final int NPC_D_MPI_MON_ERROR_ACCOUNT_LEN_ERROR=125;					 						     //!< 账号长度不合法
    public static final int NPC_D_MPI_MON_ERROR_EMP_ACC_USERID_NOT_EXIST=126;                    			//! 员工账号不存在
    public static final int NPC_D_MPI_MON_ERROR_IPADDR_BAN_LOGIN=127;			      						   //! 公网IP受限制不允许登录
    public static final int NPC_D_MPI_MON_ERROR_CLIENTID_NOT_ALLOW_LOGIN=128;		                     		//! 客户机器ID的登录不允许
    public static final int NPC_D_MPI_MON_ERROR_TIMESECT_NOT_ALLOW_CAMERA=129;	                     			//! 不在允许的时间段
    //动态错误码状态定义
    public static final int NPC_D_MPI_MON_USER_POP_ADD_CAMERA=1;                  								//< 添加摄像头 
    public static final int NPC_D_MPI_MON_USER_POP_DEL_CAMERA=2;                  								//< 删除摄像头 
    public static final int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM=3;    								//< 修改摄像头连接参数 
    public static final int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME=4;              								// 修改摄像头名称 

    //模块权限定义(POP=power of parts mode) 
    public static final int NPC_D_MPI_MON_USER_POP_TRY_DISABLE=60; 			 //<! 禁用模块
    public static final int NPC_D_MPI_MON_USER_POP_REALPLAY =61; 				 //<! 实时视频
    public static final int NPC_D_MPI_MON_USER_POP_MANUAL_RECORD=62; 			 //<! 手动录像
    public static final int NPC_D_MPI_MON_USER_POP_PTZ=63; 					 //<! 云台控制
    public static final int NPC_D_MPI_MON_USER_POP_BACKPLAY=64; 			 //<! 远程回放
    public static final int NPC_D_MPI_MON_USER_POP_RECV_ALARM=65; 			 //<! 接收报警
    /**
     * Alarm types 1 to 4 follow directly after the permission block, without their own heading.
     */
    public static final int NPC_D_MON_ALARM_TYPE_DEV_FAULT = 	1;					 //<! 设备故障报警
    public static final int  NPC_D_MON_ALARM_TYPE_MOTION = 						2;					//<! 移动侦测报警
    public static final int  NPC_D_MON_ALARM_TYPE_VIDEO_BLIND = 				3;					//<! 视频遮挡报警
    public static final int  NPC_D_MON_ALARM_TYPE_VIDEO_LOSS = 					4;					//<! 视频丢失报警

    //报警通知方式定义
    public static final int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH = 				1;				//<!  手机推送
    public static final int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS = 									2;					//<!  短信
    public static final int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL = 								3;					//<!  电子邮件

    //报警行为类型定义
    public static final int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO =  				1;					//<!  抓拍照片
    public static final int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO = 					2;					//<!  录制视频
    public static final int NPC_D_MON_ALARM_ACTION_TYPE_PTZ = 							3;					//<!  执行预置点

    //报警控制命令type 定义
    public static final int NPC_D_MON_ALARM_CTRL_ARM_PAUSE =  				1;					//<!  报警-暂停
    public static final int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE = 			2;					//<!  报警-继续
    public static final int NPC_D_MON_ALARM_CTRL_NFT_PAUSE = 					3;					//<!  通知-暂停
    public static final int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE = 			4;					//<!  通知-继续
    public static final int NPC_D_MON_ALARM_CTRL_ACT_PAUSE = 					5;					//<!  行为-暂停
    public static final int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE = 			6;					//<!  行为-继续

    //消息推送type定义
    public static final int NPC_D_MPI_MON_PUSH_TYPE_CONFIG = 				1;					//<! 配置方面通知
    public static final int NPC_D_MPI_MON_PUSH_TYPE_ORDER = 					2;					//<! 操作方面通知
    public static final int NPC_D_MPI_MON_PUSH_TYPE_PROMPT = 					3;					//<! 提示方面通知
    public static final int NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE = 	4;				//<! 设备树建立通知
    public static final int NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE = 			5;				//<! 设备树数据删除通知
    public static final int NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP = 			6;				//<! 权限模块修改通知

}
