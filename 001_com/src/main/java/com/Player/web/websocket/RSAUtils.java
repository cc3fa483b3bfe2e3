package com.Player.web.websocket;

import android.util.Base64;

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
 * joined; the result is Base64 without line breaks. The SDK's own 2048-bit key pair below is used
 * for the device list kept on the phone and for requests sent with ClientCore.needEncryp: text is
 * encrypted with the public key and read back with the private key, so a server that holds the
 * same pair decrypts a request with the private key and encrypts its reply with the public key.
 */
public class RSAUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	private static final String PUBLIC_KEY =
			"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvMJCDAVOsg0dEHpoo0eCTYN4gN5g9OKvQGV7kNV6+kPE3m7K8qCi"
			+ "bYUSe9PDRFsrIMObga16F9nxiCfJUtEk7z257rmGpvnHAMas9pdO+0uk4p/kYqDF2Q81Asa8PelQG7MQlc+kPyKvxipV1aTb"
			+ "wfAuUkPJpf+bZcODVP6tQQwtso3h2ltrmwOAhTYxIWoCgjrbhu2Z6a+DEyt1F1t5jBR0Imeb84v0zELvDQffEOLnHeMCmPYk"
			+ "TtRPnF58meXxKgBKMFHUfEhZPSgJG/ZZbfz4zxAZQ2Quz5CEmXEVL0yFZP7fG6/A0j2FKIZVKbjh2JRQrgQi4DXpquEeioxs"
			+ "UQIDAQAB";

	private static final String PRIVATE_KEY =
			"MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQC8wkIMBU6yDR0QemijR4JNg3iA3mD04q9AZXuQ1Xr6Q8Te"
			+ "bsryoKJthRJ708NEWysgw5uBrXoX2fGIJ8lS0STvPbnuuYam+ccAxqz2l077S6Tin+RioMXZDzUCxrw96VAbsxCVz6Q/Iq/G"
			+ "KlXVpNvB8C5SQ8ml/5tlw4NU/q1BDC2yjeHaW2ubA4CFNjEhagKCOtuG7Znpr4MTK3UXW3mMFHQiZ5vzi/TMQu8NB98Q4ucd"
			+ "4wKY9iRO1E+cXnyZ5fEqAEowUdR8SFk9KAkb9llt/PjPEBlDZC7PkISZcRUvTIVk/t8br8DSPYUohlUpuOHYlFCuBCLgNemq"
			+ "4R6KjGxRAgMBAAECggEABbzB1Su0IKVVZNLTq2LZCxIb747S056wRPzQrK5QdprouPoVIRrQ1RNeZHUjUkiTHwPTDjX/qAnv"
			+ "1XugGuxQexUdOaxZ82lUKyneyAABXpIGCP1jK7xHRzm3GsZ/okIdNTpUHrmY/HJJdXSD92Jza4mpXsbAslL6njU7ILI9AeUX"
			+ "gMBA92MDeiTF5XFjgndhoW5duytCFI8a17DIxYRpq5JuYtgpfw5dhtrI/LFGSheGLXFoHWYDNn/UagJkqYT0ZPp0WlXOXauJ"
			+ "GzdJKh45TXQgXtW9aVP0ohyfjlSOtrAMGExEOmCTa59DgmC+auNMI64vL0F1wDknebqu6TnKIQKBgQDgcqyWLW3cMWWQlxgi"
			+ "yfjJdI280nXp2feGJWyaHe45SVel9b6XRYQXO+X3eZAWxvlKNwGcfxzBnCqibJI4FAza32jNhN/jCru6ak2A+3sfe+CwqC2b"
			+ "8rEF0rIsa3c3r+bW5pYWcD6di7yjmQdH+g42FeipxON+Ezq6mo5k0Kv3dwKBgQDXSzh25wTWt7ipu9TwB+f1F/UyCrOr+PKq"
			+ "1aICQsjbgfQSYUfRX+l2FPMXg8FsWqSx2pi3ebRLf+Tuv+MOjuSqF1WER3DTLnpFic6o2JeS6z59O7CYKnvnb9sLuD4ZvT5B"
			+ "eDG2VoT0eIk3tgSamVeE0tJaIZdC6ei3bqHO0Ge8dwKBgDQPRSq8NMwrBPTJpwaCtFr91tZiNolcTkZmLc99e8D72wGag2+Q"
			+ "5zeAZDHHl31A/5eQNKZ48VGTCGyOJEgvll+6DBQHauq9lZeCiqGNMxy1XgN7rsCKRTcljMAy2P8opLFZ4JwpwsxGGiYUG5U9"
			+ "UciHwmSGT4HxseCQctC9efW3AoGAaaDUMTIjI528Ejq/vIyEd7GrcUPi5ysbFEoAVI+jsF7P+vyTmdwu1OpuYkkYaysFxuTz"
			+ "LIGfvbMgBStMIWZmNjWAlYffiR0yjE+SfzDVHRYh8JuKhv3BEMnGdLeOcF5y3vgzm7xTOwawfA7nr1owoFA3OFVmu0O8E9NJ"
			+ "vAhv/P0CgYB1tADMwf+rksqTIye6ctOYaW7UOdQ4iw6ZW7Y8mdWcZoeAKLvGL00PONaHj+r6gIHrsLOr4LRZZ1e/xvKvOA8L"
			+ "w/GP6dDDiAerAe6H+J5NbJBosW4HUFlLT4Mt39x/gJottJ+G+us4XRed/XpYFU7bG9ygxT0JpHhvo9eOVUC6RQ==";

	/** Request text to send encrypted: the SDK public key. */
	public static String NetDataEncryptWithRSA(String data) throws Exception {
		return encrypt(data, publicKey(PUBLIC_KEY));
	}

	/** Encrypted reply text back to JSON: the SDK private key. */
	public static String NetDataDecryptWithRSA(String data) throws Exception {
		return decrypt(data, privateKey(PRIVATE_KEY));
	}

	/** Data to keep on the phone: the SDK public key. */
	public static String localDataEncryptWithRSA(String data) throws Exception {
		return encrypt(data, publicKey(PUBLIC_KEY));
	}

	/**
	 * Data for a receiver that gave its own public key (Base64 X.509; PEM armour lines and line
	 * breaks are dropped).
	 */
	public static String localDataEncryptWithRSA(String data, String publicKey) throws Exception {
		return encrypt(data, publicKey(publicKey));
	}

	/** Data kept on the phone back to text: the SDK private key. */
	public static String localDataDecryptWithRSA(String data) throws Exception {
		return decrypt(data, privateKey(PRIVATE_KEY));
	}

	private static PublicKey publicKey(String base64) throws Exception {
		String text = base64.replaceAll("-----[^-]*-----", "").replaceAll("\\s", "");
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(text, Base64.DEFAULT)));
	}

	private static PrivateKey privateKey(String base64) throws Exception {
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
	}

	private static String encrypt(String data, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] plain = data.getBytes(UTF8);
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
		int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < encrypted.length; offset += block) {
			out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
		}
		return new String(out.toByteArray(), UTF8);
	}
}
