/*
 * Static network probes built on name lookup and blocking TCP connects limited by
 * PostClient.TIME_OUT. HostConnectable resolves a name, then tries isHostConnectable on each
 * address in order and returns the first that accepts, or null. isNetWorkAvailable runs a port-80
 * connect on its own thread and reports the result through a Handler. getHost extracts the host
 * part of a ws, wss, http or https URL.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.Player.Source.LogOut;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

public class NetTool {

	public static String BAIDU = "www.baidu.com";
	public static String APPLE = "www.apple.com";

	public static String getServerIP(String doame)// "www.baidu.com"
	{
		String ipStr = "";
		try {
			InetAddress myServer = InetAddress.getByName(doame);
			LogOut.d("getServerIP","getServerIP:" + myServer.toString());
			// InetAddress.toString yields hostname/address, so the returned string is not a bare
			// IP; on lookup failure it stays empty.
			ipStr = myServer.toString();

		} catch (UnknownHostException e) {

		}
		return ipStr;
	}

	public static InetAddress[] getAllByName(String server) {
		InetAddress[] inetAddresses = null;
		try {
			inetAddresses = InetAddress.getAllByName(server);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return inetAddresses;
	}

	public static boolean isHostConnectable(String host, int port) {

		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), PostClient.TIME_OUT);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@SuppressLint("DefaultLocale")
	public static boolean isNetWorkAvailable(final Handler handler) {

		new Thread() {
			@Override
			public void run() {
				long startTime = System.currentTimeMillis();
				Socket socket = new Socket();
				String doman = BAIDU;
				String country = Locale.getDefault().getCountry().toLowerCase();
				if (!country.equals("cn")) {
					doman = APPLE;
				}
				try {
					socket.connect(new InetSocketAddress(doman, 80), PostClient.TIME_OUT);
				} catch (IOException e) {
					e.printStackTrace();
					LogOut.e("isNetWorkAvailable","check Intenet:" + doman + ", isNetWorkAvailable =false");
					handler.sendEmptyMessage(0);
					return;
				} finally {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				LogOut.d("isNetWorkAvailable","check Intenet:" + doman + ", isNetWorkAvailable time:"
						+ (System.currentTimeMillis() - startTime));
				handler.sendEmptyMessage(1);
			}
		}.start();

		// Always true; the real result arrives later as message 1 or 0.
		return true;
	}

	public static String HostConnectable(String serverUrl, int port) {
		String ip = "";
		InetAddress[] inetAddresses = getAllByName(serverUrl);
		if (inetAddresses == null) {
			LogOut.e("serverUrl","域名解析错误！");
			return null;
		}
		for (int i = 0; i < inetAddresses.length; i++) {
			// Addresses are tried one after another, so three unreachable ones can take up to
			// three times TIME_OUT.
			if (isHostConnectable(inetAddresses[i].getHostAddress(), port)) {
				ip = inetAddresses[i].getHostAddress();
				break;
			}
		}
		if (TextUtils.isEmpty(ip)) {
			LogOut.e("serverUrl","域名解析ip后，没有可用服务器ip！");
			return null;
		}
		LogOut.d("serverUrl","查询到当前网络能够连接的IP地址：" + ip);
		return ip;
	}

	// 取主机名
	public static String getHost(String server) {
		server = server.replaceFirst("^ws", "http");
		URL url;
		String host = "";
		try {
			url = new URL(server);
			host = url.getHost();// 获取主机名
			System.out.println(host);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return host;
	}
}
