/*
 * Parses the first-level index from an in-memory copy of a stream section: a 4-byte little-endian
 * entry count, then per entry a word ended by SEPARATOR and five little-endian ints. Any error is
 * printed and null is returned.
 */
package com.youdao.dict;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

public class DictRamReader {
	private static final byte SEPARATOR = 9;

	/**
	 * Consumes the separator without returning it; running out of data first throws EOFException.
	 * The bytes become a String in the platform default charset.
	 */
	private static String readStringBySeparator(ByteArrayInputStream bais) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int b = bais.read();
		while ((byte) b != SEPARATOR) {
			if (b < 0)
				throw new EOFException("Separator not found.");
			baos.write((byte) b);
			b = bais.read();
		}
		
		return new String(baos.toByteArray());
	}
	
	private static int readInt(ByteArrayInputStream bais) throws IOException {
		byte[] b = new byte[4];
		bais.read(b);
		return bytesToInt(b, 0);
	}
	/**
	 * Little-endian: b[offset] is the lowest byte, so {16, 0, 0, 0} gives 16 and {0, 1, 0, 0}
	 * gives 256.
	 */
	private static int bytesToInt(byte[] b, int offset) {
		return b[offset] & 0xff | (b[offset + 1] << 8) & 0xff00 | (b[offset + 2] << 16) & 0xff0000
				| (b[offset + 3] << 24) & 0xff000000;
	}
	
	public static IndexL1[] readIndexL1Table(DataInput in, int size) {
		try {
			byte[] buffer = new byte[size];
			// readFully takes exactly size bytes or throws, leaving the stream at the data after
			// the index.
			in.readFully(buffer, 0, size);
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			int indexL1Count = readInt(bais);
			// each entry holds at least a separator and five ints
			if (indexL1Count < 0 || indexL1Count > bais.available() / 21)
				throw new IOException("Index count out of range: " + indexL1Count);
			IndexL1[] indexL1Table = new IndexL1[indexL1Count];
			for (int i = 0; i < indexL1Count; ++i) {
				indexL1Table[i] = new IndexL1();
				indexL1Table[i].setWord(readStringBySeparator(bais));
				indexL1Table[i].idxOffset = readInt(bais);
				indexL1Table[i].idxNum = readInt(bais);
				indexL1Table[i].idxLength = readInt(bais);
				indexL1Table[i].dataOffset = readInt(bais);
				indexL1Table[i].dataLength = readInt(bais);
			}
			return indexL1Table;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
