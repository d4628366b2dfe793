package com.youdao.aladdin.im.fragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.VideoAndAudioActivity
import com.youdao.aladdin.im.databinding.AlaFragmentMonitorBinding
import com.youdao.hardware.common.manager.ChildAccountManager

/**
 * The "accompany" entry: a guide explaining what the parent will see, and on confirm a monitor video call
 * with the child's Aladdin device (the loading view shows while the call screen opens).
 */
class AlaMonitorDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AlaFragmentMonitorBinding.inflate(inflater, container, false)
        binding.alaMonitorCommon.root.visibility = View.GONE
        binding.alaMonitorLoading.root.visibility = View.GONE
        binding.alaMonitorGuide.tvDetail1.isChecked = true
        binding.alaMonitorGuide.tvCancel.setOnClickListener { dismiss() }
        binding.alaMonitorGuide.tvOk.setOnClickListener {
            binding.alaMonitorGuide.root.visibility = View.GONE
            binding.alaMonitorLoading.root.visibility = View.VISIBLE
            VideoAndAudioActivity.start(
                requireContext(),
                ChildAccountManager.childId,
                ChildAccountManager.accid,
                ChildAccountManager.nickname,
                ChildAccountManager.avatar,
                ChannelType.VIDEO.getValue(),
                sceneType = VideoAndAudioActivity.SCENE_ALADDIN_MONITOR
            )
            dismiss()
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    companion object {
        /** The name of the Aladdin program with [code], as the device reports it when it interrupts a monitor. */
        @JvmStatic
        fun getAlaProgramName(code: Int?): String {
            val names = com.youdao.baseapp.AppContext.context().resources.getStringArray(R.array.ala_monitor_program_names)
            return if (code != null && code in names.indices) names[code] else names.last()
        }
    }
}
