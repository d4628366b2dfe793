/*
 * Writes a RIFF/WAVE header field by field to an output stream, and later patches its two length
 * fields in a RandomAccessFile once the data length is known. With four-character IDs the header
 * is 44 bytes, which puts the fixed offsets 4 and 40 in writeDataSize on the RIFF and data size
 * fields. The order of use is writeHeader before the samples and writeDataSize after them.
 * writeDataSize also closes the file.
 */
package com.youdao.tts.common.wav

import com.youdao.tts.common.log.KLog
import com.youdao.tts.common.util.AudioUtil

import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile

object WavFileWriter {
    /**
     * Any exception is logged and gives false. Bytes already written stay in the stream.
     */
    fun writeHeader(mOutputStream: OutputStream, header: WavFileHeader): Boolean {
        try {
            writeBytes(mOutputStream, header.mChunkID)
            // Numeric fields take exactly 4 bytes for ints or 2 bytes for shorts from the arrays
            // AudioUtil returns.
            mOutputStream.write(AudioUtil.intToByteArray(header.mChunkSize), 0, 4)
            writeBytes(mOutputStream, header.mFormat)
            writeBytes(mOutputStream, header.mSubChunk1ID)
            mOutputStream.write(AudioUtil.intToByteArray(header.mSubChunk1Size), 0, 4)
            mOutputStream.write(AudioUtil.shortToByteArray(header.mAudioFormat), 0, 2)
            mOutputStream.write(AudioUtil.shortToByteArray(header.mNumChannel), 0, 2)
            mOutputStream.write(AudioUtil.intToByteArray(header.mSampleRate), 0, 4)
            mOutputStream.write(AudioUtil.intToByteArray(header.mByteRate), 0, 4)
            mOutputStream.write(AudioUtil.shortToByteArray(header.mBlockAlign), 0, 2)
            mOutputStream.write(AudioUtil.shortToByteArray(header.mBitsPerSample), 0, 2)
            writeBytes(mOutputStream, header.mSubChunk2ID)
            mOutputStream.write(AudioUtil.intToByteArray(header.mSubChunk2Size), 0, 4)
        } catch (e: Exception) {
            KLog.e(e.message)
            return false
        }
        return true
    }

    fun writeDataSize(wavFile: RandomAccessFile, mDataSize: Int): Boolean {
        try {
            wavFile.seek(4)
            // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the
            // data. For 1000 data bytes it is 1036.
            wavFile.write(AudioUtil.intToByteArray(36 + mDataSize), 0, 4)

            // Offset 40 follows the "data" ID at 36 and holds the raw sample byte count.
            wavFile.seek(40)
            wavFile.write(AudioUtil.intToByteArray(mDataSize), 0, 4)
            // The file is closed only on success, so the caller must not write to it afterwards.
            wavFile.close()
        } catch (e: FileNotFoundException) {
            KLog.e(e.message)
            return false
        } catch (e: IOException) {
            KLog.e(e.message)
            return false
        }
        return true
    }

    @Throws(IOException::class)
    private fun writeBytes(outputStream: OutputStream, s: String) {
        val chars = s.toCharArray()
        val size = chars.size
        for (i in 0 until size) {
            // Each char is cut to its low 8 bits, so only single-byte characters such as ASCII
            // tags are written faithfully.
            outputStream.write(chars[i].toInt().toByte().toInt())
        }
    }

}
