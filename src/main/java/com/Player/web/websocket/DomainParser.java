/*
 * Picks one reachable IPv4 address for a host name by racing TCP connects. parser resolves the
 * name and starts one CheckHostRunnble thread per IPv4 address, or one for the name itself when
 * none resolves. It then polls the shared parserIp field every 100 ms. The first thread whose
 * connect succeeds writes its address there, and parser returns the field's value when the wait
 * ends. parserIp is only ever set and never cleared, so later calls on the same instance return
 * the first result.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DomainParser {

	/**
	 * Port probed by the one-argument parser; the two-argument overload ignores it.
	 */
	public int parserPort = 8888;
	String domain = "";
	public String parserIp = "";
	public String parser(String domain){
		
		this.domain = domain;
		try {
			InetAddress[] inetAddresses = getAllByName(domain);
			boolean hasIPV4 = false;
			for(int i=0;i<inetAddresses.length;i++){
				if(inetAddresses[i] instanceof Inet4Address){//保存ipv4地址
					hasIPV4  = true;
					new Thread(new CheckHostRunnble(inetAddresses[i].getHostAddress(),parserPort)).start();
				}else{//其它地址丢弃
					LogOut.d("DomainParser","存在ipv6地址："+inetAddresses[i] +" 丢弃");
				}
			}
			//域名解析不到IP,默认使用域名
			if(!hasIPV4){
				new Thread(new CheckHostRunnble(domain,parserPort)).start();
			}
			int times = 0;
			// The loop runs for times 0 through 100, so at most 101 sleeps of 100 ms, about 10.1
			// s, before returning whatever parserIp holds, possibly still empty.
			while(TextUtils.isEmpty(parserIp)&&times<=100){//没有返回ip或者10秒超时
				times++;
				Thread.sleep(100);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parserIp;
	}
	
	
	public String parser(String domain,int port){
		
		this.domain = domain;
		try {
			InetAddress[] inetAddresses = getAllByName(domain);
			boolean hasIPV4 = false;
			for(int i=0;i<inetAddresses.length;i++){
				if(inetAddresses[i] instanceof Inet4Address){//保存ipv4地址
					hasIPV4  = true;
					new Thread(new CheckHostRunnble(inetAddresses[i].getHostAddress(),port)).start();
				}else{//其它地址丢弃
					LogOut.d("DomainParser","存在ipv6地址："+inetAddresses[i] +" 丢弃");
				}
			}
			//域名解析不到IP,默认使用域名
			if(!hasIPV4){
				new Thread(new CheckHostRunnble(domain,port)).start();
			}
			int times = 0;
			while(TextUtils.isEmpty(parserIp)&&times<=100){//没有返回ip或者10秒超时
				times++;
				Thread.sleep(100);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parserIp;
	}
	
	public static InetAddress[] getAllByName(String server) throws UnknownHostException {
		InetAddress[] inetAddresses = InetAddress.getAllByName(server);
		return inetAddresses; 
	}
	
	
	class CheckHostRunnble implements Runnable {
		
		String   ip;
		int      port;
		
		public CheckHostRunnble(String ip ,int port){
			this.ip   = ip;
			this.port = port;
		}
		@Override
		public void run() {
			
			Socket socket = new Socket();
			try {
				long time = System.currentTimeMillis();
			    // The 8000 ms limit is below the caller's wait of about 10 s, so a slow connect
			    // can still report before parser stops waiting.
			    socket.connect(new InetSocketAddress(ip, port), 8000);
			    LogOut.d("DomainParser","连接"+ip+"耗时:"+(System.currentTimeMillis()-time)+"毫秒");
			    // Only the first successful connect sets parserIp, so the result is the address
			    // that answered fastest; later successes only log.
			    if(TextUtils.isEmpty(parserIp)){
			    	LogOut.d("DomainParser","域名解析到连接速度最快的IP:"+ip);
			    	parserIp = ip;
			    }
			} catch (IOException e) {
				LogOut.w("DomainParser", "连接"+ip+"超时！ "+e.toString());
				e.printStackTrace();
			}finally{
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
