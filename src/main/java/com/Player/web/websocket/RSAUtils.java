/*
 * Every public call asks the shared parser for key text, parses it into a fresh key and runs one
 * block loop; nothing is cached between calls. Encryption splits the plaintext bytes into padded
 * blocks, while decryption splits the Base64-decoded text into whole modulus-sized blocks. Any
 * failure in key parsing, Base64 or the cipher reaches the caller as an exception.
 */
package com.Player.web.websocket;

import android.util.Base64;

import com.stream.NewAllStreamParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with keys given as Base64 text (public keys X.509, private keys PKCS#8).
 * Text longer than one block is cut into blocks of (key bytes - 11) and the encrypted blocks are
 * joined; the result is Base64 without line breaks. The keys come from the camera library
 * (NewAllStreamParser): the local pair keeps the device list on the phone (encrypted with its public
 * key, read back with its private key); the net public key is the server's, so a request sent with
 * ClientCore.needEncryp is encrypted with it and the reply, which the server encrypts with its
 * private key, is read back with it.
 */
public class RSAUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/**
	 * One parser instance, created when the class loads and shared by all methods.
	 */
	private static final NewAllStreamParser parser = new NewAllStreamParser();

	/** Request text to send encrypted: the net public key. */
	public static String NetDataEncryptWithRSA(String data) throws Exception {
		return encrypt(data, publicKey(parser.GetNetDataRsaPublicKey()));
	}

	/** Encrypted reply text back to JSON: the net public key. */
	public static String NetDataDecryptWithRSA(String data) throws Exception {
		return decrypt(data, publicKey(parser.GetNetDataRsaPublicKey()));
	}

	/** Data to keep on the phone: the local public key. */
	public static String localDataEncryptWithRSA(String data) throws Exception {
		return encrypt(data, publicKey(parser.GetLocalDataRsaPublicKey()));
	}

	/**
	 * Data for a receiver that gave its own public key (Base64 X.509; PEM armour lines and line
	 * breaks are dropped).
	 */
	public static String localDataEncryptWithRSA(String data, String publicKey) throws Exception {
		return encrypt(data, publicKey(publicKey));
	}

	/** Data kept on the phone back to text: the local private key. */
	public static String localDataDecryptWithRSA(String data) throws Exception {
		return decrypt(data, privateKey(parser.GetLocalDataRsaPrivateKey()));
	}

	private static PublicKey publicKey(String base64) throws Exception {
		// Armour lines such as -----BEGIN PUBLIC KEY----- and all whitespace are stripped first,
		// so PEM text and bare Base64 both work.
		String text = base64.replaceAll("-----[^-]*-----", "").replaceAll("\\s", "");
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(text, Base64.DEFAULT)));
	}

	private static PrivateKey privateKey(String base64) throws Exception {
		// No armour is removed here, so the private key text must already be the Base64 body
		// alone.
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
	}

	private static String encrypt(String data, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// After each doFinal the cipher returns to its initialised state, so one instance serves
		// every block.
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] plain = data.getBytes(UTF8);
		// PKCS#1 v1.5 padding needs 11 bytes per block. A 2048-bit key gives 256 - 11 = 245 plain
		// bytes, so 600 bytes go out as 245, 245 and 110, making three 256-byte blocks.
		int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < plain.length; offset += block) {
			out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	private static String decrypt(String data, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] encrypted = Base64.decode(data.trim(), Base64.DEFAULT);
		// Every ciphertext block is exactly the modulus size, so there is no -11 here: 768 decoded
		// bytes under a 2048-bit key split into three 256-byte blocks.
		int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < encrypted.length; offset += block) {
			out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
		}
		// Bytes are joined before UTF-8 decoding because encryption split bytes, not characters,
		// so a multi-byte character may span two blocks.
		return new String(out.toByteArray(), UTF8);
	}
}
