/*
 * URL format templates for word paraphrase lookups, online and test, filled with word and type.
 */
package com.youdao.fr.service

class Constants {
    companion object {
        const val WORD_PARAPHRASE_URL_ONLINE = "https://dict.example/dictserver/read/word?word=%s&type=%s"
        const val WORD_PARAPHRASE_URL_TEST = "https://dict-test.example/dictserver/read/word?word=%s&type=%s"
    }
}
