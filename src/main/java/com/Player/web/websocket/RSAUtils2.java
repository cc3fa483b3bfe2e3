/*
 * Reaches an external encryption tool only through reflection. The class is looked up by name at
 * runtime, so this code has no compile-time dependency on that library.
 */
package com.Player.web.websocket;

import java.lang.reflect.Method;

public class RSAUtils2 {

    /**
     * 通过反射调用 ESEncAndDecTool 进行加密，结果为 Base64 字符串；失败时返回空字符串
     */
    public static String encryptRSAForBase64(String method, String key, String msg) {
        try {
            Class<?> clazz = Class.forName("com.cryptlib.tool.ESEncAndDecTool");
            Method getInstance = clazz.getDeclaredMethod("getInstance");
            // getInstance is static, so it is invoked with a null target. The object it returns is
            // then the receiver for the three-string encryption call.
            Object tool = getInstance.invoke(null);
            Method encryptRSAForBase64 = clazz.getDeclaredMethod("encryptRSAForBase64", String.class, String.class,
                    String.class);
            return (String) encryptRSAForBase64.invoke(tool, method, key, msg);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
