/*
 * Plain audio URL and text pair, with no word split or parcelling.
 */
package com.youdao.fr.ui.model

data class Sentence(
        val speechUrl: String,
        val speechContent: String
)
