package com.cryptlib.tool;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import stubs.CloudServer;

/**
 * Stands in for the vendor's crypto library that RSAUtils2 finds by name. encryptRSAForBase64
 * encrypts with RSA/ECB/PKCS1Padding in blocks of (key bytes - 11) and gives Base64: under the key
 * given (Base64 X.509), or with an empty key under the key the method names; it knows
 * "GetCloudServiceDataRsaPublicKey", the cloud service's key, which is the cloud stand-in's
 * (CloudServer.PUBLIC_KEY). Any other name throws.
 */
public class ESEncAndDecTool {
	private static final ESEncAndDecTool instance = new ESEncAndDecTool();

	public static ESEncAndDecTool getInstance() {
		return instance;
	}

	public String encryptRSAForBase64(String method, String key, String msg) throws Exception {
		if (key == null || key.isEmpty()) {
			if (!"GetCloudServiceDataRsaPublicKey".equals(method))
				throw new IllegalArgumentException("no key named " + method);
			key = CloudServer.PUBLIC_KEY;
		}
		PublicKey publicKey = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] plain = msg.getBytes("UTF-8");
		int block = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < plain.length; offset += block)
			out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
