/*
 * Describes one tab by its title, book id, fragment tag and fragment class.
 */
package com.youdao.pandabook.model

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

data class BookInfoTabInfo(
    val title: String, val bookId: Long,
    val fragmentTag: String,
    val clazz: Class<out Fragment>
) {

    /**
     * Builds a new Bundle on each read, holding only bookId under the key book_id.
     */
    val bundle: Bundle
        get() = bundleOf().apply {
            putLong("book_id", bookId)
        }
}
