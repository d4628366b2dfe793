package com.youdao.fr.ui.split_sentence

/**
 * Removes emoji (pictographs, dingbats, flags, their joiners and variation selectors), which can't
 * be read aloud and break the word split.
 */
class WordContainEmojiSymbol : SentenceOptimizeStrategy {
    override fun optimize(sentence: String): String {
        val builder = StringBuilder(sentence.length)
        var i = 0
        while (i < sentence.length) {
            val codePoint = sentence.codePointAt(i)
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        return builder.toString()
    }

    private fun isEmoji(codePoint: Int): Boolean {
        return codePoint in 0x1F000..0x1FAFF ||
            codePoint in 0x2600..0x27BF ||
            codePoint in 0x2B00..0x2BFF ||
            codePoint in 0xFE00..0xFE0F ||
            codePoint == 0x200D ||
            codePoint in 0xE0020..0xE007F
    }
}
