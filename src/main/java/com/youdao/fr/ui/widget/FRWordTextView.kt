/*
 * Shows one word of a follow-read sentence and colors it by how that word was read. The owner
 * stores the scored Word with setFRWordResult, then calls changeFRIngWordState while reading or
 * changeFREndWordState at the end. Both read the pronunciation value and go through
 * changeFRWordState, which picks a text color and records frWordState. The click-selection
 * background depends on that recorded state, and changeFRModelStyle replays the state to recolor
 * after the model changes. As a line-count callback, the view drops to the smaller text size once
 * its line wraps past a limit.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.appcompat.widget.AppCompatTextView
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.Word
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R
import com.youdao.fr.ui.ext.getColor
import com.youdao.fr.ui.ext.setBackgroundResource
import com.youdao.fr.ui.model.SplitWord
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

class FRWordTextView(
    context: Context,
    val splitWord: SplitWord,
    maxTextSize: Float,
    private val minTextSize: Float,
    private val changeToMinTextSizeMaxLineCount: Int
) : AppCompatTextView(context), AutoLineLayout.LineCountChangedCallback {

    private val TAG = "FRWordTextView"

    /**
     * Holds one of the FRWordState constants; only changeFRWordState and markFRInit write it.
     */
    var frWordState: Int = FRWordState.FR_INIT
        private set

    var word: Word? = null

    init {
        // Runs first, so the view starts with the initial color, a null word and the FR_INIT
        // state.
        changeFREndWordInitState()
        text = splitWord.word
        setTextSize(maxTextSize)
        //暗黑模式下文本颜色统一
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and up this stops force dark from recoloring the text, so the state colors
            // show as set.
            isForceDarkAllowed = false
        }
        val frWordFont: Typeface? = YDFollowRead.bridge.getFRWordFont()
        // A null font from the bridge keeps the default typeface.
        if (frWordFont != null) {
            typeface = frWordFont
        }
    }

    var showWordParaphraseCallback: ((Boolean) -> Unit)? = null

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class FRWordState {
        companion object {
            const val FR_INIT = 0
            const val FR_ING_CORRECT = 2
            const val FR_ING_ERROR = 4
            const val FR_END_CORRECT = 6
            const val FR_END_ERROR = 8
        }
    }

    fun setFRWordResult(word: Word) {
        this.word = word
    }

    fun changeFRIngWordState() {
        // A missing word or pronunciation counts as 0 and gives FR_ING_ERROR. A pronunciation that
        // converts to 0 is also an error, while 1 gives FR_ING_CORRECT.
        changeFRWordState(if (word?.pronunciation?.toInt() ?: 0 > 0) FRWordState.FR_ING_CORRECT else FRWordState.FR_ING_ERROR)
    }

    fun changeFREndWordState() {
        // A word whose splitWord fails validWord() keeps its current state and color.
        if (!splitWord.validWord()) return
        changeFRWordState(if (word?.pronunciation?.toInt() ?: 0 > 0) FRWordState.FR_END_CORRECT else FRWordState.FR_END_ERROR)
    }

    fun changeFREndWordInitState() {
        changeFRWordState(FRWordState.FR_INIT)
    }

    private fun changeFRWordState(@FRWordState frWordState: Int) {
        // FR_ING_ERROR has no branch here, so it only records the state and leaves the current
        // text color as it is.
        when (frWordState) {
            FRWordState.FR_INIT -> markFRInit()
            FRWordState.FR_ING_CORRECT -> markFRIngCorrect()
            FRWordState.FR_END_CORRECT -> markFREndCorrect()
            FRWordState.FR_END_ERROR -> markFREndError()
        }
        this.frWordState = frWordState
    }

    /**
     * 跟读中单词跟读正确
     */
    private fun markFRIngCorrect() {
        setTextColor(getColor(R.color.fr_ui_color_fr_ing_correct))
    }

    /**
     * 跟读结束单词跟读正确 文本颜色同初始态
     */
    private fun markFREndCorrect() {
        setTextColor(
            getColor(
                if (FRModelManager.isPassionModel()) R.color.fr_ui_color_text_white
                else R.color.fr_ui_traditional_fr_init_correct_color_text
            )
        )
    }

    /**
     * 跟读结束单词跟读错误
     */
    private fun markFREndError() {
        setTextColor(getColor(R.color.fr_ui_color_fr_error_000))
    }

    /**
     * 跟读和跟读结束 未读到的单词文本颜色不变
     */
    private fun markFRInit() {
        setTextColor(
            getColor(
                if (FRModelManager.isPassionModel()) R.color.fr_ui_color_text_white
                else R.color.fr_ui_traditional_fr_init_correct_color_text
            )
        )
        // Resetting also drops the stored result, so a later changeFRIngWordState without a new
        // setFRWordResult scores as FR_ING_ERROR.
        this.word = null
        this.frWordState = FRWordState.FR_INIT
    }

    /**
     * 添加单词点击选中的背景
     */
    fun markFRClickSelected() {
        // When the word ended as FR_END_ERROR, both drawables passed are the error background;
        // otherwise two different correct-word backgrounds are passed to the ext helper.
        setBackgroundResource(
            if (frWordState == FRWordState.FR_END_ERROR) R.drawable.fr_ui_error_word_selected_bg else R.drawable.fr_ui_passion_model_correct_word_selected_bg,
            if (frWordState == FRWordState.FR_END_ERROR) R.drawable.fr_ui_error_word_selected_bg else R.drawable.fr_ui_traditional_model_correct_word_selected_bg
        )
    }

    /**
     * 去除点击选中的背景
     */
    fun clearFRClickSelected() {
        // A resource id of 0 removes the background.
        setBackgroundResource(0)
    }

    override fun onLineCountChanged(lineCount: Int) {
        // The shrink only goes one way. With a limit of 2, a line count of 3 switches to
        // minTextSize, and nothing here restores the larger size.
        if (lineCount > changeToMinTextSizeMaxLineCount) {
            setTextSize(minTextSize)
        }
    }

    fun changeFRModelStyle() {
        // Reapplies the current state so the colors follow the current FRModelManager model; in
        // FR_INIT this also clears word.
        changeFRWordState(frWordState)
    }
}
