/*
 * Shared helpers for inflating block data, undoing the position-based XOR, MD5 hex digests,
 * case-insensitive binary search over index arrays and reading tagged header values.
 */
package com.youdao.dict;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.Inflater;

public class Utils {
	public static final int BUFFER_SIZE = 1024;
	
	/**
	 * Returns an empty array on failure; zero output while more input or a dictionary is needed
	 * means truncated data, and throwing keeps the loop from spinning.
	 */
	public static byte[] decompress(byte[] data) {
		byte[] output = new byte[0];
		Inflater decompresser = new Inflater();
		decompresser.setInput(data);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[BUFFER_SIZE];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary()))
					throw new IOException("Incomplete compressed data.");
				baos.write(buf, 0, i);
			}
			output = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return output;
	}
	public static void decode(byte[] buffer,int size) {
		for (int i = 0; i < size; i++) {
			// Only the low 8 bits are applied, so byte 2 is XORed with 14; running decode twice
			// restores the input.
			buffer[i] ^= (i * 7) % 34967;
		}
	}
	public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
	/**
	 * 获取文件的MD5校验码
	 */
	public static String md5(File file) {
		MessageDigest messagedigest;
		String value = "";
		try {
			messagedigest = MessageDigest.getInstance("MD5");
			FileInputStream in = new FileInputStream(file);

			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				messagedigest.update(buffer, 0, len);
			}
			in.close();
			value = getHexString(messagedigest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}

	private static String getHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 255));
		}
		return sb.toString();
	}
	
	// if it returns a value >= 0, it is the index of the word, otherwise, it
		// is a hint value.
		public static int findWordIndex(final Object[] array, String word) {
			if (array == null)
				return -1;
			// A miss returns -(insertion point)-1, which -(index+2) turns into the entry just
			// before word: in [apple, banana, cherry], "bz" gives -3, then 1; a word before apple
			// gives -1.
			int index = Arrays.binarySearch(array, word);
			if (index < 0)
				index = -(index + 2);
			return index;
		}

		// find the first matched word in IndexL2[], which must exists.
		public static int findWordFirstMatchIndex(final IndexL2[] array, String word) {
			int index = findWordIndex(array, word);
			// Steps back over entries equal ignoring case, then forward one; for an absent word
			// the result is the insertion point, and -1 becomes 0.
			while (index >= 0 && word.equalsIgnoreCase(array[index].getWord()))
				--index;
			++index;
			return index;
		}

		// find the first word which match both word and isFirstWord.
		public static int findWordExactMatchIndex(final IndexL2[] array, String word,
				boolean isFirstWord) {
			int foundIndex = Arrays.binarySearch(array, word);
			if (foundIndex < 0)
				return -1;
			// Returns the first exact-case match in the case-insensitive run, or the next when
			// isFirstWord is false and it matches exactly; otherwise the search hit.
			int index = findWordFirstMatchIndex(array, word);
			if (index < 0)
				return -1;
			while (index < array.length
					&& array[index].getWord().compareToIgnoreCase(word) == 0) {
				if (array[index].getWord().equals(word)) {
					if (isFirstWord)
						return index;
					if (index + 1 < array.length
							&& array[index + 1].getWord().equals(word))
						return index + 1;
					else
						return index;
				}
				++index;
			}
			return foundIndex;
		}
		
		// 内部使用的实用方法
		public static String readStringValue(String str, String separator,
				String valueTag) {
			// separator is a regular expression; the last segment starting with valueTag wins, its
			// value starting one character after the tag, and no match gives an empty string.
			String[] values = str.split(separator);
			String value = "";
			for (String tValue : values) {
				if (tValue.startsWith(valueTag))
					value = tValue.substring(valueTag.length() + 1, tValue.length());
			}
			return value;
		}
}
