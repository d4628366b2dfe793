/*
 * Fetches a word's paraphrase in the background, turns each phoneme's content entries into styled
 * rich text, and reports loading, success or failure to a callback. requestWordParaphrase first
 * cancels any earlier request, checks the network and trims the word. It then builds an Rx chain
 * whose subscription is stored in compositeDisposable, so a later request or
 * cancelAllWordParaphraseRequest can drop it. Every callback call goes through a soft reference
 * and is skipped if that reference has been cleared.
 */
package com.youdao.fr.ui.presenter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan

import androidx.core.content.ContextCompat

import com.xycoding.richtext.RichText
import com.xycoding.richtext.typeface.IStyleSpan
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.exception.NetworkUnAvailableException
import com.youdao.fr.service.request.WordParaphraseRequest
import com.youdao.fr.service.util.NetworkUtils
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R
import com.youdao.fr.ui.presenter.callback.WordParaphraseCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

class WordParaphrasePresenter(wordParaphraseCallback: WordParaphraseCallback) {
    /**
     * Greedy match from the first word character to the last, e.g. "\"hello, world!\"" yields
     * "hello, world"; it needs at least two word characters, so a word like "a" does not match and
     * stays as given.
     */
    private val NON_ALPHA_PATTERN = Pattern.compile("\\w+.*\\w+")
    private val compositeDisposable = CompositeDisposable()
    /**
     * Held softly so the presenter does not keep the callback alive; each use reads get() and may
     * do nothing.
     */
    private var wordParaphraseCallbackReference: SoftReference<WordParaphraseCallback>? = null
    private val wordParaphraseRequest = WordParaphraseRequest()

    init {
        wordParaphraseCallbackReference = SoftReference<WordParaphraseCallback>(wordParaphraseCallback)
    }

    /**
     * The Disposable returned by subscribe is not kept here; doOnSubscribe adds it to
     * compositeDisposable instead.
     */
    @SuppressLint("CheckResult")
    fun requestWordParaphrase(word: String, type: String) {
        // 取消上一次请求
        cancelAllWordParaphraseRequest()
        // 网络不可用
        if (!NetworkUtils.isNetworkAvailable(YDFollowRead.context)) {
            // Fails before any request is made, so the loading view is not shown on this path.
            wordParaphraseCallbackReference?.get()?.showWordParaphraseFailView(NetworkUnAvailableException())
            return
        }
        // 去掉单词首尾的非单词字符

        var input = word
        val m: Matcher = NON_ALPHA_PATTERN.matcher(word)
        if (m.find()) {
            input = m.group()
        }
        // Falls back to the raw word if trimming left nothing.
        if (input.isNullOrEmpty()) {
            input = word
        }

        // Phonemes are mapped on the io scheduler, the whole chain errors if it takes more than 5
        // seconds, and a result is held 300 ms before it is delivered on the main thread.
        wordParaphraseRequest.getWordParaphraseData(input, type)
            .map { wordParaphrase ->
                if (wordParaphrase.phonemes != null) {
                    for (phoneme in wordParaphrase.phonemes!!) {
                        // Entry prefix "Tip" with text "open lips" becomes
                        // "<prefixColor><fontSize>Tip</fontSize></prefixColor><suffixColor><fontSize>:
                        // open lips</fontSize></suffixColor>" plus a blank line; a phoneme with
                        // null content parses an empty string.
                        var contentString = ""
                        if (phoneme.content != null) {
                            contentString = phoneme.content!!.map { content ->
                                val prefixStr = if (content.prefix.isNullOrEmpty()) "" else content.prefix
                                val suffixStr = if (content.text.isNullOrEmpty()) "" else ": ${content.text}"
                                "<prefixColor><fontSize>${prefixStr}</fontSize></prefixColor><suffixColor><fontSize>$suffixStr</fontSize></suffixColor>\n\n"
                            }.joinToString("", "", "")
                        }

                        // Read once per phoneme, so all spans in this build use the same mode for
                        // their colors.
                        val isPassionModel = FRModelManager.isPassionModel()
                        // The prefixColor tag gets a color and bold, suffixColor gets its own
                        // color, and fontSize applies a text appearance to both parts; the result
                        // is written back onto the phoneme.
                        phoneme.phonemeSkillText =
                            RichText.Builder()
                                .addBlockTypeSpan(object : IStyleSpan<ForegroundColorSpan> {
                                    override fun getStyleSpan(): ForegroundColorSpan {
                                        return ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                YDFollowRead.context,
                                                if (isPassionModel) R.color.fr_ui_color_text_white
                                                else R.color.fr_ui_color_text_1
                                            )
                                        )
                                    }

                                }, "prefixColor")
                                .addBlockTypeSpan(object : IStyleSpan<StyleSpan> {
                                    override fun getStyleSpan(): StyleSpan {
                                        return StyleSpan(Typeface.BOLD)
                                    }

                                }, "prefixColor")
                                .addBlockTypeSpan(object : IStyleSpan<ForegroundColorSpan> {
                                    override fun getStyleSpan(): ForegroundColorSpan {
                                        return ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                YDFollowRead.context,
                                                if (isPassionModel) R.color.fr_ui_color_pronunciation_skill_suffix_text
                                                else R.color.fr_ui_color_text_1
                                            )
                                        )
                                    }

                                }, "suffixColor")
                                .addBlockTypeSpan(object : IStyleSpan<TextAppearanceSpan> {
                                    override fun getStyleSpan(): TextAppearanceSpan {
                                        return TextAppearanceSpan(YDFollowRead.context, R.style.fr_ui_passion_pronunciation_skill_style)
                                    }

                                }, "fontSize")
                                .build()
                                .parse(contentString)
                    }
                }
                // Returns the same object, now carrying the built phoneme texts.
                wordParaphrase
            }
            .timeout(5, TimeUnit.SECONDS)        // 网络请求超时时间
            .delay(300, TimeUnit.MILLISECONDS)        // 延迟加载含义界面
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable ->
                run {
                    // Runs on the thread that calls requestWordParaphrase, because it sits below
                    // subscribeOn; storing the disposable here is what makes cancellation reach
                    // this request.
                    compositeDisposable.add(disposable)
                    wordParaphraseCallbackReference?.get()?.showWordParaphraseLoadingView()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wordParaphrase ->
                wordParaphraseCallbackReference?.get()?.showWordParaphrase(wordParaphrase)
                // Shown only after the data has been passed to showWordParaphrase.
                wordParaphraseCallbackReference?.get()?.showWordParaphraseSuccessView()
            }, { throwable ->
                wordParaphraseCallbackReference?.get()?.showWordParaphraseFailView(throwable)
            })
    }

    /**
     * 取消所有含义请求
     */
    fun cancelAllWordParaphraseRequest() {
        // clear disposes every stored request but leaves the container usable, so the next request
        // can still be added.
        compositeDisposable.clear()
    }
}
