package com.youdao.oralloginsdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption with a key derived from a password by PBKDF2.
 * A new salt and IV are generated for each encryption and handed to the
 * IIvAndSaltHelper, which has to provide them again for decryption.
 */
public class AdvancedAESer {
	public static class Builder {
		private IIvAndSaltHelper helper;

		public Builder(IIvAndSaltHelper helper) {
			this.helper = helper;
		}

		public AdvancedAESer build() {
			return helper == null ? null : new AdvancedAESer(helper);
		}
	}

	/**
	 * Stores and provides the salt and IV, both as hex strings.
	 */
	public interface IIvAndSaltHelper {
		/**
		 * Returns the salt last saved through onSaveSalt().
		 */
		String onProvideSalt();

		void onSaveSalt(String saltHex);
		/**
		 * Returns the IV last saved through onSaveIv().
		 */
		String onProvideIv();

		void onSaveIv(String ivHex);
	}

	private IIvAndSaltHelper helper;

	private static final int KEY_SIZE = 32;
	// Initialization vector must be 16 bytes for AES
	private static final int IV_SIZE = 16;


	private AdvancedAESer(IIvAndSaltHelper helper) {
		this.helper = helper;
	}

	private SecretKey deriveKeySecurely(final String password, final int keySizeInBytes, boolean encryt) {
		final PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), retrieveSalt(encryt), 100/*iterationCount*/, keySizeInBytes * 8/*keySize*/);
		try {
			final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			final SecretKey generatedKey = keyFactory.generateSecret(keySpec);
			return new SecretKeySpec(generatedKey.getEncoded(), "AES");
		} catch (Exception e) {
			throw new RuntimeException("Deal with exceptions properly!", e);
		}
	}

	// Generates a new salt when encrypting, otherwise reads the saved one.
	private byte[] retrieveSalt(boolean encrypt) {
		byte[] salt = new byte[KEY_SIZE];

		if (encrypt) {
			generateSalt(salt);
		} else {
			salt = HexEncoder.toByte(helper.onProvideSalt());
		}

		return salt;
	}

	private void generateSalt(byte[] salt) {
		SecureRandom random = new SecureRandom();
		random.nextBytes(salt);
		helper.onSaveSalt(HexEncoder.toHex(salt));
	}

	// Generates a new IV when encrypting, otherwise reads the saved one.
	private byte[] retrieveIv(boolean encrypt) {
		byte[] iv = new byte[IV_SIZE];

		if (encrypt) {
			generateIv(iv);
		} else {
			iv = HexEncoder.toByte(helper.onProvideIv());
		}

		return iv;
	}


	private void generateIv(byte[] iv) {
		SecureRandom random = new SecureRandom();
		random.nextBytes(iv);
		helper.onSaveIv(HexEncoder.toHex(iv));
	}

	private byte[] encryptOrDecrypt(byte[] data, SecretKey secretKey, byte[] iv, boolean encrypt) {
		try {
			final Cipher cipher;
			cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
			final IvParameterSpec ivParams = new IvParameterSpec(iv);
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey,
					ivParams);
			final byte[] encryptedBytes = cipher.doFinal(data);
			return encryptedBytes;
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("This is unconceivable!", e);
		}
	}

	private byte[] encryptData(byte[] dataToEncrypt, byte[] iv, SecretKey secretKey) {
		return encryptOrDecrypt(dataToEncrypt, secretKey, iv, true);
	}

	private byte[] decryptData(byte[] dataToDecrypt, byte[] iv, SecretKey secretKey) {
		return encryptOrDecrypt(dataToDecrypt, secretKey, iv, false);
	}

	public String simpleEncryptData(String dataToEncrypt, String key) {
		String result = null;
		try {
			SecretKey secretKey = deriveKeySecurely(key, KEY_SIZE, true);
			byte[] encryptedData = encryptData(dataToEncrypt.getBytes("UTF-8"), retrieveIv(true), secretKey);
			result = HexEncoder.toHex(encryptedData);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * If 'key' is not the same as that in encoding phase, decryption fails.
	 */
	public String simpleDecryptData(String dataToDecrypt, String key) {
		SecretKey secretKey = deriveKeySecurely(key, KEY_SIZE, false);
		// First decrypt the data...
		final byte[] decryptedData = decryptData(HexEncoder.toByte(dataToDecrypt), retrieveIv(false), secretKey);
		String result = null;
		try {
			result = new String(decryptedData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static class HexEncoder {
		private static final String HEX = "0123456789ABCDEF";

		public static String toHex(String txt) {
			return toHex(txt.getBytes());
		}

		public static String fromHex(String hex) {
			return new String(toByte(hex));
		}

		public static byte[] toByte(String hexString) {
			int len = hexString.length() / 2;
			byte[] result = new byte[len];
			for (int i = 0; i < len; i++)
				result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
			return result;
		}

		public static String toHex(byte[] buf) {
			if (buf == null)
				return "";
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				appendHex(result, buf[i]);
			}
			return result.toString();
		}

		public static void appendHex(StringBuffer sb, byte b) {
			sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
		}
	}
}
