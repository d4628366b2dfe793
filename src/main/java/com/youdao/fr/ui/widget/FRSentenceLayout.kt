/*
 * Shows one sentence as a row of word views inside a scroll view, then marks each word with
 * pronunciation results as they arrive and keeps the reading position in view. bindData must run
 * first: it stores the sentence and builds one FRWordTextView per split word, and updateFRResult
 * returns early until a sentence is stored. Each result goes through updateFRResult, which hands
 * it to the passion or the traditional path; both advance lastFRWordCorrectIndex so that a server
 * index is handled only once. clearFRCorrect resets this progress, the running tally and the
 * stored result so that the same words can be read again.
 */
package com.youdao.fr.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import com.youdao.fr.ui.R
import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.databinding.FrUiMainPageCenterSingleSentenceLayoutBinding
import com.youdao.fr.ui.ext.FRStatsExt
import com.youdao.fr.ui.ext.getDimen
import com.youdao.fr.ui.ext.throttleClick
import com.youdao.fr.ui.ext.viewLocationOnScreenToRect
import com.youdao.fr.ui.model.FRSentence

class FRSentenceLayout : FrameLayout {

    companion object {
        /**
         * In the passion path a word counts as correct when its pronunciation is at least this
         * value, so 70 is correct and 69.9 is an error.
         */
        const val PERFECT_SCORE = 70f
    }

