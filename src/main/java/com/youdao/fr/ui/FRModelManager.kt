/*
 * Stores the choice between passion and traditional mode in preferences, and shows a one-time
 * full-screen introduction dialog while passion mode is on. The mode flag defaults to true, so a
 * fresh install counts as passion mode. The dialog depends on that flag and on a first-show flag.
 * Dismissing the dialog clears the first-show flag, so it is not offered again. The dialog's text,
 * and whether the ear-return element is visible, both depend on the OS-level check in
 * isSupportEarReturn.
 */
package com.youdao.fr.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.databinding.FrUiDialogPassionModelIntroduceBinding
import com.youdao.fr.ui.ext.isSupportEarReturn
import com.youdao.fr.ui.ext.setFullScreenDialog
import com.youdao.fr.ui.ext.setPressState
import com.youdao.fr.ui.ext.throttleClick
import com.youdao.fr.ui.utils.PreferenceUtils

object FRModelManager {

    private const val PASSION_MODEL_KEY = "passion_model_key"
    /**
     * This key is public, unlike PASSION_MODEL_KEY, so code outside this object can read or reset
     * the same preference.
     */
    const val PASSION_MODEL_INTRODUCE_DIALOG_FIRST_SHOW_KEY = "passion_model_introduce_dialog_first_show_key"

    /**
     * Returns true when no value has been stored yet.
     */
    fun isPassionModel(): Boolean {
        return PreferenceUtils.getBoolean(PASSION_MODEL_KEY, true)
    }

    fun setFRModel(isPassionModel: Boolean) {
        PreferenceUtils.putBoolean(PASSION_MODEL_KEY, isPassionModel)
    }

    /**
     *  弹框逻辑：安装后如果是激情模式，
     *  展示向上切换弹框。
     *  向上|不再提示 关闭后，记录已显示弹框。
     *  也就是展示弹框必要条件：激情模式并未显示过弹框。
     */
    fun tryShowFRPassionModelInfoDialog(
        context: Context,
        closeCallback: () -> Unit,
        switchTraditionalCallback: () -> Unit
    ) {

        // Both flags default to true, so on a first run with no stored values the dialog shows. It
        // is skipped once the first-show flag has been cleared or traditional mode has been
        // chosen.
        if (!PreferenceUtils.getBoolean(PASSION_MODEL_INTRODUCE_DIALOG_FIRST_SHOW_KEY, true) || !isPassionModel()) {
            return
        }

        val binding = FrUiDialogPassionModelIntroduceBinding.inflate(LayoutInflater.from(context))
        // The same OS-level check picks the text here and sets the ear-return view's visibility
        // below, so the two always agree.
        binding.tvIntroduceText.setText(if (YDFollowRead.context.isSupportEarReturn()) {
            R.string.fr_ui_passion_model_introduce_support_ear_return_text
        } else {
            R.string.fr_ui_passion_model_introduce_un_support_ear_return_text
        })
        binding.tvProfessionalEarToReturn.isVisible = YDFollowRead.context.isSupportEarReturn()

        val dialog = AppCompatDialog(context, R.style.fr_ui_fr_result).apply {
            setContentView(binding.root)
            setFullScreenDialog()
        }

        binding.ivSwitchTraditionalModel.apply {
            setPressState()
            throttleClick {
                dialog.dismiss()
                switchTraditionalCallback()
            }
        }

        binding.ivClose.apply {
            setPressState()
            throttleClick {
                dialog.dismiss()
                closeCallback()
            }
        }

        // The flag is recorded in the dismiss listener rather than in the two click handlers, so
        // any other way of dismissing the dialog also marks it as shown.
        dialog.setOnDismissListener {
            PreferenceUtils.putBoolean(PASSION_MODEL_INTRODUCE_DIALOG_FIRST_SHOW_KEY, false)
        }

        dialog.show()

    }


}
