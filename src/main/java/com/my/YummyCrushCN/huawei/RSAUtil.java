package com.my.YummyCrushCN.huawei;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

// SHA256withRSA signs of the game, and checks of the service's signs; keys and signs in Base64
public class RSAUtil
{
	private static final String ALGORITHM = "SHA256withRSA";

	public static String sha256WithRsa(byte[] data, String privateKey) throws Exception {
		Signature signature = Signature.getInstance(ALGORITHM);
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
		signature.update(data);
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}

	// null when it can't sign
	public static String sign(String content, String privateKey) {
		try {
			return sha256WithRsa(content.getBytes("UTF-8"), privateKey);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
		Signature signature = Signature.getInstance(ALGORITHM);
		signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
		signature.update(data);
		return signature.verify(Base64.decode(sign, Base64.DEFAULT));
	}

	// false when the sign doesn't verify or can't be read
	public static boolean doCheck(String content, String sign, String publicKey) {
		try {
			return verify(content.getBytes("UTF-8"), publicKey, sign);
		} catch (Exception e) {
			return false;
		}
	}
}
