/*
 * Reads a dictionary file's header and first-level index from a stream, and second-level index
 * entries and definition blocks from an in-memory buffer. Ints and longs read from a DataInput are
 * byte-reversed, so the file holds them little-endian, while readInt on a byte array reads
 * big-endian. Strings end at a tab byte or carry a length prefix, and all are decoded with the
 * platform default charset. On failure the stream readers return a partial header or a null table.
 */
package com.youdao.dict;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DictFileReader {
    private static final byte SEPARATOR = (byte) '	';
    private static final int READ_CHUNK_SIZE = 8192;

    /**
     * Consumes bytes up to and including the tab and returns the text before it; if the stream
     * ends before a tab, readByte throws EOFException.
     */
    public static String readStringBySeparator(DataInput dataInput)
            throws IOException {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        byte value = dataInput.readByte();
        while (value != SEPARATOR) {
            byteOutputStream.write(value);
            value = dataInput.readByte();
        }
        String result = new String(byteOutputStream.toByteArray());
        return result;
    }

    public static String readStringBySeparator(byte[] membuffer, int[] position)
            throws Exception {
        int pos = position[0];
        // position[0] is an in/out cursor that ends one past the tab, and the returned string
        // excludes the tab; with no tab before the end, the index runs past the array and throws.
        while (membuffer[position[0]++] != SEPARATOR) {

        }
        return new String(membuffer, pos, position[0] - pos - 1);
    }

    public static int readInt(byte[] membuffer, int pos) {
        int v0 = membuffer[pos];
        int v1 = membuffer[pos + 1];
        int v2 = membuffer[pos + 2];
        int v3 = membuffer[pos + 3];
        return (((v0 & 0xFF) << 24) | ((v1 & 0xFF) << 16)
                | ((v2 & 0xFF) << 8) | (v3 & 0xFF));
    }

    public static String readString(DataInput dataInput) throws IOException {
        // The length is one signed byte, so a prefix above 127 reads as negative and is rejected.
        int length = dataInput.readByte();
        if (length < 0) {
            throw new IOException("invalid string length: " + length);
        }
        byte[] data = new byte[length];
        return readAscii(dataInput, length, data);
    }

    public static String readAscii(DataInput dataInput, int length,
                                   byte[] membuffer) throws IOException {
        dataInput.readFully(membuffer, 0, length);
        return new String(membuffer, 0, length);
    }

    public static String readLongString(DataInput dataInput) throws IOException {
        int length = readInt(dataInput);
        if (length < 0) {
            throw new IOException("invalid string length: " + length);
        }
        byte[] data = readBytes(dataInput, length);
        return new String(data, 0, length);
    }

    /**
     * Copies at most 8192 bytes at a time, so a large declared length needs no large array before
     * the data is read; a short stream makes readFully throw EOFException.
     */
    private static byte[] readBytes(DataInput dataInput, int length) throws IOException {
        int chunkSize = Math.min(length, READ_CHUNK_SIZE);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            dataInput.readFully(chunk, 0, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    public static long readLong(DataInput dataInput) throws IOException {
        // The first int is the low half and the second the high half, each byte-reversed, so the
        // eight bytes form one little-endian long; masking h keeps its sign out of the upper half.
        int h = dataInput.readInt();
        int l = dataInput.readInt();
        long longValue = (Integer.reverseBytes(l));
        longValue = (longValue << 32)
                | ((Integer.reverseBytes(h)) & 0xFFFFFFFFL);
        return longValue;
    }

    public static int readInt(DataInput dataInput) throws IOException {
        return Integer.reverseBytes(dataInput.readInt());
    }

    /**
     * Fields are read in fixed file order; an IOException partway through is only printed, and the
     * caller gets a header whose later fields keep their defaults.
     */
    public static DictHeader readHeader(DataInput dataInput) {
        DictHeader header = new DictHeader();
        try {
            header.type = DictFileReader.readLong(dataInput);
            header.id = (int) DictFileReader.readLong(dataInput);
            header.title = DictFileReader.readString(dataInput);
            header.content = DictFileReader.readLong(dataInput);
            header.num = DictFileReader.readLong(dataInput);
            header.size = DictFileReader.readInt(dataInput);
            header.more = DictFileReader.readLongString(dataInput);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Each entry is a tab-terminated word followed by five little-endian ints; any failure,
     * including a negative count, yields null rather than a partial table.
     */
    public static IndexL1[] readIndexL1Table(DataInput dataInput) {
        try {
            int l1TableSize = readInt(dataInput);
            if (l1TableSize < 0) {
                throw new IOException("invalid table size: " + l1TableSize);
            }
            List<IndexL1> idxL1List = new ArrayList<IndexL1>();

            for (int i = 0; i < l1TableSize; i++) {
                IndexL1 indexL1 = new IndexL1();
                String workName = readStringBySeparator(dataInput);
                indexL1.setWord(workName);
                indexL1.idxOffset = readInt(dataInput);
                indexL1.idxNum = readInt(dataInput);
                indexL1.idxLength = readInt(dataInput);
                indexL1.dataOffset = readInt(dataInput);
                indexL1.dataLength = readInt(dataInput);
                idxL1List.add(indexL1);
            }
            return idxL1List.toArray(new IndexL1[idxL1List.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IndexL2 readIndexL2(byte[] membuffer, int[] position) {
        IndexL2 indexL2 = new IndexL2();
        try {
            String workName = readStringBySeparator(membuffer, position);
            indexL2.setWord(workName);
            indexL2.offset = readInt(membuffer, position[0]);
            // Moves past the four bytes just read so the cursor points at the next entry.
            position[0] += 4;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indexL2;
    }

    public static DataBlock readDefinition(byte[] membuffer, int position) {

        DataBlock dataBlock = new DataBlock();

        int extraByte = DataBlock.parseExtraByte(membuffer, position);
        if (extraByte == -1) {
            return null;
        }
        // These checks keep the prefix and the text inside the buffer: for a prefix at p with
        // extraByte 1 and length 258, the buffer must hold at least p + 2 + 258 bytes, otherwise
        // null.
        if (position + extraByte >= membuffer.length) {
            return null;
        }
        dataBlock.length = DataBlock.parseDefinitionLength(membuffer,
                position, extraByte);
        if (dataBlock.length > membuffer.length - position - extraByte - 1) {
            return null;
        }
        dataBlock.definition = new String(membuffer, position + extraByte + 1,
                dataBlock.length);
        return dataBlock;
    }
}