    /**
     * Passing this layout as the parent attaches the inflated content directly to it.
     */
    private val viewBinding: FrUiMainPageCenterSingleSentenceLayoutBinding =
        FrUiMainPageCenterSingleSentenceLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )

    private var frSentence: FRSentence? = null
    /**
     * Set only from a final result, so it stays null while intermediate results are coming in.
     */
    private var result: Result? = null

    // 完美的单词总数
    private var totalPerfectWordCount = 0
    /**
     * Highest server index handled so far, or -1 before any result. It advances for every handled
     * word whatever its score, and words at or below it are skipped in later results.
     */
    private var lastFRWordCorrectIndex = -1

    /**
     * The word whose paraphrase is showing; a new selection clears the mark on this one first.
     */
    internal var clickSelectedFRWordTextView: FRWordTextView? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * 清除所有颜色状态
     */
    fun clearFRCorrect() {
        // The children are copied to a list before each word is reset to its initial look.
        val wordList = viewBinding.frContentContainer.children.toList()
        wordList.forEach {
            (it as? FRWordTextView)?.changeFREndWordInitState()
        }
        this.result = null
        this.lastFRWordCorrectIndex = -1
        this.totalPerfectWordCount = 0
        this.clickSelectedFRWordTextView = null
    }

    fun bindData(
        parentViewHeight: Int,
        frSentence: FRSentence,
        showWordParaphraseFunction: (word: String, postRefreshSplitWordItemUICallback: () -> Unit) -> Unit,
        hideWordParaphraseFunction: () -> Boolean,
        canClickFRWordTextView: () -> Boolean
    ) {

        // Top padding comes from the passed height: a value of 1000 gives 200 px. The bottom
        // padding uses the window's decor view height instead, or 0 when the context is not an
        // Activity.
        val titleViewMaxHeight = parentViewHeight * 0.2f
        val parentViewHeight = (context as? Activity)?.window?.decorView?.height ?: 0
        // For a decor height of 2000 and a dimension of 300, this gives 1000 - 300 = 700 px of
        // bottom padding.
        val recordBtnMinTop = (parentViewHeight * 0.5F)
            .minus(context.getDimen(R.dimen.fr_ui_bottom_operation_container_height))
            .toInt()
        viewBinding.llContentContainerWrapper.setPadding(
            viewBinding.llContentContainerWrapper.paddingLeft,
            titleViewMaxHeight.toInt(),
            paddingRight,
            recordBtnMinTop
        )

        this.frSentence = frSentence
        // Child order follows splitWordList, so a word's clientIndex is its position in
        // frContentContainer.
        frSentence.splitWordList.forEach {
            val wordTx = FRWordTextView(
                context,
                it,
                32f,
                28f,
                5
            )
            wordTx.setTextIsSelectable(false)
            wordTx.includeFontPadding = false
            viewBinding.frContentContainer.addView(wordTx)
            // A word is selected only when the host allows clicks and the word is valid. The
            // previous selection is cleared, the paraphrase is shown, and the word is marked and
            // scrolled toward the center. The lambda passed to the host clears this word's mark
            // when the host calls it back. isAutoSelect is true for the select… methods, which
            // keeps automatic picks out of the click stats.
            wordTx.showWordParaphraseCallback = { isAutoSelect: Boolean ->
                if (canClickFRWordTextView() && wordTx.splitWord.validWord()) {
                    clickSelectedFRWordTextView?.clearFRClickSelected()
                    showWordParaphraseFunction(it.word) {
                        wordTx.clearFRClickSelected()
                    }
                    this.clickSelectedFRWordTextView = wordTx
                    wordTx.markFRClickSelected()
                    scrollValidWordTextViewToVerticalCenterPosition(wordTx.splitWord.serverIndex)
                    if (!isAutoSelect) {
                        FRStatsExt.clickFRWord()
                    }
                }
            }
            // A user tap passes false, so it is counted by FRStatsExt.
            wordTx.throttleClick {
                wordTx.showWordParaphraseCallback?.invoke(false)
            }
        }

        // A tap on the wrapper outside a word asks the host to hide the paraphrase; the Boolean it
        // returns is ignored.
        viewBinding.llContentContainerWrapper.throttleClick {
            hideWordParaphraseFunction()
        }
    }


    fun updateFRResult(
        result: Result,
        isLast: Boolean,
        frRealTimeResultCallback: (currentSentenceFrCorrectCount: Int, newCorrectCount: Int, totalFrCorrectCount: Int) -> Unit,
        onMatchLastWordCallback: () -> Unit,
    ) {
        // A result that fails check() changes no state and fires no callback.
        if (!result.check()) {
            return
        }

        /**
         * 检测到结束的标准是最后一个识别结果
         */
        val lastValidWordIndex: Int = frSentence?.validWordIndexMap?.keys?.last() ?: return
        if (!isLast) {
            val containsLastWord = result.words?.find {
                it.index >= lastValidWordIndex
            } != null
            // This can fire on several intermediate results in a row, once any of their words
            // reaches the last valid index.
            if (containsLastWord) {
                onMatchLastWordCallback()
            }
        }

        if (isLast) {
            // Only the final result is kept for getFRResult.
            this.result = result
        }

        if (FRModelManager.isPassionModel()) {
            updatePassionModelFRResult(
                result,
                lastValidWordIndex,
                isLast,
                frRealTimeResultCallback
            )
        } else {
            updateTraditionalModelFRResult(result, lastValidWordIndex, isLast)
        }

        /**
         * 中间结果时将当前正确的内容滚动至中间位置
         */
        if (lastFRWordCorrectIndex != -1 && !isLast) {
            // Passing false means the view scrolls only when the newest handled word's top sits
            // below the scroll view's center, so intermediate results never pull the view back up.
            scrollValidWordTextViewToVerticalCenterPosition(lastFRWordCorrectIndex, false)
        }
    }

    private fun updatePassionModelFRResult(
        result: Result,
        lastValidWordIndex: Int,
        isLastFRResult: Boolean,
        frRealTimeResultCallback: (currentSentenceFrCorrectCount: Int, newCorrectCount: Int, totalFrCorrectCount: Int) -> Unit
    ) {
        // 新增的正确个数
        var newCorrectCount = 0
        var newErrorCount = 0

        result.words?.forEach word@{ word ->
            val serverIndex = word.index
            // return here leaves the whole method, not just this word. An unmapped index therefore
            // skips the remaining words, the tally and the callback.
            val clientIndex = frSentence?.validWordIndexMap?.get(serverIndex)?.clientIndex ?: return
            if (serverIndex > lastValidWordIndex) {
                return@word
            }
            // For example, with the index at 3 and words 2, 4 and 5 scored 80, 60 and 75: word 2
            // is skipped, 4 is an error and 5 is correct. This gives newCorrectCount 1,
            // newErrorCount 1 and an index of 5.
            if (serverIndex <= lastFRWordCorrectIndex) {
                return@word
            }
            val isCorrectWord = word.pronunciation >= PERFECT_SCORE
            if (isCorrectWord) {
                newCorrectCount++
            } else {
                newErrorCount++
            }
            // 中间结果:设置打钩效果
            viewBinding.frContentContainer.getChildAt(clientIndex).let {
                if (it is FRWordTextView) {
                    it.setFRWordResult(word)
                    it.changeFRIngWordState()
                }
            }

            this.lastFRWordCorrectIndex = serverIndex
        }

        // The tally adds up across all results since the last clearFRCorrect.
        this.totalPerfectWordCount += newCorrectCount
        if (isLastFRResult) {
            viewBinding.frContentContainer.children.forEach {
                (it as? FRWordTextView)?.changeFREndWordState()
            }
        } else {
            // The first argument passed is the error count of this result, followed by its new
            // correct count and the running total.
            frRealTimeResultCallback(
                newErrorCount,
                newCorrectCount,
                this.totalPerfectWordCount
            )
        }
    }

    private fun updateTraditionalModelFRResult(
        result: Result,
        lastValidWordIndex: Int,
        isLastFRResult: Boolean
    ) {
        // In this path an intermediate result only moves the index forward; no word view changes.
        result.words?.forEach word@{ word ->
            val serverIndex = word.index
            if (serverIndex > lastValidWordIndex) {
                return@word
            }
            if (serverIndex <= lastFRWordCorrectIndex) {
                return@word
            }
            this.lastFRWordCorrectIndex = serverIndex
        }
        // 中间结果: 只有更新索引 => lastFRWordCorrectIndex; 最后结果: 才去设置打钩效果
        if (isLastFRResult) {
            // The final pass has no check against lastFRWordCorrectIndex, so every in-range word
            // in the final result gets its score.
            result.words?.forEach word@{ word ->
                val serverIndex = word.index
                if (serverIndex > lastValidWordIndex) {
                    return@word
                }
                // As in the passion path, an unmapped index returns from the method and skips the
                // end-state pass below.
                val clientIndex =
                    frSentence?.validWordIndexMap?.get(serverIndex)?.clientIndex ?: return
                // 最后结果:设置打钩效果
                viewBinding.frContentContainer.getChildAt(clientIndex).let {
                    if (it is FRWordTextView) {
                        it.setFRWordResult(word)
                    }
                }
            }

            // 将所有的单词，根据结果设置效果
            viewBinding.frContentContainer.children.forEach {
                (it as? FRWordTextView)?.changeFREndWordState()
            }
        }
    }

    private fun scrollValidWordTextViewToVerticalCenterPosition(
        wordServerIndex: Int,
        expectDownScroll: Boolean
    ) {
        val wordViewRect = getValidWordTextViewRectOnScreen(wordServerIndex)
        val scrollviewRect = viewBinding.scrollview.viewLocationOnScreenToRect
        // The word's top is compared with the scroll view's center, both in screen coordinates. An
        // unmapped word counts as top 0, which makes diff negative.
        val diff = (wordViewRect?.top ?: 0) - scrollviewRect.centerY()
        if ((diff > 0 && !expectDownScroll) || (diff < 0 && expectDownScroll)) {
            viewBinding.scrollview.smoothScrollBy(0, diff)
        }
    }


    fun scrollValidWordTextViewToVerticalCenterPosition(wordServerIndex: Int) {
        val wordViewRect = getValidWordTextViewRectOnScreen(wordServerIndex)
        val scrollviewRect = viewBinding.scrollview.viewLocationOnScreenToRect
        // The target line is the center's screen y divided by 1.5. A center at 900 gives 600, so a
        // word top at 1000 scrolls by 400. Unlike the private version, this one scrolls in either
        // direction.
        val diff = (wordViewRect?.top ?: 0) - (scrollviewRect.centerY() / 1.5f).toInt()
        viewBinding.scrollview.smoothScrollBy(0, diff)
    }

    /**
     * 平滑滚动主内容区域至顶部
     */
    fun smoothScrollLayoutToTop() {
        viewBinding.scrollview.smoothScrollTo(0, 0)
    }

    fun selectFirstFRErrorWordTextView() {
        val childCount = viewBinding.frContentContainer.childCount
        if (childCount <= 0) {
            return
        }
        val firstIncorrectWordTxNew = viewBinding.frContentContainer.children
            //强校验，保证衔接词不会出现
            .firstOrNull { it is FRWordTextView && it.splitWord.validWord() && it.frWordState == 8 }
        val firstNormalWordTx = firstIncorrectWordTxNew
            ?: viewBinding.frContentContainer.children
                //强校验，保证衔接词不会出现
                .firstOrNull { it is FRWordTextView && it.splitWord.validWord() }
        // 兜底
        (firstNormalWordTx as? FRWordTextView)?.showWordParaphraseCallback?.invoke(true)
    }

    /**
     * The search matches selectFirstFRErrorWordTextView but selects nothing. It returns the word's
     * server index, or -1 when there are no valid words.
     */
    fun getShouldShowWordParaphraseIndex(): Int {
        val firstIncorrectWordTxNew = viewBinding.frContentContainer.children
            //强校验，保证衔接词不会出现
            .firstOrNull {
                it is FRWordTextView && it.splitWord.validWord() && it.frWordState == 8
            }
        val firstNormalWordTx = firstIncorrectWordTxNew
            ?: viewBinding.frContentContainer.children
                //强校验，保证衔接词不会出现
                .firstOrNull { it is FRWordTextView && it.splitWord.validWord() }
        // 兜底
        return (firstNormalWordTx as? FRWordTextView)?.splitWord?.serverIndex ?: -1
    }

    /**
     * Selects the first valid word whatever its state, again as an automatic pick.
     */
    fun selectFirstFRWordTextView() {
        val childCount = viewBinding.frContentContainer.childCount
        if (childCount <= 0) {
            return
        }
        val firstNormalWordTx = viewBinding.frContentContainer.children
            //强校验，保证衔接词不会出现
            .firstOrNull { it is FRWordTextView && it.splitWord.validWord() }
        // 兜底
        (firstNormalWordTx as? FRWordTextView)?.showWordParaphraseCallback?.invoke(true)
    }


    fun getValidWordTextViewRectOnScreen(wordServerIndex: Int): Rect? {
        // Converts the server index to a child position. The result is null when the index is
        // unmapped or the position is past the last child.
        val clientIndex =
            frSentence?.validWordIndexMap?.get(wordServerIndex)?.clientIndex ?: return null
        if (clientIndex >= viewBinding.frContentContainer.childCount) {
            return null
        }
        return viewBinding.frContentContainer
            .getChildAt(clientIndex).let {
                it.viewLocationOnScreenToRect
            }
    }

    fun getFRSentence() = this.frSentence

    fun getFRResult() = this.result

    /**
     * 改变朗读模式UI样式
     */
    fun changeFRModelStyle() {
        // Every word view is restyled; children of other types are left alone.
        viewBinding.frContentContainer.children.forEach {
            if (it is FRWordTextView) {
                it.changeFRModelStyle()
            }
        }
    }

}
