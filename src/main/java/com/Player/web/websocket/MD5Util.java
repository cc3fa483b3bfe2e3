/*
 * Hashes text to a lower-case hex MD5 string with the JDK MessageDigest.
 */
package com.Player.web.websocket;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits; null counts as "".
	 */
	public static String stringToMD5(String text) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this turns the checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
		StringBuilder hex = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Masking undoes sign extension: byte -16 (0xf0) gives the digits 'f' and '0', and
			// writing two digits per byte keeps leading zeros.
			hex.append(Character.forDigit((b >> 4) & 0xf, 16));
			hex.append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}
}
