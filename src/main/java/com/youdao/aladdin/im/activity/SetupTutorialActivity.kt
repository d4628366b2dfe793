/*
 * Walks the user through a three-step setup tutorial whose pages are chosen by the phone's ROM,
 * with a button that opens this app's system settings page. step is the only state, and the tab
 * listeners and nextStep keep it between 1 and 3. Every change goes through switchTab, which
 * highlights the current tab, then switchView swaps in that step's tutorial layout and
 * refreshButton relabels the next button. The step is saved in onSaveInstanceState and restored in
 * onCreate, so a recreated screen reopens on the same page.
 */
package com.youdao.aladdin.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.databinding.AlaActivitySetupTutorialBinding
import com.youdao.aladdin.im.presenter.SetupTutorialPresenter
import com.youdao.aladdin.utils.RomUtils
import com.youdao.aladdin.im.view.SetupTutorialView
import com.youdao.luna.appbase.ui.mvp.MvpActivity

class SetupTutorialActivity : MvpActivity<AlaActivitySetupTutorialBinding, SetupTutorialPresenter>(),
    SetupTutorialView {

    /**
     * Current tutorial page, from 1 to 3. It starts at 1 and is overwritten by the saved value
     * when the activity is recreated.
     */
    private var step = 1
    /**
     * Holds the most recently inflated page; a new view is inflated on every step change rather
     * than reused.
     */
    private var displayView: View? = null

    override fun initView() {
        super.initView()
        // Draws the initial state before the listeners are attached, so the screen opens on the
        // current step.
        switchTab()

        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }

            flStep1.setOnClickListener {
                step = 1
                switchTab()
            }

            flStep2.setOnClickListener {
                step = 2
                switchTab()
            }

            flStep3.setOnClickListener {
                step = 3
                switchTab()
            }

            tvGoSetting.setOnClickListener {
                goSetting()
            }

            tvNext.setOnClickListener {
                nextStep()
            }
        }
    }

    /**
     * All tabs are first reset to grey with their indicators hidden, then only the current step is
     * highlighted. A step outside 1 to 3 would leave every tab unselected.
     */
    fun switchTab() {
        binding.apply {
            tvStep1.setTextColor(getColor(R.color.color_neutral_g50))
            tvStep2.setTextColor(getColor(R.color.color_neutral_g50))
            tvStep3.setTextColor(getColor(R.color.color_neutral_g50))

            vStep1.visibility = View.GONE
            vStep2.visibility = View.GONE
            vStep3.visibility = View.GONE

            when (step) {
                1 -> {
                    binding.tvStep1.setTextColor(getColor(R.color.color_neutral_g100))
                    binding.vStep1.visibility = View.VISIBLE
                }
                2 -> {
                    binding.tvStep2.setTextColor(getColor(R.color.color_neutral_g100))
                    binding.vStep2.visibility = View.VISIBLE
                }
                3 -> {
                    binding.tvStep3.setTextColor(getColor(R.color.color_neutral_g100))
                    binding.vStep3.visibility = View.VISIBLE
                }
            }
            switchView()
            refreshButton()
        }
    }

    /**
     * The ROM checks run in a fixed order: OPPO first, then vivo, then MIUI, and any other device
     * falls back to the Huawei layouts. The container is cleared before the new page is added, so
     * only one page is shown.
     */
    fun switchView() {
        when (step) {
            1 -> {
                if (RomUtils.supportOPPOPush(this)) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_oppo_step1, null)
                } else if (RomUtils.supportVivoPush(this)) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_vivo_step1, null)
                } else if (RomUtils.isMiuiRom()) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_xiaomi_step1, null)
                } else {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_huawei_step1, null)
                }
                binding.llContainer.removeAllViews()
                binding.llContainer.addView(displayView)
            }
            2 -> {
                if (RomUtils.supportOPPOPush(this)) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_oppo_step2, null)
                } else if (RomUtils.supportVivoPush(this)) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_vivo_step2, null)
                } else if (RomUtils.isMiuiRom()) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_xiaomi_step2, null)
                } else {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_huawei_step2, null)
                }
                binding.llContainer.removeAllViews()
                binding.llContainer.addView(displayView)
            }
            3 -> {
                if (RomUtils.supportOPPOPush(this)) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_oppo_step3, null)
                } else if (RomUtils.supportVivoPush(this)) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_vivo_step3, null)
                } else if (RomUtils.isMiuiRom()) {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_xiaomi_step3, null)
                } else {
                    displayView =
                        LayoutInflater.from(this).inflate(R.layout.ala_setup_tutorial_huawei_step3, null)
                }
                binding.llContainer.removeAllViews()
                binding.llContainer.addView(displayView)
            }
        }
    }

    /**
     * Step 3 shows the finish label and steps 1 and 2 show the next label, matching nextStep,
     * which closes the screen on step 3.
     */
    private fun refreshButton() {
        if (step == 3) {
            binding.tvNext.text = getString(R.string.ala_finish)
        } else {
            binding.tvNext.text = getString(R.string.ala_next)
        }
    }

    private fun goSetting() {
        // The package URI makes the settings screen open on this app's own detail page.
        val uri = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * From step 3 the screen closes. Otherwise the step advances, e.g. step 2 becomes 3, and
     * switchTab redraws the tab, the page and the button label.
     */
    private fun nextStep() {

        if (step == 3) {
            finish()
            return
        }
        step++
        switchTab()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STEP_KEY, step)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when a saved step exists does this call initView, which redraws the tabs, page and
        // button for the restored step and sets the listeners.
        if (savedInstanceState?.containsKey(STEP_KEY) == true) {
            step = savedInstanceState.getInt(STEP_KEY)
            initView()
        }
    }

    override fun createPresenter(): SetupTutorialPresenter {
        return SetupTutorialPresenter(this)
    }

    override fun bind(): AlaActivitySetupTutorialBinding {
        return AlaActivitySetupTutorialBinding.inflate(layoutInflater)
    }

    companion object {
        const val STEP_KEY = "step"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SetupTutorialActivity::class.java)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
