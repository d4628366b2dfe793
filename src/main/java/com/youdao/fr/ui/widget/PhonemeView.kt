/*
 * A LinearLayout that shows one phoneme as text between two divider images, plus a pronunciation
 * animation image. bindData fills the views from a Phoneme, sets a click handler and sets the
 * selected state. The overridden setSelected restyles the text, dividers and animation to match
 * that state. A click selects the view, running the onSelectBefore callback before the change, and
 * then plays the phoneme's speech through play.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.Phoneme
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiPhonemeViewBinding
import com.youdao.fr.ui.ext.check
import com.youdao.fr.ui.ext.setImageResource
import com.youdao.fr.ui.ext.setTextColor
import com.youdao.fr.ui.ext.throttleClick

class PhonemeView : LinearLayout {

    /**
     * Assigned in init, which runs after whichever constructor's super call is used, so every
     * constructor gets a bound layout.
     */
    private var frUiPhonemeViewBinding: FrUiPhonemeViewBinding

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        // Passing this as parent attaches the inflated children directly to this LinearLayout.
        frUiPhonemeViewBinding = FrUiPhonemeViewBinding.inflate(LayoutInflater.from(context), this)
        // Horizontal padding is fr_ui_dp_15 and vertical padding is fr_ui_dp_4, both in pixels.
        resources.getDimensionPixelSize(R.dimen.fr_ui_dp_15).let {
            resources.getDimensionPixelSize(R.dimen.fr_ui_dp_4).let { dp4 ->
                setPadding(it, dp4, it, dp4)
            }
        }
        // When the bridge returns null, the text keeps its default typeface.
        YDFollowRead.bridge.getPhoneticFont()?.let { typeface ->
            frUiPhonemeViewBinding.tvPhonemeText.typeface = typeface
        }
        // isForceDarkAllowed exists only from API 29 (Q). Turning it off stops the system from
        // auto-darkening this view, so only the colours set in setSelected show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }
    }

    fun bindData(phoneme: Phoneme, select: Boolean = false, onSelectBefore: () -> Unit) {
        with(frUiPhonemeViewBinding) {
            // A null or empty phoneme hides the text and both dividers with GONE, so they take no
            // space.
            val visibility = if (phoneme.phoneme.isNullOrEmpty()) View.GONE else View.VISIBLE
            ivPhonemePreDivider.visibility = visibility
            tvPhonemeText.visibility = visibility
            ivPhonemeSufDivider.visibility = visibility
            // INVISIBLE keeps the animation's space, so the layout width does not shift when there
            // is no speech.
            ivPhonemePronunciationAnim.visibility =
                if (phoneme.speech.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            tvPhonemeText.text = phoneme.phoneme
        }
        // The callback runs only when the view is not already selected. Speech is played on every
        // click.
        throttleClick {
            if (!isSelected) {
                onSelectBefore.invoke()
                isSelected = true
            }
            phoneme.speech.check(::play)
        }
        // The callback runs before isSelected is set, the same order the click handler uses.
        if (select) {
            onSelectBefore.invoke()
        }
        // This assignment goes through the overridden setSelected, so the styling is refreshed
        // even when select is false.
        isSelected = select
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Each helper gets two resource ids. In the selected branch both ids are the same.
        if (selected) {
            frUiPhonemeViewBinding.tvPhonemeText.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_color_text_white)
            frUiPhonemeViewBinding.ivPhonemePreDivider.setImageResource(R.drawable.fr_ui_passion_phoneme_divider, R.drawable.fr_ui_passion_phoneme_divider)
            frUiPhonemeViewBinding.ivPhonemeSufDivider.setImageResource(R.drawable.fr_ui_passion_phoneme_divider, R.drawable.fr_ui_passion_phoneme_divider)
            frUiPhonemeViewBinding.ivPhonemePronunciationAnim.setImageResource(R.drawable.fr_ui_play_voice_style02_anim, R.drawable.fr_ui_play_voice_style02_anim)
        } else {
            frUiPhonemeViewBinding.tvPhonemeText.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_color_text_2)
            frUiPhonemeViewBinding.ivPhonemePreDivider.setImageResource(R.drawable.fr_ui_passion_phoneme_divider, R.drawable.fr_ui_traditional_phoneme_divider)
            frUiPhonemeViewBinding.ivPhonemeSufDivider.setImageResource(R.drawable.fr_ui_passion_phoneme_divider, R.drawable.fr_ui_traditional_phoneme_divider)
            frUiPhonemeViewBinding.ivPhonemePronunciationAnim.setImageResource(R.drawable.fr_ui_play_voice_style02_anim, R.drawable.fr_ui_play_voice_style03_anim)
        }
    }

    fun play(url: String) {
        frUiPhonemeViewBinding.ivPhonemePronunciationAnim.playUrl(url)
    }
}
