/*
 * Sends JSON requests by HTTP POST to a server chosen by a two-step lookup. isServerConnected
 * resolves serverUrl through NetTool, sends a 41001 request to that address for the best server,
 * and caches the chosen HTTP URL in bestServerUrl and a WebSocket URL in bestWSServer. Every
 * request method calls it first and then posts to bestServerUrl. setPara must be called before the
 * first lookup, because its values go into the 41001 request. httpPost returns raw strings, or an
 * empty string on any failure, and these are parsed with fastjson or TextResponse.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer1;
import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class PostClient1 {
    public static int TIME_OUT = 10*1000;  //超时时间
    /**
     * Shared instance filled by getInstanse; the constructor is public too, so separate instances
     * with their own cache can also exist.
     */
    public static PostClient1 postClient;
    String custom_flag, client_id, client_ver;
    int client_type;
    /**
     * Holds the server's status code from the last failed lookup (h.e when present); it is reset
     * to 0 when a lookup starts and stays 0 when the failure came from address resolution or an
     * empty reply.
     */
    public int returnState = 0;
    public String serverUrl="";
    /**
     * A non-empty value counts as connected, and all later lookups are skipped.
     */
    public String bestServerUrl="";
    public String bestWSServer="";
    public ResponseServer1 responseServer;


    /**
     * Only the first call's serverUrl is used; later calls return the existing instance and ignore
     * the argument, so use setServerUrl to change it.
     */
    public static PostClient1 getInstanse(String serverUrl) {
        if (postClient == null) {
            postClient = new PostClient1(serverUrl);
        }
        return postClient;
    }


    public PostClient1 (String serverUrl){
        this.serverUrl=serverUrl;
    }
    /**
     * These values are sent in the best-server request in isServerConnected; client_type is not
     * set by this method.
     */
    public void setPara(String custom_flag, String client_id, String client_ver) {
        this.custom_flag = custom_flag;
        this.client_id = client_id;
        this.client_ver = client_ver;
    }
    public boolean isServerConnected(){
        // Once a best server is cached, this returns true with no network check; changing
        // serverUrl later does not clear the cache.
        if (!TextUtils.isEmpty(bestServerUrl)) {
            return true;
        }
        if (TextUtils.isEmpty(serverUrl)) {
            LogOut.e("serverUrl","serverUrl is NULL, calll setServerUrl(String serverUrl)");
            return false;
        }

        returnState = 0;

        // HostConnectable is given serverUrl and 8888; an empty result ends the lookup with
        // returnState still 0.
        String inetAddress= NetTool.HostConnectable(serverUrl,8888);
        if (TextUtils.isEmpty(inetAddress)){
            LogOut.e("serverUrl","没有解析到可用IP地址");
            return false;
        }
        // 查询最优服务器
        String strContent = TextRequest.getServer1(41001, custom_flag, client_id, client_type, client_ver);
        LogOut.d("serverUrl","查询最优服务器："+strContent);
        // The lookup posts to WebRequest.HTTP + resolved address + ":" + WebRequest.aPort +
        // "/umeye_api", so it uses WebRequest.aPort rather than the 8888 passed above.
        String responseStr=httpPost(WebRequest.HTTP +inetAddress+":"+ WebRequest.aPort+"/umeye_api",strContent);
        if (TextUtils.isEmpty(responseStr)){
            return false;
        }
        LogOut.d("serverUrl","查询最优服务器返回："+responseStr);
        responseServer = TextResponse.getServer1(41001, responseStr);
        if (responseServer != null) {
            // Success needs both a body b and a header code h.e of 200; for any other code, that
            // code is kept in returnState and false is returned.
            if (responseServer.b == null || responseServer.h.e != 200) {
                if (responseServer.h != null) {
                    returnState = responseServer.h.e;
                }
                return false;
            }
            // If the chosen source field is empty, bestServerUrl stays empty even though true is
            // returned; the next call then repeats the lookup because the cache check at the top
            // sees an empty string.
            setBestServerUrl(responseServer);
            // The WebSocket URL always uses auth_ip and WebRequest.aPort, even when bestServerUrl
            // was built for HTTPS.
            bestWSServer="ws://" + responseServer.b.auth_ip + ":" + WebRequest.aPort + "/umeye_ws_api";
            return true;
        }
        return false;
    }

    public void setBestServerUrl(ResponseServer1 responseServer){
        if (responseServer==null) return;
        if (responseServer.b==null) return;
        // With USER_HTTPS the URL comes from ssl_domain and ssl_port, otherwise from auth_ip and
        // WebRequest.aPort; for example auth_ip "srv" with aPort P gives WebRequest.HTTP +
        // "srv:P/umeye_api". An empty source field leaves bestServerUrl unchanged.
        if (WebRequest.USER_HTTPS) {
            if (!TextUtils.isEmpty(responseServer.b.ssl_domain)) {
                bestServerUrl=WebRequest.HTTPS +responseServer.b.ssl_domain+":"+ responseServer.b.ssl_port+"/umeye_api";
            }
        } else{
            if (!TextUtils.isEmpty(responseServer.b.auth_ip)) {
                bestServerUrl=WebRequest.HTTP +responseServer.b.auth_ip+":"+ WebRequest.aPort+"/umeye_api";
            }
        }
        LogOut.d("getServer","bestServerUrl="+responseServer.b.ssl_domain+",bestWSServer="+bestWSServer);
    }
    /**
     * 查询设备信息
     **/
    public com.Player.web.response.ResponseDevState getDevState(String aCustomFlag, List<String> clientIDS){
        // Each request method follows the same path: make sure a server is cached, build the JSON
        // with TextRequest, post it to bestServerUrl, and return null if no server is available or
        // the reply is empty.
        if(!isServerConnected()){
            LogOut.e("serverUrl","未连接服务器");
            return null;
        }
        String requestjson= TextRequest.getDevStateContent(237,aCustomFlag, clientIDS);
        LogOut.i("getDevState", "requestjson:" + requestjson);
        String jsonStr =httpPost(bestServerUrl,requestjson);
        if (!TextUtils.isEmpty(jsonStr)) {
            LogOut.d("getDevState",":"+jsonStr);
            // The reply is parsed directly by fastjson, so a malformed reply throws out of this
            // method instead of returning null.
            com.Player.web.response.ResponseDevState getInfo= JSON.parseObject(jsonStr, com.Player.web.response.ResponseDevState.class);
            return getInfo;
        }
        return null;
    }
    public ResponseCommon resetPassword(String user_id, String aClientId){
        if(!isServerConnected()){
            LogOut.e("serverUrl","未连接服务器");
            return null;
        }
        String requestjson= TextRequest.resetPasswordContent(212,user_id, aClientId);
        LogOut.i("resetPassword", "requestjson:" + requestjson);
        String jsonStr =httpPost(bestServerUrl,requestjson);
        if (!TextUtils.isEmpty(jsonStr)) {
            LogOut.d("resetPassword",":"+jsonStr);
            ResponseCommon getInfo= JSON.parseObject(jsonStr, ResponseCommon.class);
            return getInfo;
        }
        return null;
    }
    public ResponseCommon Login(String userName,String pwd ,String aCustomFlag,int aClientType,String aClientId,String version){
        if(!isServerConnected()){
            LogOut.e("serverUrl","未连接服务器");
            return null;
        }
        String requestjson= TextRequest.login(202,userName, pwd, aCustomFlag, aClientType, aClientId, version);
        LogOut.i("Login", "requestjson:" + requestjson);
        String jsonStr =httpPost(bestServerUrl,requestjson);
        if (!TextUtils.isEmpty(jsonStr)) {
            LogOut.d("Login",":"+jsonStr);
            // Login and setMobilePush build their ResponseCommon through
            // TextResponse.responseWithNoData rather than JSON.parseObject.
            ResponseCommon commonSocketText1= TextResponse.responseWithNoData(jsonStr);
            return commonSocketText1;
        }
        return null;
    }
    /**
     * 登录成功之后上传推送相关的信息
     */
    public ResponseCommon setMobilePush(int enable_push,String custom_flag,int client_type,String client_id,int aLangId,String client_token,String platform_flag,int enable_wechat_push){
        if(!isServerConnected()){
            LogOut.e("serverUrl","未连接服务器");
            return null;
        }
        // The argument order differs from this method's signature: client_id comes before
        // client_type and custom_flag follows client_token, with fixed values placed between
        // custom_flag and platform_flag.
        String requestjson=TextRequest.setUserPush(279,enable_push,client_id,client_type,aLangId,client_token,custom_flag,1,0,false,"","",platform_flag,enable_wechat_push);
        LogOut.i("Login", "requestjson:" + requestjson);
        String jsonStr =httpPost(bestServerUrl,requestjson);
        if (!TextUtils.isEmpty(jsonStr)) {
            LogOut.d("Login",":"+jsonStr);
            ResponseCommon commonSocketText1= TextResponse.responseWithNoData(jsonStr);
            return commonSocketText1;
        }
        return null;
    }
    public String sendRequst(String requestjson){
        if(!isServerConnected()){
            LogOut.e("serverUrl","未连接服务器");
            // Unlike the typed methods, this returns an empty string rather than null when no
            // server is available, and otherwise returns the raw reply, which may also be empty.
            return "";
        }
        LogOut.i("sendRequst", bestServerUrl+"->requestjson:" + requestjson);
        String jsonStr =httpPost(bestServerUrl,requestjson);
        if (!TextUtils.isEmpty(jsonStr)) {
            LogOut.d("sendRequst",":"+jsonStr);
            return jsonStr;
        }
        return jsonStr;
    }


    /**
     * Builds a new client on every call with HTTP/1.1, UTF-8 content charset, Expect-continue, and
     * http on port 80 and https on 443 through a thread-safe connection manager. If setup throws,
     * a default client with empty params is returned instead.
     */
    public static HttpClient getHttpClient() {
        try {
            HttpParams mHttpParams = new BasicHttpParams();
            HttpProtocolParams.setVersion(mHttpParams, HttpVersion.HTTP_1_1);
            // 设置 contentCharset;
            HttpProtocolParams.setContentCharset(mHttpParams, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(mHttpParams, true);
            // 初始化 SchemeRegistry;
            SchemeRegistry mSchemeRegistry = new SchemeRegistry();
            mSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            mSchemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            // 创建一个 ClientConnectionManager 通过 mHttpParams 和 mSchemeRegistry;
                 ClientConnectionManager manager = new ThreadSafeClientConnManager(mHttpParams, mSchemeRegistry);
                return new DefaultHttpClient(manager, mHttpParams);

        } catch (Exception localException) {
        }
            return new DefaultHttpClient(new BasicHttpParams());

    }

    public String httpPost(String url, String pairList) {
        // An empty URL returns "" at once, which is how an unfilled bestServerUrl shows up to
        // callers as an empty reply.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new StringEntity(pairList,"UTF-8"));
            HttpResponse response;
            HttpClient httpClient = getHttpClient();
            // Both connection and socket timeouts are set to 20000 on the fresh client; the client
            // is not kept after this call.
            httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 20000);
            response = httpClient.execute(httpPost);
            // The HTTP status code is not examined, so any body, including an error page, is
            // returned as the result.
            if (null == response) {
                return "";
            }
            HttpEntity httpEntity = response.getEntity();
            try {
                InputStream inputStream = httpEntity.getContent();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                String result = "";
                // Lines are joined without separators, so newlines in the reply are dropped; a
                // single JSON document still parses the same.
                while (null != (line = in.readLine())) {
                    result += line;
                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException from execute or from reading the body; every such failure
        // yields "".
        return "";
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * A new serverUrl affects only the next lookup; a cached bestServerUrl keeps being used until
     * it is empty.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public ResponseQueryUserInfo queryUserInfo(String userName,String aCustomFlag,int client_type,String clientId){
        if(!isServerConnected()){
            LogOut.e("serverUrl","未连接服务器");
            return null;
        }
        String requestjson= TextRequest.queryUserInfo(208,userName, aCustomFlag, client_type, clientId);
        LogOut.i("Login", "requestjson:" + requestjson);
        String jsonStr =httpPost(bestServerUrl,requestjson);
        if (!TextUtils.isEmpty(jsonStr)) {
            LogOut.d("Login",":"+jsonStr);
            // The reply is turned into ResponseQueryUserInfo by TextResponse.queryUserInfo rather
            // than by fastjson directly.
            ResponseQueryUserInfo responseQueryUserInfo= TextResponse.queryUserInfo(jsonStr);
            return responseQueryUserInfo;
        }
        return null;
    }
}
