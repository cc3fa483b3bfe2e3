/*
 * Holds one process-wide set of client settings (server addresses and ports, client identity
 * strings, feature flags and decode and frame limits) and saves or restores that set as JSON in
 * shared preferences. Every static setter and getter goes through getInstance, which creates the
 * single instance on first use, so reads before any write return the field defaults below.
 * setContext must run before getOptionInfo or setOptionInfo, because both pass the static context
 * to SharedPrefsUtil under the key "Options". getOptionInfo returns a separate parsed copy and
 * does not replace the shared instance, while clearLastOptionInfo discards the instance and stores
 * null.
 */
package com.Player.web.websocket;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.io.Serializable;

public class Option implements Serializable {
    /**
     * The shared instance; null until the first getInstance call, and null again after
     * clearLastOptionInfo.
     */
    private static Option option;
    /**
     * Context used for every preference read and write; it is filled only through setContext.
     */
    public static Context context;

    /**
     * String fields start as empty strings except aHost, which stays null until setaHost runs, so
     * callers of getaHost must allow for null.
     */
    private String ipAddress="";
    private String aHost;
    private int aPort;
    private String aClientId="";
    private int aLangId;
    private String aCustomFlag="";
    private String aClientVer="";
    private String aClientTime="";
    private String sBackDoMainIp="";
    private int email_active;
    private String client_token="";
    private boolean  useHttps =false;
    private boolean  isAppointServer = false;

    private String AppointAuthServer="";
    private boolean  isAppointAuthServer = false;
    private boolean  needEncryp = false;
    private boolean  isLoginHandlerBackServer=false;
    private boolean localLogin;//本地登录
    private boolean isSuportLocalAlarmPush = false;
    private boolean isWebSocket=false;
    private boolean isKeDaDev = false;
    private boolean limitUmidLength=true;
    private String SESSION_ID="";
    private String ustServerAddress="";
    /**
     * These defaults come back whenever clearLastOptionInfo drops the instance, because the next
     * getInstance builds a fresh object; earlier values are lost unless they are read back with
     * getOptionInfo and applied again through the setters.
     */
    private int ustServerPort =8300;
    private int UMID_MAX_LENGTH=32;
    private int decodeCpuNums=2;
    private int LostFrameMax=75;
    private int LoseYuvMax=10;
    /**
     * Starts at 30*1000 = 30000; setCONNECT_OUTTIME replaces it with the caller's value as given.
     */
    private int CONNECT_OUTTIME=30*1000;
    private boolean WebRTC_enbaleUse=false;
    /**
     * Private, so instances come only from getInstance or from fastjson, which getOptionInfo tells
     * to fill fields directly.
     */
    private Option (){

    }

    /**
     * Creates the instance lazily on the first call; every later call returns that same object
     * until clearLastOptionInfo sets it back to null.
     */
    public static Option getInstance(){
        if(option==null){
            option=new Option();
        }
        return option;
    }

