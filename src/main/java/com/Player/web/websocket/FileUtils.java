/*
 * Static helpers for stored text and device data. writeFile and readFile save and load a whole
 * file as UTF-8. GetDevList walks a node tree from a PlayerClient that is created on first use and
 * kept in a static field, adding folder and device nodes depth-first to the caller's list. The
 * toDevItemInfo overloads copy flat fields into a DevItemInfo and build its conn_params through
 * DevItemInfo.toConnectParams.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Core.PlayerClient;
import com.Player.Source.LogOut;
import com.Player.Source.TFileListNode;
import com.Player.web.response.DevItemInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

public class FileUtils {

	static PlayerClient playerclient;

	/**
	 * Returns true after writing or deleting and false on any exception. For null or empty content
	 * the file is first created if missing and then deleted, so no file remains.
	 */
	public static boolean writeFile(String xmlName, String content) {
		File file = new File(xmlName);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			if(TextUtils.isEmpty(content)){
				file.delete();
			}else{
				// FileOutputStream opened without append truncates, so the file ends up holding
				// only the new content.
				OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
				BufferedWriter writer = new BufferedWriter(write);
				writer.write(content);
				writer.close();
			}
			return true;
		} catch (Exception e) {
			LogOut.e("writeFile", "保存记录出错");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 读取记录
	 * 
	 * @param xmlName
	 * @return
	 */
	public static String readFile(String xmlName) {
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		File file = new File(xmlName);
		try {
			// A missing file is created empty, so a first read returns an empty string; an error
			// also returns an empty string.
			if (!file.exists()) {
				file.createNewFile();
			}
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String temp;
			// readLine drops line breaks and lines are joined with no separator, so a file holding
			// a, newline, b reads back as ab.
			while ((temp = reader.readLine()) != null) {
				sb.append(temp);
			}
		} catch (Exception e) {
			LogOut.e("readFile", "读取记录出错");
			e.printStackTrace();
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	public static boolean GetDevList(String dwQueryNodeId, List<TFileListNode> tFileListNodes) {
		if (playerclient == null) {
			playerclient = new PlayerClient();
		}
		// Integer.parseInt throws NumberFormatException for a non-numeric id, and it is not caught
		// here. A handle of 0 means the query failed.
		long hDevList = playerclient.DevListQuery(Integer.parseInt(dwQueryNodeId));
		if (hDevList != 0) {
			playerclient.DevListMoveFirst(hDevList);
			TFileListNode tmpFileListNode;
			while (true) {
				tmpFileListNode = playerclient.DevListGetNextNode(hDevList);
				if (tmpFileListNode != null) {
					// Nodes listed under the root id 0 get parent id 0.
					if(dwQueryNodeId.equals("0")||TextUtils.isEmpty(dwQueryNodeId)){
						tmpFileListNode.dwParentNodeId = "0";
					}
					// 如果是目录
					if (tmpFileListNode.iNodeType == 0 || tmpFileListNode.iNodeType == 1) {
						LogOut.d("GetDevList",tmpFileListNode.toString());
						tFileListNodes.add(tmpFileListNode);
						// Types 0 and 1 are added before recursing into their dwNodeId, so
						// children follow their parent in the list; type 2 is added with no
						// recursion and any other type is skipped. Each nested call opens and
						// releases its own handle on the shared client.
						GetDevList(tmpFileListNode.dwNodeId, tFileListNodes);
					} else if (tmpFileListNode.iNodeType == 2) {// 设备节点
						LogOut.d("GetDevList",tmpFileListNode.toString());
						tFileListNodes.add(tmpFileListNode);
					}
				} else {
					break;
				}
			}
		} else {
			LogOut.e("GetDevList","读取列表失败:"+hDevList);
		}
		// Release also runs when the handle is 0.
		playerclient.DevListRelease(hDevList);
		// The list is not cleared, so nodes the caller added earlier count: a failed query on a
		// list already holding one node still returns true.
		if (tFileListNodes.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 字段转DevItemInfo
	 */
	public static DevItemInfo toDevItemInfo(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id, String node_id, String dev_umid, String dev_addr,int dev_port, String dev_user,
			String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names) {
		// dev_port is not stored as a field; it only reaches the object through conn_params.
		DevItemInfo devItemInfo = new DevItemInfo();
		devItemInfo.conn_mode = conn_mode;
		devItemInfo.node_name = node_name;
		devItemInfo.parent_node_id = parent_node_id;
		devItemInfo.node_type = node_type;
		devItemInfo.vendor_id = vendor_id;
		devItemInfo.node_id = node_id;
		devItemInfo.dev_ch_no = dev_ch_no;
		devItemInfo.dev_ch_num = dev_ch_num;
		devItemInfo.dev_user = dev_user;
		devItemInfo.ip = dev_addr;
		devItemInfo.umid = dev_umid;
		devItemInfo.dev_passaword = dev_passwd;
		devItemInfo.dev_stream_no = dev_stream_no;
		devItemInfo.dev_type = dev_type;
		devItemInfo.sub_names = sub_names;
		devItemInfo.conn_params = DevItemInfo.toConnectParams(vendor_id, dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no);
		return devItemInfo;
	}
	/**
	 * 字段转DevItemInfo，附带自定义参数
	 */
	public static DevItemInfo toDevItemInfo(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id, String node_id, String dev_umid, String dev_addr,int dev_port, String dev_user,
			String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names, String custom_param) {
		// Same mapping as the overload above, with custom_param set last.
		DevItemInfo devItemInfo = new DevItemInfo();
		devItemInfo.conn_mode = conn_mode;
		devItemInfo.node_name = node_name;
		devItemInfo.parent_node_id = parent_node_id;
		devItemInfo.node_type = node_type;
		devItemInfo.vendor_id = vendor_id;
		devItemInfo.node_id = node_id;
		devItemInfo.dev_ch_no = dev_ch_no;
		devItemInfo.dev_ch_num = dev_ch_num;
		devItemInfo.dev_user = dev_user;
		devItemInfo.ip = dev_addr;
		devItemInfo.umid = dev_umid;
		devItemInfo.dev_passaword = dev_passwd;
		devItemInfo.dev_stream_no = dev_stream_no;
		devItemInfo.dev_type = dev_type;
		devItemInfo.sub_names = sub_names;
		devItemInfo.conn_params = DevItemInfo.toConnectParams(vendor_id, dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no);
		devItemInfo.custom_param = custom_param;
		return devItemInfo;
	}

}
