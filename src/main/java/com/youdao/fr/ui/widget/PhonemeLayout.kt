/*
 * Shows a horizontal row of phoneme views that can over-scroll, plus a pronunciation-tip text for
 * the selected phoneme. bindData rebuilds both containers from the list, adding one tip TextView
 * and one PhonemeView per phoneme. Because of this, a child index in either container refers to
 * the same phoneme. A selection callback, sharing state through lastSelectIndex, hides the
 * previous tip and shows the chosen one.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.youdao.fr.service.model.Phoneme
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiPhonemeLayoutBinding
import com.youdao.fr.ui.ext.getDimen
import com.youdao.fr.ui.ext.setBackgroundResource
import com.youdao.fr.ui.ext.setPressState
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class PhonemeLayout : RelativeLayout {

    /**
     * Inflated during construction with this layout as the parent, before the init block reads the
     * scroll container.
     */
    private val frUiPhonemeLayoutBinding: FrUiPhonemeLayoutBinding =
        FrUiPhonemeLayoutBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        OverScrollDecoratorHelper.setUpOverScroll(frUiPhonemeLayoutBinding.scrollPhonemeViewContainer)
    }

    fun bindData(phonemes: List<Phoneme>?) {
        // A null or empty list hides the whole layout; the containers are still emptied below, so
        // no old views remain.
        visibility = if (phonemes.isNullOrEmpty()) View.GONE else View.VISIBLE
        val llPhonemeViewContainer = frUiPhonemeLayoutBinding.llPhonemeViewContainer
        llPhonemeViewContainer.removeAllViews()

        val flPhonemePronunciationSkillsContainer = frUiPhonemeLayoutBinding.flPhonemePronunciationSkillsContainer
        flPhonemePronunciationSkillsContainer.removeAllViews()
        // Shared by every callback created in this call; it starts at 0, matching the first item.
        var lastSelectIndex = 0
        phonemes?.forEachIndexed { index, phoneme ->
            val isFirstIndex = index == 0
            // 构建发音技巧View
            val phonemePronunciationSkillsTextView = TextView(context).apply {
                text = phoneme.phonemeSkillText
                // Tips start hidden; only the selection callback shows one.
                visibility = View.INVISIBLE
            }
            flPhonemePronunciationSkillsContainer.addView(phonemePronunciationSkillsTextView)
            // 构建每个音素View
            PhonemeView(context).apply {
                setBackgroundResource(
                    R.drawable.fr_ui_passion_phoneme_view_bg,
                    R.drawable.fr_ui_traditional_phoneme_view_bg
                )
                orientation = LinearLayout.HORIZONTAL
                bindData(phoneme, isFirstIndex) {
                    // For example, moving from item 0 to item 2 deselects phoneme view 0, hides
                    // tip 0, shows tip 2 and sets lastSelectIndex to 2. This relies on both
                    // containers holding their children in the same order.
                    llPhonemeViewContainer.getChildAt(lastSelectIndex)?.isSelected = false
                    flPhonemePronunciationSkillsContainer.getChildAt(lastSelectIndex)?.visibility = View.INVISIBLE
                    flPhonemePronunciationSkillsContainer.getChildAt(index)?.visibility = View.VISIBLE
                    lastSelectIndex = index
                }
                setPressState()
                llPhonemeViewContainer.addView(this, buildPhonemeLayoutParams(isFirstIndex))
            }
        }
        // Returns the row to its start after rebinding.
        frUiPhonemeLayoutBinding.scrollPhonemeViewContainer.scrollTo(0, 0)
    }

    private fun buildPhonemeLayoutParams(isFirstIndex: Boolean): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Only the first item gets a left margin (fr_ui_dp_20), while every item gets the
            // fr_ui_dp_12 right margin. With three phonemes, the row is: left margin, view, gap,
            // view, gap, view, gap.
            leftMargin = if (isFirstIndex) context.getDimen(R.dimen.fr_ui_dp_20) else 0
            rightMargin = context.getDimen(R.dimen.fr_ui_dp_12)
        }
    }
}
