/*
 * Four public entry points build a key string and pass it, with the text, to one private encrypt;
 * they differ only in which key string and which text they supply. A null key or text is treated
 * as an empty string. Any cryptography failure surfaces as an unchecked IllegalStateException
 * rather than a checked exception.
 */
package com.Player.web.websocket;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts account data before it goes into a request. Every value is AES-128/ECB/PKCS5Padding:
 * the key is the MD5 digest of a key string (UTF-8), the result is Base64 without line breaks.
 * The key strings come from fields that travel in the same request body, so the server can derive
 * the key and decrypt; the same input always gives the same text, so stored values can also be
 * compared as they are.
 */
public class AesEncryptionUtil {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** Key string of a client: custom_flag, client_type and client_id joined by '\n'. */
	private static String clientKey(String custom_flag, int client_type, String client_id) {
		// The order and the '\n' separators are part of the key: custom_flag "f", client_type 3
		// and client_id "c" give the key string "f\n3\nc", and changing either changes every
		// ciphertext.
		return custom_flag + "\n" + client_type + "\n" + client_id;
	}

	/** Account id of a client working without login: client_id under the client key. */
	public static String encryptUser(String custom_flag, int client_type, String client_id) {
		return encrypt(clientKey(custom_flag, client_type, client_id), client_id);
	}

	/** Password under the client key (regist, login, modify password). */
	public static String encryptPassword(String custom_flag, int client_type, String client_id, String password) {
		return encrypt(clientKey(custom_flag, client_type, client_id), password);
	}

	/** SCS password under the key string user_id. */
	public static String encryptPasswordSCS(String user_id, String password) {
		return encrypt(user_id, password);
	}

	/** Id of a locally kept device: node_id, umid and channel joined by '\n', under the client key. */
	public static String encryptDevId(String custom_flag, int client_type, String client_id, String node_id, String umid, int ch) {
		// The channel is joined as decimal text, so node "n", umid "u" and channel 4 give
		// "n\nu\n4" before encryption.
		return encrypt(clientKey(custom_flag, client_type, client_id), node_id + "\n" + umid + "\n" + ch);
	}

	private static String encrypt(String key, String text) {
		try {
			// MD5 always yields 16 bytes, which makes the AES key 128 bits whatever the length of
			// the key string.
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(UTF8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			// PKCS5 padding always adds 1 to 16 bytes. A 5-byte password becomes 16 bytes (24
			// Base64 characters); a 16-byte one becomes 32 bytes (44 characters).
			byte[] encrypted = cipher.doFinal((text == null ? "" : text).getBytes(UTF8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
