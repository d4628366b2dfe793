/*
 * Writes a small dictionary file in the layout the parser reads: a little-endian header, a block
 * table keyed by each block's first word, and zlib-compressed index and definition data for each
 * block. It then loads the folder through the manager singleton and queries the file by name.
 * Lookups must find words in either block and match regardless of case. They must return null for
 * an absent word, for a word that sorts before the first block, and for a file that was not
 * loaded.
 */
package com.youdao.dict

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.Deflater

class DictParserManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The header and table numbers are little-endian, which is why these helpers set the byte
     * order.
     */
    private fun ByteArrayOutputStream.le(v: Int) = write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array())
    private fun ByteArrayOutputStream.le8(v: Long) = write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array())

    /**
     * Deflater's default output is zlib-wrapped, and the loop drains it 256 bytes at a time until
     * finished() is true.
     */
    private fun zip(bytes: ByteArray): ByteArray {
        val deflater = Deflater().apply { setInput(bytes); finish() }
        val out = ByteArrayOutputStream()
        val buf = ByteArray(256)
        while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf))
        return out.toByteArray()
    }

    /** One block: its word index (word, tab, big-endian offset) and its definitions (length byte, text), both zipped. */
    private fun block(entries: List<Pair<String, String>>): Pair<ByteArray, ByteArray> {
        val index = ByteArrayOutputStream()
        val data = ByteArrayOutputStream()
        for ((word, definition) in entries) {
            index.write("$word\t".toByteArray())
            // ByteBuffer defaults to big-endian, so index offsets use the opposite byte order from
            // the header and table; the value is where this entry's length byte starts in the
            // uncompressed definitions.
            index.write(ByteBuffer.allocate(4).putInt(data.size()).array())
            // The length is a single byte and counts chars, which equals the byte count for ASCII
            // text like the definitions here.
            data.write(definition.length)
            data.write(definition.toByteArray())
        }
        return zip(index.toByteArray()) to zip(data.toByteArray())
    }

    private fun writeDict(file: File, blocks: List<List<Pair<String, String>>>) {
        val header = ByteArrayOutputStream().apply {
            // The header adds up to 8+8+1+2+8+8+4+4 = 43 bytes.
            le8(0); le8(7301); write(2); write("ec".toByteArray()); le8(0); le8(4); le(0); le(0)
        }
        val parts = blocks.map { block(it) }
        // Four bytes for the block count, plus, per block, the first word, a tab and five 4-byte
        // fields; for "apple" and "melon" that is 4+26+26 = 56.
        val tableSize = 4 + blocks.sumOf { it[0].first.length + 1 + 20 }
        val table = ByteArrayOutputStream().apply { le(blocks.size) }
        val body = ByteArrayOutputStream()
        // The first block's index therefore starts at 43+56 = 99.
        var offset = header.size() + tableSize
        blocks.forEachIndexed { i, entries ->
            val (index, data) = parts[i]
            table.write("${entries[0].first}\t".toByteArray())
            // Each table row holds the index offset, the entry count, the index size, the data
            // offset (just past the index) and the data size.
            table.le(offset); table.le(entries.size); table.le(index.size)
            table.le(offset + index.size); table.le(data.size)
            body.write(index); body.write(data)
            offset += index.size + data.size
        }
        // The order header, table, body is what the offsets counted above assume.
        file.writeBytes(header.toByteArray() + table.toByteArray() + body.toByteArray())
    }

    @Test
    fun findsEntriesAcrossBlocksAndSuggestsByPrefix() {
        writeDict(File(folder.root, "ec.dat"), listOf(
            listOf("apple" to "a fruit", "banana" to "a long fruit"),
            listOf("melon" to "a big fruit", "pear" to "a soft fruit")))
        val manager = DictParserManager.getInstance()
        manager.init(folder.root.absolutePath)

        assertEquals("a long fruit", manager.query("ec.dat", "banana"))
        assertEquals("a soft fruit", manager.query("ec.dat", "pear"))
        // Upper-case input still finds the lower-case entry.
        assertEquals("a big fruit", manager.query("ec.dat", "MELON"))
        assertNull(manager.query("ec.dat", "cherry"))
        // The word sorts before "apple", the first block's key, so no block can hold it.
        assertNull(manager.query("ec.dat", "aardvark"))
        assertNull(manager.query("other.dat", "pear"))
        // A word at the head of its block's definitions is suggested bare; others carry their text.
        assertEquals(listOf("melon"), manager.querySuggest("ec.dat", "me", 5))
        // In the second block, "melon" takes 1+11 = 12 bytes, so "pear" starts at offset 12 and is
        // suggested with its definition after a tab.
        assertEquals(listOf("pear\ta soft fruit"), manager.querySuggest("ec.dat", "pe", 5))
    }
}