    public static void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity handed in is
        // not held by this static field; a null argument throws here.
        Option.context = context.getApplicationContext();
    }

    public static Option getOptionInfo(){
        try {

            // ParserConfig(true) makes fastjson fill the private fields directly, which is needed
            // because the class has only static accessors and no instance setters. Any exception
            // while reading or parsing makes this return null, so callers must check for it.
            return JSON.parseObject(SharedPrefsUtil.getValue(context,"Options",""),Option.class,new ParserConfig(true));
        }catch (Exception e){
            return null;
        }
    }
    public static void setOptionInfo(Option option){
        if(context==null){
            try {
                throw new NullPointerException("context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(option!=null){
            // SerializeConfig(true) writes the private instance fields, matching the field-based
            // parse in getOptionInfo, so a saved object reads back with the same values.
            SharedPrefsUtil.putValue(context,"Options",JSON.toJSONString(option,new SerializeConfig(true)));
        }else {
            // A null option stores null under the same key instead of a JSON string.
            SharedPrefsUtil.putValue(context,"Options",null);
        }

    }
    public static void clearLastOptionInfo(){
        // The shared instance is dropped first, so the next accessor call starts from field
        // defaults; then the saved copy is overwritten with null.
        option=null;
        setOptionInfo(null);
    }

    public static void setWebRTCEnable(boolean isWebRTCEnable){
       // Each static setter fetches the shared instance, creating it if needed, and writes one
       // field; nothing is saved until setOptionInfo is called with an instance.
       Option option=Option.getInstance();
        option.WebRTC_enbaleUse=isWebRTCEnable;
    }
    public static void setDecodeCpuNums(int decodeCpuNums){
       Option option=Option.getInstance();
        option.decodeCpuNums=decodeCpuNums;
    }
    public static void setLostFrameMax(int LostFrameMax){
       Option option=Option.getInstance();
        option.LostFrameMax=LostFrameMax;
    }

    public static void setLoseYuvMax(int LoseYuvMax){
       Option option=Option.getInstance();
        option.LoseYuvMax=LoseYuvMax;
    }

    public static void setCONNECT_OUTTIME(int CONNECT_OUTTIME){
       Option option=Option.getInstance();
        option.CONNECT_OUTTIME=CONNECT_OUTTIME;
    }

    public static void setLocalLogin(boolean localLogin) {
        Option option = Option.getInstance();
        option.localLogin = localLogin;
    }

    public static void setAppointServer(boolean appointServer) {
        Option option = Option.getInstance();
        option.isAppointServer = appointServer;
    }

    /**
     * This String overload sets only the server value, and the boolean overload below sets only
     * the flag, so both must be called to fill both fields.
     */
    public static void setAppointAuthServer(String appointAuthServer) {
        Option option = Option.getInstance();
        option.AppointAuthServer=appointAuthServer;
    }

    public static void setAppointAuthServer(boolean appointAuthServer) {
        Option option = Option.getInstance();
        option.isAppointAuthServer = appointAuthServer;
    }

    public static void setNeedEncryp(boolean needEncryp) {
        Option option = Option.getInstance();
        option.needEncryp = needEncryp;
    }

    public static void setIsLoginHandlerBackServer(boolean isLoginHandlerBackServer) {
        Option option = Option.getInstance();
        option.isLoginHandlerBackServer = isLoginHandlerBackServer;
    }

    public static void setUseHttps(boolean useHttps){
        Option option=Option.getInstance();
        option.useHttps=useHttps;
    }
    public static void setClient_token(String client_token) {
        Option option = Option.getInstance();
        option.client_token = client_token;
    }

    public static void setEmail_active(int email_active) {
        Option option = Option.getInstance();
        option.email_active = email_active;
    }

    public static void setIpAddress(String ipAddress) {
        Option option = Option.getInstance();
        option.ipAddress = ipAddress;
    }

    public static void setaHost(String aHost) {
        Option option = Option.getInstance();
        option.aHost = aHost;
    }

    public static void setaPort(int aPort) {
        Option option = Option.getInstance();
        option.aPort = aPort;
    }

    public static void setaClientId(String aClientId) {
        Option option = Option.getInstance();
        option.aClientId = aClientId;
    }

    public static void setaLangId(int aLangId) {
        Option option = Option.getInstance();
        option.aLangId = aLangId;
    }

    public static void setaCustomFlag(String aCustomFlag) {
        Option option = Option.getInstance();
        option.aCustomFlag = aCustomFlag;
    }

    public static void setaClientVer(String aClientVer) {
        Option option = Option.getInstance();
        option.aClientVer = aClientVer;
    }

    public static void setaClientTime(String aClientTime) {
        Option option = Option.getInstance();
        option.aClientTime = aClientTime;
    }

    public static void setsBackDoMainIp(String sBackDoMainIp) {
        Option option = Option.getInstance();
        option.sBackDoMainIp = sBackDoMainIp;
    }

    public static void setSuportLocalAlarmPush(boolean suportLocalAlarmPush) {
        Option option = Option.getInstance();
        option.isSuportLocalAlarmPush = suportLocalAlarmPush;
    }

    public static void setWebSocket(boolean webSocket) {
        Option option = Option.getInstance();
        option.isWebSocket = webSocket;
    }

    public static void setKeDaDev(boolean isKeDaDev){
        // The local name differs, but this is still the shared Option instance.
        Option tcpClient = Option.getInstance();
        tcpClient.isKeDaDev = isKeDaDev;
    }

    public static void setLimitUmidLength(boolean limitUmidLength) {
        Option option = Option.getInstance();
        option.limitUmidLength = limitUmidLength;
    }

    public static void setSESSION_ID(String SESSION_ID) {
        Option option = Option.getInstance();
        option.SESSION_ID = SESSION_ID;
    }

    public static void setUstServerAddress(String ustServerAddress) {
        Option option = Option.getInstance();
        option.ustServerAddress = ustServerAddress;
    }

    public static void setUstServerPort(int ustServerPort) {
        Option option = Option.getInstance();
        option.ustServerPort = ustServerPort;
    }

    public static void setUMID_MAX_LENGTH(int UMID_MAX_LENGTH){
        Option option = Option.getInstance();
        option.UMID_MAX_LENGTH=UMID_MAX_LENGTH;
    }

    public static String getIpAddress() {
        // Getters also go through getInstance, so they never meet a null instance, but they return
        // defaults if no setter has run since the instance was last created.
        return getInstance().ipAddress;
    }

    public static String getaHost() {
        return getInstance().aHost;
    }

    public static int getaPort() {
        return getInstance().aPort;
    }

    public static String getaClientId() {
        return getInstance().aClientId;
    }

    public static int getaLangId() {
        return getInstance().aLangId;
    }

    public static String getaCustomFlag() {
        return getInstance().aCustomFlag;
    }

    public static String getaClientVer() {
        return getInstance().aClientVer;
    }

    public static String getaClientTime() {
        return getInstance().aClientTime;
    }

    public static String getsBackDoMainIp() {
        return getInstance().sBackDoMainIp;
    }

    public static int getEmail_active() {
        return getInstance().email_active;
    }

    public static String getClient_token() {
        return getInstance().client_token;
    }

    public static boolean isUseHttps() {
        return getInstance().useHttps;
    }

    public static boolean isAppointServer() {
        return getInstance().isAppointServer;
    }
    public static String getAppointAuthServer() {
        return getInstance().AppointAuthServer;
    }
    public static boolean isAppointAuthServer() {
        return getInstance().isAppointAuthServer;
    }
    public static boolean isNeedEncryp() {
        return getInstance().needEncryp;
    }

    public static boolean isLoginHandlerBackServer() {
        return getInstance().isLoginHandlerBackServer;
    }
    public static boolean isLocalLogin() {
        return getInstance().localLogin;
    }
    public static boolean isSuportLocalAlarmPush() {
        return getInstance().isSuportLocalAlarmPush;
    }

    public static boolean isWebSocket(){
        return getInstance().isWebSocket;
    }
    public static boolean isKeDaDev() {
        return getInstance().isKeDaDev;
    }

    public static boolean isLimitUmidLength() {
        return getInstance().limitUmidLength;
    }

    public static String getSESSION_ID() {
        return getInstance().SESSION_ID;
    }

    public static String getUstServerAddress() {
        return getInstance().ustServerAddress;
    }

    public static int getUstServerPort() {
        return getInstance().ustServerPort;
    }

    public static int getUMID_MAX_LENGTH() {
        return getInstance().UMID_MAX_LENGTH;
    }
    public static int getDecodeCpuNums() {
        return getInstance().decodeCpuNums;
    }
    public static int getLostFrameMax() {
        return getInstance().LostFrameMax;
    }

    public static int getLoseYuvMax() {
        return getInstance().LoseYuvMax;
    }

    public static int getCONNECT_OUTTIME() {
        return getInstance().CONNECT_OUTTIME;
    }

    public static boolean isWebRTCEnable() {
        return getInstance().WebRTC_enbaleUse;
    }
}
