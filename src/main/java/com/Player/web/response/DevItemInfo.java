/*
 * Holds one node of a device list, either a group or a device per node_type, with its
 * capabilities, sharing data and connection settings. The connection settings travel as one
 * comma-separated key=value string. The two toConnectParams builders write that string, one from
 * arguments and one from this object's fields. The static toConnectParams(String) parses it back
 * into a new object, and since all three use the same eight keys, a built string parses back into
 * vendor_id, umid, ip, port, dev_user, dev_passaword, dev_ch_no and dev_stream_no.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class DevItemInfo implements Serializable {
	private static final long serialVersionUID = 1985273742860186944L;
	/** 设备ID*/
    public String    node_id;
    /** 组内序*/
    public int node_order;
    /** 父结点ID*/
    public String    parent_node_id;
    /** 结点类型，0组结点，1设备结点*/
    public int node_type = 0;
    /** 名称, 设备或组的名称*/
    public String    node_name;
    /**连接类型，1转发，2直接，待扩展*/
    public int   conn_mode = 2;
    
    /** 连接参数，形如VendorId=180,DevId=xxx,DevIp=192.168.1.35,DevPort=8000,DevUserName=admin,DevUserPwd=admin,DevChNo=1,DevStreamNo=0
     *分别表示VendorId设备类型, DevId设备ID, DevIp设备IP, DevPort设备端口, DevUserName设备连接用户名, DevUserPwd设备连接密码, DevChNo设备通道, DevStreamNo设备码流*/
    public String    conn_params = "";
    /** 厂商ID*/
    public int   vendor_id;
    /** string 用户ID: 不同类型的设备其ID将不同 */
    public String   dev_id;
    /** 经度*/
    public double longitude = 0.0;
    /** 纬度*/
    public double latitude;
    /** 用户ID类型： 0:u9, 1:gid */
    public int    id_type;
    /**3:支持雨刷，4:支持前灯，5:支持后灯，6:支持滑动变倍，18:支持固定变倍，workmode支持16:可调云台速度，27:支持低功耗云台*/
    public int is_ptz;
    /**是否支持双向语音*/
    public int is_voc_talk;
    /**是否支持布防撤防*/
	public int is_arming;
	/**是否存在录像*/
	public int is_record;
  	/**服务器返回，客户端忽略*/
  	public boolean isSelectToPlay;
  	
  	//增加多播设备需要的字段
  	public String umid;
    /**
     * These fields, with umid and vendor_id, are the ones the instance toConnectParams reads and
     * the string parser fills; dev_ch_num is not part of the connection string.
     */
    public String ip;
    public String dev_user;
    public String dev_passaword;
    public int port;
    public int dev_ch_no;
    public int dev_ch_num;
    public int dev_stream_no;
    public int dev_type;
    public List<String> sub_names;
    public String share_sou;
    public List<Integer> dev_rights;
    public int share_type;
    public String share_to;
    public String custom_param;
    
    /**
     * Writes the keys in the fixed order VendorId, DevId, DevIp, DevPort, DevUserName, DevUserPwd,
     * DevChNo, DevStreamNo: vendor 5, id "abc", host "h", port 80, user "u", password "p", channel
     * 1, stream 0 give
     * "VendorId=5,DevId=abc,DevIp=h,DevPort=80,DevUserName=u,DevUserPwd=p,DevChNo=1,DevStreamNo=0".
     * A null text argument is appended as the word null.
     */
    public static String toConnectParams(int vendor_id,String dev_umid,String dev_addr,int dev_port,String dev_user,String dev_passwd,int dev_ch_num,int dev_ch_no,int dev_stream_no){
    	StringBuilder s = new StringBuilder();
        s.append("VendorId=");
        s.append(vendor_id);
        s.append(",");
        s.append("DevId=");
        s.append(dev_umid);
        s.append(",");
        s.append("DevIp=");
        s.append(dev_addr);
        s.append(",");
        s.append("DevPort=");
        s.append(dev_port);
        s.append(",");
        s.append("DevUserName=");
        s.append(dev_user);
        s.append(",");
        s.append("DevUserPwd=");
        s.append(dev_passwd);
        s.append(",");
        s.append("DevChNo=");
        s.append(dev_ch_no);
        s.append(",");
        s.append("DevStreamNo=");
        s.append(dev_stream_no);
        return s.toString();
    }
    /**
     * Same format as the static builder, so changing the keys or their order in one builder means
     * changing the other builder and the parser as well.
     */
    public String  toConnectParams() {
    	StringBuilder s = new StringBuilder();
        s.append("VendorId=");
        s.append(vendor_id);
        s.append(",");
        s.append("DevId=");
        s.append(umid);
        s.append(",");
        s.append("DevIp=");
        s.append(ip);
        s.append(",");
        s.append("DevPort=");
        s.append(port);
        s.append(",");
        s.append("DevUserName=");
        s.append(dev_user);
        s.append(",");
        s.append("DevUserPwd=");
        s.append(dev_passaword);
        s.append(",");
        s.append("DevChNo=");
        s.append(dev_ch_no);
        s.append(",");
        s.append("DevStreamNo=");
        s.append(dev_stream_no);
        return s.toString();
    }

	/**
	 * Splits on commas and matches each piece by key prefix, so key order does not matter, unknown
	 * keys are skipped and a repeated key keeps its last value. Fields whose key is absent keep
	 * their declared defaults, such as conn_mode 2.
	 */
	public static DevItemInfo toConnectParams(String connecParams) {
		DevItemInfo devItemInfo = new DevItemInfo();
		String[] strArray = connecParams.split(",");
		for (String param : strArray) {
			//解析从字符串中的设备信息对象赋值给对象的各个字段
			if (param.startsWith("VendorId=")) {
				devItemInfo.vendor_id = Integer.parseInt(param.split("=")[1]);
			} else if (param.startsWith("DevId=")) {
				// A text key with nothing after the equals sign, such as "DevId=", splits into a
				// single element, so the field is set to an empty string.
				String[] DevIds = param.split("=");
				if (DevIds.length > 1) {
					devItemInfo.umid = DevIds[1];
				} else {
					devItemInfo.umid = "";
				}
			} else if (param.startsWith("DevIp=")) {
				String[] ips = param.split("=");
				if (ips.length > 1) {
					devItemInfo.ip = ips[1];
				} else {
					devItemInfo.ip = "";
				}
			} else if (param.startsWith("DevPort=")) {
				devItemInfo.port = Integer.parseInt(param.split("=")[1]);
			} else if (param.startsWith("DevUserName=")) {
				String[] DevUserNames = param.split("=");
				if (DevUserNames.length > 1) {
					devItemInfo.dev_user = DevUserNames[1];
				} else {
					devItemInfo.dev_user = "";
				}
			} else if (param.startsWith("DevUserPwd=")) {
				String[] pass = param.split("=");
				if (pass.length > 1) {
					devItemInfo.dev_passaword = pass[1];
				} else {
					devItemInfo.dev_passaword = "";
				}
			} else if (param.startsWith("DevChNo=")) {
				devItemInfo.dev_ch_no = Integer.parseInt(param.split("=")[1]);
			} else if (param.startsWith("DevStreamNo=")) {
				devItemInfo.dev_stream_no = Integer.parseInt(param.split("=")[1]);
			}
		}
		// The input is kept unchanged as conn_params, so the parsed fields and conn_params
		// describe the same connection.
		devItemInfo.conn_params = connecParams;
		return devItemInfo;
	}
	
    @Override
	public String toString() {
		// Lists the core and connection fields, but not sub_names, dev_rights or the sharing
		// fields.
		return "DevItemInfo [node_id=" + node_id + ", node_order=" + node_order
				+ ", parent_node_id=" + parent_node_id + ", node_type="
				+ node_type + ", node_name=" + node_name + ", conn_mode="
				+ conn_mode + ", conn_params=" + conn_params + ", vendor_id="
				+ vendor_id + ", dev_id=" + dev_id + ", dev_type=" + dev_type
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", id_type=" + id_type + ", is_ptz=" + is_ptz
				+ ", is_voc_talk=" + is_voc_talk + ", is_arming=" + is_arming
				+ ", is_record=" + is_record + ", isSelectToPlay="
				+ isSelectToPlay + ", umid=" + umid + ", ip=" + ip
				+ ", dev_user=" + dev_user + ", dev_passaword=" + dev_passaword
				+ ", port=" + port + ", dev_ch_no=" + dev_ch_no
				+ ", dev_ch_num=" + dev_ch_num + ", dev_stream_no="
				+ dev_stream_no + "]";
	}
	
	
    
}
