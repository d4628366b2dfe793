/*
 * Turns text into FRData for sentence display: raw text is stripped of HTML, passed through
 * WordContainEmojiSymbol, optionally cut at newlines and, for pieces over 200 characters, at
 * sentence-ending punctuation, and each piece is then tokenized. Sentences from a prepared
 * Sentence list skip cleanup and cutting and are only tokenized. Each FRSentence pairs a
 * pronunciation URL with its text and an ordered SplitWord list, and text with no word character
 * is dropped. When a piece has no usable URL, one is built for the online dictvoice endpoint from
 * the piece's own text.
 */
package com.youdao.fr.ui.split_sentence

import android.text.Html
import com.youdao.dict.module.bridge.pronounce.IndividuationConfig
import com.youdao.fr.ui.model.FRData
import com.youdao.fr.ui.model.FRSentence
import com.youdao.fr.ui.model.Sentence
import com.youdao.fr.ui.model.SplitWord
import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern

class FRDataBuilder {
    companion object {

        /**
         * Matches one ASCII word run plus an optional apostrophe suffix, so "don't" stays one
         * token; accented or CJK characters are not \w here and fall into the gaps between tokens.
         */
        private const val splitRegex = "(\\w+)('\\w+)?"
        /**
         * A run of newlines counts as one boundary, so "a\n\nb" gives only "a" and "b"; a leading
         * or trailing newline yields an empty piece that the English-content filter later removes.
         */
        private val SPLIT_SENTENCE_REGEX = Regex("\n+")
        private val ENGLISH_CONTENT_REGEX = Regex("\\w+")
        private const val ONLINE_PRONOUNCE_SENTENCE_URL = "http://dict.youdao.com/dictvoice?"
        private const val PRONOUNCE_TIMEOUT = 10_000
        private const val URLDECODED_SCHEME = "URLDECODED://"

        // todo::注意超过200个字符切割后部分特殊字符的语音，可以选择在书写语音的过程中更加注意，或者统一优化处理，两种方式，且行且珍惜吧!!!
        private const val SINGLE_SENTENCE_MAX_CHAR_LENGTH = 200

        /**
         * 构造FRData
         */
        @JvmStatic
        fun buildSentenceFRData(type : String, individuationConfig : IndividuationConfig?,
                                source : String,
                                speechUrl: String?, sentence: String, defaultShowIndex: Int = 0, needSplit: Boolean): FRData {
            // Whether the text is split depends on needSplit; individuationConfig, source and
            // defaultShowIndex go to FRData unchanged.
            return FRData(buildSentenceFRSentenceList(speechUrl, sentence, needSplit), type, individuationConfig, source, defaultShowIndex)
        }

        /**
         * 靠句库数据构造的FRSentence
         */
        @JvmStatic
        fun buildSentenceFRData(type : String, source: String,
                                defaultShowIndex: Int = 0, sentences: List<Sentence>): FRData {
            // Library sentences arrive already separated, so no HTML or length handling is applied
            // and individuationConfig is always null.
            return FRData(buildSentenceFRSentenceList(sentences), type, null, source, defaultShowIndex)
        }

        /**
         * A sentence's own speechUrl is kept unless it is null or empty, in which case a TTS URL
         * is built from speechContent.
         */
        private fun buildSentenceFRSentenceList(sentences: List<Sentence>): List<FRSentence> {
            return sentences
                    .filter {
                        it.speechContent.contains(ENGLISH_CONTENT_REGEX)
                    }
                    .map {
                        // clientIndex numbers every piece, words and gaps alike, from 0, while
                        // splitIndex counts only words and becomes their serverIndex; "Hi, you!"
                        // gives "Hi" (client 0, server 0), ", " (1), "you" (2, server 1), "!" (3).
                        val splitWords = mutableListOf<SplitWord>()
                        val pattern = Pattern.compile(splitRegex)
                        var sentenceSpeech: String = it.speechContent
                        var clientIndex = 0
                        var splitIndex = 0
                        var speechUrl: String = it.speechUrl
                        if (speechUrl.isNullOrEmpty()) {
                            speechUrl = buildTTSSpeechUrl(sentenceSpeech)
                        }
                        // 逐个取出单词，单词前的其余字符单独成段
                        while (true) {
                            // A fresh matcher on the shortened remainder means find always returns
                            // the first word left; the loop ends once no word character remains.
                            val matcher: Matcher? = pattern.matcher(sentenceSpeech)
                            if (matcher == null || !matcher.find()) break
                            matcher.run {
                                if (this.start() == 0) {
                                    splitWords.add(SplitWord(sentenceSpeech.substring(0, this.end()), serverIndex = splitIndex).apply {
                                        this.clientIndex = clientIndex++
                                    })
                                    ++splitIndex
                                } else {
                                    splitWords.add(SplitWord(sentenceSpeech.substring(0, this.start())).apply {
                                        this.clientIndex = clientIndex++
                                    })
                                    splitWords.add(SplitWord(sentenceSpeech.substring(this.start(), this.end()), serverIndex = splitIndex).apply {
                                        this.clientIndex = clientIndex++
                                    })
                                    ++splitIndex
                                }
                                // Each match consumes at least one word character, so cutting at
                                // its end guarantees the loop progresses.
                                sentenceSpeech = sentenceSpeech.substring(this.end(), sentenceSpeech.length)
                            }
                        }
                        if (sentenceSpeech.isNotEmpty()) {
                            // After the last post-increment clientIndex already holds the next
                            // free number, so the trailing gap takes it without incrementing.
                            splitWords.add(SplitWord(sentenceSpeech).apply { this.clientIndex = clientIndex })
                        }
                        FRSentence(speechUrl, it.speechContent, splitWords)
                    }
        }

        @JvmStatic
        private fun splitLengthGt200(sentence: String): MutableList<String> {
            // Matches a word character or space, a run of . ? or !, then one character that is not
            // a double quote; punctuation at the very end of the text or right before a quote does
            // not cut.
            val sentenceLengthGtNSplitRegex = Regex("([\\w ][\\.\\?!]+)[^\"]").toPattern()
            var sentenceLengthGt200SpeechContent = sentence
            val result = mutableListOf<String>()
            // 在句末标点处切分
            while (true) {
                val sentenceLengthGt200SpeechMatcher: Matcher? = sentenceLengthGtNSplitRegex.matcher(sentenceLengthGt200SpeechContent)
                if (sentenceLengthGt200SpeechMatcher == null || !sentenceLengthGt200SpeechMatcher.find()) break
                sentenceLengthGt200SpeechMatcher.run {
                    // Cutting at the end of group 1 keeps the punctuation in this piece and leaves
                    // the following character at the start of the next, so "Go now. Then stop."
                    // gives "Go now." and " Then stop.".
                    result.add(sentenceLengthGt200SpeechContent.substring(0, this.end(1)))
                    sentenceLengthGt200SpeechContent = sentenceLengthGt200SpeechContent.substring(this.end(1))
                }
            }

            // The tail after the last cut, or the whole text when nothing matched, becomes the
            // final piece.
            if (sentenceLengthGt200SpeechContent.isNotEmpty()) {
                result.add(sentenceLengthGt200SpeechContent)
            }
            return result
        }

        @JvmStatic
        fun buildSentenceFRSentenceList(
                speechUrl: String?,
                sentence: String, splitLongSentence: Boolean): List<FRSentence> {

            fun filterNoEnglishContent(): (String) -> Boolean {
                return {
                    it.contains(ENGLISH_CONTENT_REGEX)
                }
            }

            var splitSentences = mutableListOf<String>()

            val result = mutableListOf<FRSentence>()

            // Html.fromHtml drops markup and decodes entities so tags never reach the tokenizer or
            // the TTS URL.
            val sentenceSpeech = Html.fromHtml(sentence).toString()

            val legalSentenceSpeech = WordContainEmojiSymbol().optimize(sentenceSpeech)
            // 有换行符的,或者长度大于200个字符的才需要分句
            var needSplitSentence = (legalSentenceSpeech.contains(SPLIT_SENTENCE_REGEX) || legalSentenceSpeech.length > SINGLE_SENTENCE_MAX_CHAR_LENGTH) && splitLongSentence
            if (needSplitSentence) {
                splitSentences = SPLIT_SENTENCE_REGEX.split(legalSentenceSpeech).toMutableList()
                // Pieces of at most 200 characters pass unchanged, longer ones are cut by
                // splitLengthGt200, and flatMap keeps their order.
                splitSentences = splitSentences.flatMap { if (it.length <= SINGLE_SENTENCE_MAX_CHAR_LENGTH) mutableListOf(it) else splitLengthGt200(it) }.toMutableList()
            } else {
                splitSentences.add(legalSentenceSpeech)
            }
            // Drops empty pieces and those holding only punctuation or non-ASCII text.
            splitSentences = splitSentences.filter(filterNoEnglishContent()).toMutableList()

            splitSentences.forEach { str ->
                // 这里构造FRSentence的时候，要判断是否需要使用长句优先
                var pronounceSpeechUrl = if (speechUrl.isNullOrEmpty() || needSplitSentence) {
                    // Once the text is split, a supplied speechUrl is ignored and each piece gets
                    // a URL from its own text; without a split the supplied URL is used unless
                    // null or empty.
                    buildTTSSpeechUrl(str)
                } else {
                    speechUrl
                }

                val splitWords = mutableListOf<SplitWord>()
                // Same tokenizing as the Sentence-list path: alternating gap and word pieces,
                // consecutive clientIndex, serverIndex only on words.
                val pattern = Pattern.compile(splitRegex)
                var sentenceSpeech: String = str
                var clientIndex = 0
                var splitIndex = 0
                // 逐个取出单词，单词前的其余字符单独成段
                while (true) {
                    val matcher: Matcher? = pattern.matcher(sentenceSpeech)
                    if (matcher == null || !matcher.find()) break
                    matcher.run {
                        if (this.start() == 0) {
                            splitWords.add(SplitWord(sentenceSpeech.substring(0, this.end()), serverIndex = splitIndex).apply {
                                this.clientIndex = clientIndex++
                            })
                            ++splitIndex
                        } else {
                            splitWords.add(SplitWord(sentenceSpeech.substring(0, this.start())).apply {
                                this.clientIndex = clientIndex++
                            })
                            splitWords.add(SplitWord(sentenceSpeech.substring(this.start(), this.end()), serverIndex = splitIndex).apply {
                                this.clientIndex = clientIndex++
                            })
                            ++splitIndex
                        }
                        sentenceSpeech = sentenceSpeech.substring(this.end(), sentenceSpeech.length)
                    }
                }
                if (sentenceSpeech.isNotEmpty()) {
                    splitWords.add(SplitWord(sentenceSpeech).apply { this.clientIndex = clientIndex })
                }
                // The stored text is the piece after HTML and emoji handling, not the original
                // input.
                result.add(FRSentence(pronounceSpeechUrl, str, splitWords))
            }
            return result
        }

        @JvmStatic
        private fun buildTTSSpeechUrl(sentenceSpeech: String): String {
            // UTF-8 URL encoding keeps spaces, punctuation and non-ASCII text intact in the query;
            // le is always en.
            return "${ONLINE_PRONOUNCE_SENTENCE_URL}audio=${URLEncoder.encode(sentenceSpeech, "UTF-8")}&le=en&timeout=${PRONOUNCE_TIMEOUT}"
        }

    }

}
