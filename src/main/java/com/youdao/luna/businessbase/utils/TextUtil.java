/*
 * Regex checks that decide whether text contains, or consists only of, ASCII, CJK ideographs,
 * pinyin letters or Latin letters, plus a cleaner that strips bracketed phonetic notation and
 * non-ASCII characters. Each method compiles its pattern on every call and needs non-null input.
 */
package com.youdao.luna.businessbase.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
    /**
     * 正则表达式 - 匹配字符是否包含英文字符
     *
     * @return true 英文字符
     */
    public static boolean containEnglish(CharSequence content) {
        // \p{ASCII} matches any code point from 0 to 127, so digits, spaces and punctuation also
        // count. For example, 你好1 returns true.
        Pattern pattern = Pattern.compile("\\p{ASCII}");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 包含中文
     */
    public static boolean containChinese(CharSequence content) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 正则表达式 - 匹配字符是否包含英文或者拼音
     *
     * @return true 英文或者拼音
     */
    public static boolean containEnglishOrPinyin(CharSequence content) {
        // True if any char is ASCII or one of the listed tone-marked or special pinyin letters.
        // The space in the class is already ASCII.
        Pattern pattern = Pattern.compile("[āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜüêɑ\ue7c7ńňɡ \\p{ASCII}]");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 正则表达式 - 匹配字符是否包含英文
     *
     * @return true 英文单词
     */
    public static boolean containEnglishAlphabet(CharSequence content) {
        // Only the 52 unaccented Latin letters count here; digits and punctuation do not.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(content);

        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断字符串是否全部是英文字符
     */
    public static boolean isEnglish(CharSequence content) {
        // matches() requires the whole input to be ASCII, and + requires at least one char, so an
        // empty string returns false.
        Pattern pattern = Pattern.compile("\\p{ASCII}+");
        Matcher matcher = pattern.matcher(content);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs three passes, each replacing a match with a space. First, a single letter or consonant
     * symbol wrapped in slashes or brackets, such as /θ/. Second, any slash- or bracket-wrapped
     * token holding a listed vowel symbol, so cat /kæt/ becomes cat followed by two spaces. Third,
     * the negated class lists only ASCII characters, so every remaining non-ASCII char becomes a
     * space; for example, 你好ok becomes two spaces then ok.
     */
    public static String filterNonEnglishAndPhonetic(String content) {
        return content.replaceAll("[/\\[]([a-zA-Z]|θ|ð|ʃ|ʒ|ŋ)[/\\]]", " ")
                .replaceAll("[/\\[][^/\\s\\[]*(i:|ɪ|e|æ|ɜ:|ə|∧|ʌ|α:|ɔ:|ɔ|ɒ|u:|ʊ|aɪ|eɪ|aʊ|əʊ|ɔɪ|ɪə|eə|ʊə|iː|i|ɜː|αː|ɔː|uː|u|ɑː|ɑ:|a|a:|aː|o|\\^)[^/\\s+\\]]*[/\\]]", " ")//phonetic
                .replaceAll("[^(\\p{ASCII}+)]", " ");
    }
}
