/*
 * Fills a pronunciation guide screen from a WordParaphrase: the word, phonetic line, phoneme
 * layout, short sense and an optional word book view that the YDFollowRead bridge supplies.
 * initView sets fonts from the bridge and mounts the word book view into its container, keeping it
 * in tvWordBook. bindData reads that field, so the word book only appears if initView has already
 * run. changeFRModelStyle and setWordBookStyle pick colors and drawables from FRModelManager's
 * current model, and setListener applies press feedback.
 */
package com.youdao.fr.ui.fragment

import android.os.Build
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.WordParaphrase
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiFragmentPronunciationGuideBinding
import com.youdao.fr.ui.ext.check
import com.youdao.fr.ui.ext.setImageResource
import com.youdao.fr.ui.ext.setPressState
import com.youdao.fr.ui.ext.setTextColor
import com.youdao.fr.ui.ext.throttleClick

class PronunciationGuideFragment : ViewBindFragment<FrUiFragmentPronunciationGuideBinding>() {
    /**
     * Holds the mounted word book view, or null when there is no context or the bridge returns
     * none; bindData and setWordBookStyle then skip it.
     */
    var tvWordBook: TextView? = null

    override fun initView(): Boolean {
        YDFollowRead.bridge.getFRWordFont()?.let {
            viewBinding.tvWord.typeface = it
        }
        YDFollowRead.bridge.getPhoneticFont()?.let {
            viewBinding.tvPhonetic.typeface = it
        }
        // 单词本
        context?.let {
            val wordBookTextView = YDFollowRead.bridge.getWordBookTextView(it)
            wordBookTextView?.also { wordBook ->
                viewBinding.flWordBookContainer.addView(wordBook)
                // the field is assigned afterwards, so this still sees the previous word book view
                setWordBookStyle()
                // isForceDarkAllowed exists only from API 29, so older devices skip this; turning
                // it off stops the system's force-dark mode from recoloring the word book view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    wordBook.isForceDarkAllowed = false
                }
            }
            // Assigned even when the bridge returned null, which clears any previous view
            // reference.
            tvWordBook = wordBookTextView
        }
        return super.initView()
    }

    fun bindData(wordParaphrase: WordParaphrase, enterPracticePronunciationFunction: () -> Unit) {
        viewBinding.apply {
            // 单词本
            flWordBookContainer.isInvisible = true
            tvWord.text = wordParaphrase.returnPhrase
            tvWordBook?.takeIf {
                wordParaphrase.ec != null
            }?.also {
                // The ec object is passed to the bridge as a Gson JSON string, with two empty
                // callbacks and the "follow_read" string.
                val ecJson = Gson().toJson(wordParaphrase.ec)
                YDFollowRead.bridge.setWordBookTextViewData(
                    wordParaphrase.returnPhrase, ecJson, it,
                    {
                    }, {
                    }, "follow_read"
                )
                flWordBookContainer.isVisible = true
            }
            //单词基础释义
            tvWordBasicParaphrase.text = wordParaphrase.sense
            // A null or empty sense hides the sense line, and its text is then empty.
            tvWordBasicParaphrase.isVisible = !wordParaphrase.sense.isNullOrEmpty()
            //音标
            tvPhonetic.text = wordParaphrase.phonetic
            // A null or empty phonetic hides the phonetic row, the inline practice button and the
            // phoneme layout together.
            llPhoneticContainer.isVisible = !wordParaphrase.phonetic.isNullOrEmpty()
            tvPracticePronunciation.isVisible = !wordParaphrase.phonetic.isNullOrEmpty()
            //音素
            phonemeLayout.bindData(wordParaphrase.phonemes)
            phonemeLayout.isVisible = !wordParaphrase.phonetic.isNullOrEmpty()
            //空数据提示
            tvEmptyDataTip.isVisible = wordParaphrase.phonetic.isNullOrEmpty()
            tvEmptyDataTip.setText(
                if (wordParaphrase.phonetic.isNullOrEmpty() && wordParaphrase.sense.isNullOrEmpty()) {
                    R.string.fr_ui_pronunciation_guide_empty_data_tip_2
                } else {
                    R.string.fr_ui_pronunciation_guide_empty_data_tip_1
                }
            )
            // The bottom practice button shows exactly when the inline one is hidden, so one of
            // the two is visible.
            tvBottomPracticePronunciation.isVisible = wordParaphrase.phonetic.isNullOrEmpty()
            //单词发音
            llWordPronounceContainer.throttleClick {
                // Through check, the first lambda receives phoneticSpeech and plays it as a URL,
                // and the second falls back to playing returnPhrase by word.
                wordParaphrase.phoneticSpeech.check(
                    {
                        ivWordVoicePlayAnim.playUrl(it)
                    },
                    {
                        ivWordVoicePlayAnim.playWord(wordParaphrase.returnPhrase)
                    }
                )
            }
            // Both practice buttons run the same callback.
            tvBottomPracticePronunciation.throttleClick { enterPracticePronunciationFunction() }
            tvPracticePronunciation.throttleClick { enterPracticePronunciationFunction() }
            tvWordBasicParaphrase.throttleClick {
                YDFollowRead.bridge.jumpMoreWordParaphrase(it.context, wordParaphrase.returnPhrase)
            }
            // The sense line is clickable only when the bridge supports opening more paraphrases.
            tvWordBasicParaphrase.isEnabled =
                YDFollowRead.bridge.supportJumpMoreWordParaphrase()
        }
    }

    /**
     * Press states are applied before the base class sets its own listeners.
     */
    override fun setListener(): Boolean {
        setPressState()
        return super.setListener()
    }

    private fun setPressState() {
        viewBinding.apply {
            tvBottomPracticePronunciation.setPressState()
            tvPracticePronunciation.setPressState()
            tvWordBasicParaphrase.setPressState()
            flWordBookContainer.setPressState()
            llWordPronounceContainer.setPressState()
        }
    }

    fun changeFRModelStyle() {
        viewBinding.apply {
            // Each styling extension gets a pair of resources: the first for the passion style and
            // the second for the traditional one.
            tvWord.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_color_text_0)
            ivPhoneticPrefixDivider.setImageResource(
                R.drawable.fr_ui_passion_phonetic_divider,
                R.drawable.fr_ui_traditional_phoneme_divider
            )
            ivPhoneticSuffixDivider.setImageResource(
                R.drawable.fr_ui_passion_phonetic_divider,
                R.drawable.fr_ui_traditional_phoneme_divider
            )
            tvWordBasicParaphrase.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_color_text_1)
            tvPhonetic.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_color_text_0)
            val passionModel = FRModelManager.isPassionModel()
            // When jumping is unsupported the drawable is null and is passed as 0, which removes
            // the end icon.
            val moreWordParaphrase = if (!YDFollowRead.bridge.supportJumpMoreWordParaphrase()) {
                null
            } else if (passionModel) {
                R.drawable.fr_ui_passion_more_word_paraphrase
            } else {
                R.drawable.fr_ui_traditional_more_word_paraphrase
            }
            tvWordBasicParaphrase.setCompoundDrawablesWithIntrinsicBounds(0, 0, moreWordParaphrase ?: 0, 0)

            setWordBookStyle()
        }
    }

    /**
     * Chooses the word book start icon from the current model and does nothing while tvWordBook is
     * null.
     */
    private fun setWordBookStyle() {
        tvWordBook?.setCompoundDrawablesWithIntrinsicBounds(
            if (FRModelManager.isPassionModel()) {
                R.drawable.fr_ui_word_book_entrance_add_done_selector
            } else {
                R.drawable.fr_ui_traditional_word_book_entrance_add_done_selector
            }, 0, 0, 0)
    }
}
