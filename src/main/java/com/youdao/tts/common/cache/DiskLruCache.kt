/*
 * An in-memory map of entries, in order of use, mirrors the files, and size is the sum of their
 * committed lengths. edit hands out one Editor per key; the editor writes .tmp files, and commit
 * or abort goes through completeEdit, which renames or deletes them, updates size and trims. get
 * and getCleanFile only see entries that have committed at least once. open creates the directory,
 * runs load to rebuild the entries from disk and trims before returning; every public cache method
 * but close throws once close has run.
 */
package com.youdao.tts.common.cache

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

/**
 * A size-bounded file cache in one directory. Each entry is `valueCount` files named
 * `<key>.<index>`; an edit writes `<key>.<index>.tmp` files that commit renames into place. The
 * least recently used entries are deleted once the total size passes maxSize. The order of use is
 * rebuilt from the files' modification times when the cache is opened.
 */
class DiskLruCache private constructor(
    private val directory: File,
    private val appVersion: Int,
    private val valueCount: Int,
    private val maxSize: Long
) {
    /**
     * accessOrder true: each get or put moves the key to the end, so iteration starts at the least
     * recently used entry, which trimToSize deletes first.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    /**
     * Counts only committed files, never .tmp files.
     */
    private var size = 0L
    private var closed = false

    internal inner class Entry(val key: String) {
        val lengths = LongArray(valueCount)
        /**
         * True once any edit has committed; an entry created by edit stays unreadable until then.
         */
        var readable = false
        /**
         * At most one editor per entry: edit returns null while this is set, and remove and
         * trimToSize leave the entry alone.
         */
        var currentEditor: Editor? = null

        fun cleanFile(i: Int) = File(directory, "$key.$i")
        fun dirtyFile(i: Int) = File(directory, "$key.$i.tmp")
    }

    inner class Editor internal constructor(internal val entry: Entry) {
        private var done = false

        /** A stream that replaces value [index]. */
        @Throws(IOException::class)
        fun newOutputStream(index: Int): OutputStream {
            synchronized(this@DiskLruCache) {
                // Throws IllegalStateException after commit or abort, or once another editor owns
                // the entry.
                check(!done && entry.currentEditor == this)
                return FileOutputStream(entry.dirtyFile(index))
            }
        }

        /** Value [index] opened for reading and writing in place; it starts as the committed value. */
        @Throws(IOException::class)
        fun newRandomAccessFile(index: Int): RandomAccessFile {
            synchronized(this@DiskLruCache) {
                check(!done && entry.currentEditor == this)
                val dirty = entry.dirtyFile(index)
                val clean = entry.cleanFile(index)
                // Copying only when no .tmp exists keeps earlier writes of this same edit;
                // starting from the clean file lets a partial rewrite keep the rest of the
                // committed bytes.
                if (!dirty.exists() && clean.exists()) {
                    clean.copyTo(dirty, overwrite = true)
                }
                return RandomAccessFile(dirty, "rw")
            }
        }

        @Throws(IOException::class)
        fun commit() {
            // On a first commit that lacks a value, completeEdit aborts this editor itself and
            // throws IllegalStateException.
            completeEdit(this, entry, true)
            done = true
        }

        @Throws(IOException::class)
        fun abort() {
            // A second abort, or an abort after commit, does nothing, so close can call it on any
            // open editor.
            if (!done) {
                completeEdit(this, entry, false)
                done = true
            }
        }
    }

    inner class Snapshot internal constructor(private val files: Array<File>) {
        @Throws(FileNotFoundException::class)
        fun getInputStream(index: Int): InputStream = FileInputStream(files[index])
    }

    @Synchronized
    @Throws(IOException::class)
    fun edit(key: String): Editor? {
        checkNotClosed()
        val entry = entries.getOrPut(key) { Entry(key) }
        // Another edit is in progress: null is returned at once instead of waiting.
        if (entry.currentEditor != null) {
            return null
        }
        val editor = Editor(entry)
        entry.currentEditor = editor
        return editor
    }

    @Synchronized
    @Throws(IOException::class)
    operator fun get(key: String): Snapshot? {
        checkNotClosed()
        // The lookup also marks the key as most recently used.
        val entry = entries[key] ?: return null
        if (!entry.readable) {
            return null
        }
        val files = Array(valueCount) { entry.cleanFile(it) }
        // A missing file makes the whole entry unreadable here, though it stays in the map.
        if (files.any { !it.exists() }) {
            return null
        }
        return Snapshot(files)
    }

    /** The path of value 0 of a committed entry, or null. */
    @Synchronized
    @Throws(IOException::class)
    fun getCleanFile(key: String): String? {
        checkNotClosed()
        val entry = entries[key] ?: return null
        if (!entry.readable) {
            return null
        }
        val file = entry.cleanFile(0)
        return if (file.exists()) file.absolutePath else null
    }

    @Synchronized
    @Throws(IOException::class)
    fun remove(key: String): Boolean {
        checkNotClosed()
        val entry = entries[key] ?: return false
        // An entry under edit cannot be removed; false, as for an unknown key.
        if (entry.currentEditor != null) {
            return false
        }
        for (i in 0 until valueCount) {
            val file = entry.cleanFile(i)
            if (file.exists() && !file.delete()) {
                throw IOException("failed to delete $file")
            }
            // The recorded length is subtracted even when the file was already gone.
            size -= entry.lengths[i]
            entry.lengths[i] = 0
        }
        entries.remove(key)
        return true
    }

    @Synchronized
    @Throws(IOException::class)
    fun flush() {
        checkNotClosed()
        trimToSize()
    }

    @Synchronized
    @Throws(IOException::class)
    fun close() {
        if (closed) {
            return
        }
        // Copied first because aborting a never-committed entry removes it from the map, which
        // would break iteration over entries.values.
        for (entry in ArrayList(entries.values)) {
            entry.currentEditor?.abort()
        }
        trimToSize()
        closed = true
    }

    @Synchronized
    private fun completeEdit(editor: Editor, entry: Entry, success: Boolean) {
        check(entry.currentEditor == editor)
        // A first commit must supply every value; a later commit may rewrite just some and keep
        // the other committed files.
        if (success && !entry.readable) {
            for (i in 0 until valueCount) {
                if (!entry.dirtyFile(i).exists()) {
                    editor.abort()
                    throw IllegalStateException("edit didn't create value $i")
                }
            }
        }
        for (i in 0 until valueCount) {
            val dirty = entry.dirtyFile(i)
            if (success) {
                if (dirty.exists()) {
                    val clean = entry.cleanFile(i)
                    // Deleting first means the rename does not rely on replacing an existing file.
                    clean.delete()
                    dirty.renameTo(clean)
                    val newLength = clean.length()
                    // Example: old length 100, new 150, size 1000 becomes 1050; a value this edit
                    // did not touch keeps its length and count.
                    size = size - entry.lengths[i] + newLength
                    entry.lengths[i] = newLength
                }
            } else {
                dirty.delete()
            }
        }
        entry.currentEditor = null
        // An aborted first edit leaves nothing readable, so the entry is dropped; an aborted later
        // edit keeps the previous committed values.
        if (entry.readable || success) {
            entry.readable = true
        } else {
            entries.remove(entry.key)
        }
        if (size > maxSize) {
            trimToSize()
        }
    }

    private fun trimToSize() {
        val iterator = entries.entries.iterator()
        // Example: maxSize 1000, size 1200 and the oldest entry holds 300 bytes: removing it
        // brings size to 900 and the loop stops.
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next().value
            // Entries under edit are skipped, so size can stay above maxSize when only they
            // remain.
            if (entry.currentEditor != null) {
                continue
            }
            for (i in 0 until valueCount) {
                entry.cleanFile(i).delete()
                size -= entry.lengths[i]
            }
            iterator.remove()
        }
    }

    private fun checkNotClosed() {
        check(!closed) { "cache is closed" }
    }

    private fun load() {
        val files = directory.listFiles() ?: return
        // Leftover .tmp files belong to edits that never committed and are discarded.
        files.filter { it.name.endsWith(".tmp") }.forEach { it.delete() }
        // Names are grouped by the part before the last dot, so "k.0" and "k.1" both fall under
        // key "k".
        val groups = files.filter { !it.name.endsWith(".tmp") && it.exists() }
            .groupBy { it.name.substringBeforeLast('.') }
        val loaded = groups.mapNotNull { (key, group) ->
            if (group.size != valueCount) {
                group.forEach { it.delete() }
                null
            } else {
                key to group
            }
        }.sortedBy { (_, group) -> group.maxOf { it.lastModified() } }
        for ((key, group) in loaded) {
            val entry = Entry(key)
            entry.readable = true
            for (file in group) {
                // A suffix that is not a number, or is out of range, is skipped and its length is
                // not counted.
                val index = file.name.substringAfterLast('.').toIntOrNull() ?: continue
                if (index in 0 until valueCount) {
                    entry.lengths[index] = file.length()
                    size += file.length()
                }
            }
            entries[key] = entry
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskLruCache {
            require(maxSize > 0) { "maxSize <= 0" }
            require(valueCount > 0) { "valueCount <= 0" }
            if (!directory.exists() && !directory.mkdirs()) {
                throw IOException("can't create $directory")
            }
            val cache = DiskLruCache(directory, appVersion, valueCount, maxSize)
            cache.load()
            // Trims at once in case the files on disk exceed maxSize, for example when opened with
            // a smaller maxSize than before.
            cache.trimToSize()
            return cache
        }
    }
}
