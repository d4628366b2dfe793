/*
 * Computes MD5 digests of strings, byte arrays and file contents, each rendered as text by
 * HexDump.toHex. The string and byte-array paths rethrow failures as RuntimeException, while the
 * file path prints the error and returns null.
 */
package com.youdao.wisdom.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

	public static String getStringMD5(String str) {
		// Null, empty or whitespace-only input returns null rather than a digest.
		if (str == null || str.trim().length() < 1)
			return null;
		try {
			byte[] bz = str.getBytes("UTF-8");
			return getMD5(bz);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 取数据的md5校验码
	 */
	public static String getMD5(byte[] data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bs = md.digest(data);
			String s = HexDump.toHex(bs);
			return s;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static String getStreamMD5(String filepath) {
		String s = null;
		byte[] buffer = new byte[4096];
		int len;
		BufferedInputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new BufferedInputStream(new FileInputStream(filepath));
			// Reads the file in 4096-byte chunks; read returns -1 at end of file, which ends the
			// loop.
			while ((len = in.read(buffer)) > 0) {
				md.update(buffer, 0, len);
			}
			in.close();
			in = null;
			s = HexDump.toHex(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return s;
	}

}
