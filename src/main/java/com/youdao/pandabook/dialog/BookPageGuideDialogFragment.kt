/*
 * Shows a one-off guide image for either the cover page or the title page, chosen by setType
 * before the view is built. A toggle button and its tip text share one selected state that acts as
 * a "don't show again" checkbox. On submit, a selected toggle saves a preference flag for the
 * current type, and the dialog always closes.
 */
package com.youdao.pandabook.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaDialogBookPageGuideBinding
import com.youdao.pandabook.fragment.base.BaseDialogFragment

class BookPageGuideDialogFragment : BaseDialogFragment<PandaDialogBookPageGuideBinding>() {
    private var type: String? = null
    override fun bind(inflater: LayoutInflater, container: ViewGroup?): PandaDialogBookPageGuideBinding {
        return PandaDialogBookPageGuideBinding.inflate(inflater, container, false)
    }

    /**
     * Must be set before initView; any value other than the cover type shows the title-page image.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Keys for the saved "don't show again" flags and the two guide type values.
     */
    companion object {
        /**
         * 不在提示
         */
        const val NOT_NEED_TIP_COVER_PAGE = "not_need_tip_cover_page"
        const val NOT_NEED_TIP_TITLE_PAGE = "not_need_tip_title_page"

        const val GUIDE_TYPE_COVER_PAGE = "guide_type_cover_page"
        const val GUIDE_TYPE_TITLE_PAGE = "guide_type_title_page"
    }

    override fun initObserver() {

    }

    override fun initView() {
        super.initView()
        // A view event is logged only for the cover guide.
        if (type == GUIDE_TYPE_COVER_PAGE) {
            AppContext.doShowStatistics(null, "panda_bookScreen_photo_page_coverGuide_view")
        }
        binding?.let { binding ->
            binding.ivGuide.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (type == GUIDE_TYPE_COVER_PAGE) R.drawable.panda_ic_guide_cover_page else R.drawable.panda_ic_guide_title_page
                )
            )
            binding.tvSubmit.setOnClickListener {
                // When checked, only the two known types save a flag; a null or unknown type saves
                // nothing but still dismisses.
                if (binding.btnCheck.isSelected) {
                    if (type == GUIDE_TYPE_COVER_PAGE) {
                        PreferenceUtil.putBoolean(NOT_NEED_TIP_COVER_PAGE, true)
                        AppContext.doActionStatistics(null, "panda_bookScreen_photo_page_coverGuide_ignore_click")
                    } else if (type == GUIDE_TYPE_TITLE_PAGE) {
                        PreferenceUtil.putBoolean(NOT_NEED_TIP_TITLE_PAGE, true)
                    }
                }
                dismiss()
            }
            binding.btnCheck.setOnClickListener {
                // The selected state stands in for a checkbox value, which tvSubmit reads.
                it.isSelected = !it.isSelected
            }
            // Tapping the tip text flips the same state as the button.
            binding.tvCheckTip.setOnClickListener {
                binding.btnCheck.isSelected = !binding.btnCheck.isSelected
            }
        }

    }
}
