/*
 * Passes a QR-code string to the stream parser's GetQrcodeInfo and returns its result, with null
 * mapped to an empty string.
 */
package com.Player.web.websocket;

import com.stream.NewAllStreamParser;

public class QrcodeEncUtil {

    public static String decrypt(String encryPassword) {
        String decryPassword = NewAllStreamParser.GetQrcodeInfo(encryPassword);
        if (decryPassword == null) {
            return "";
        }
        return decryPassword;
    }
}
