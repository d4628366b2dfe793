/*
 * Runs a follow-read screen for one set of sentences: the centre layout shows the sentence,
 * RepeatScorePresenter records and scores the user's reading, and a hidden child
 * WordParaphraseFragment slides up when a word is tapped. The bottom controls move between four
 * states (idle, recording, waiting for a result, retry) through the show* methods, and the wave
 * view's state tells which one is active. FRModelManager holds a two-way mode flag that
 * changeFRModelStyle turns into backgrounds, icons and the status bar theme. initView must find
 * the child fragment before anything reads it, and bindData must run before frData is read.
 */
package com.youdao.fr.ui.fragment

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.xycoding.richtext.RichText
import com.xycoding.richtext.typeface.IStyleSpan
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiFragmentPassionModelMainBinding
import com.youdao.fr.ui.ext.setBackgroundResource
import com.youdao.fr.ui.ext.setPressState
import com.youdao.fr.ui.ext.throttleClick
import com.youdao.fr.ui.ext.FRStatsExt
import com.youdao.fr.ui.model.FRData
import com.youdao.fr.ui.presenter.RepeatScorePresenter
import com.youdao.fr.ui.utils.ClipboardUtil
import com.youdao.fr.ui.utils.HeadsetUtil
import com.youdao.fr.ui.utils.PreferenceUtils
import com.youdao.fr.ui.widget.zan.ZanBean
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper
import kotlin.random.Random

class PassionModelMainFragment : ViewBindFragment<FrUiFragmentPassionModelMainBinding>() {

    /**
     * Set to true once either headset toast has been shown, so tryShowHeadEarToastTip shows at
     * most one toast for each fragment instance.
     */
    private var hasShowHeadEarTip = false

    /**
     * Assigned in initWordParaphraseFragment; every lambda and method here that reads it throws if
     * it runs before initView.
     */
    private lateinit var wordParaphraseFragment: WordParaphraseFragment

    /**
     * These are lambdas rather than direct calls so they can be handed to flCenterLayout.bindData
     * and read the child fragment only when called; a true result from interceptorBackEvent means
     * collapse() took the back press.
     */
    private var wordParaphraseDialogIsShowing: () -> Boolean = { wordParaphraseFragment.isVisible }

    private var interceptorBackEvent: () -> Boolean = { wordParaphraseFragment.collapse() }

    /**
     * Created with the fragment, with a true flag only on Android 8.0 (O) and above, and added as
     * an observer of the fragment's lifecycle.
     */
    val repeatScorePresenter = RepeatScorePresenter(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O).apply {
        lifecycle.addObserver(this)
    }

    /**
     * On each insets dispatch, the status bar placeholder takes the top inset as its height, and
     * the bottom containers and the paraphrase sheet take the bottom inset. The same insets are
     * returned unchanged. The listener reads wordParaphraseFragment, which is why initView
     * installs it only after the child fragment is found.
     */
    private fun compatibilityViewBehindSystemBar() {
        activity?.apply {
            window?.apply {
                decorView.setOnApplyWindowInsetsListener { _, insets ->
                    viewBinding.vStatusBarPlaceholder.layoutParams.height = insets.systemWindowInsetTop
                    (viewBinding.flBottomOperationContainer.layoutParams as? RelativeLayout.LayoutParams)
                        ?.bottomMargin = insets.systemWindowInsetBottom
                    (viewBinding.flEffectsContainer.layoutParams as? RelativeLayout.LayoutParams)
                        ?.bottomMargin = insets.systemWindowInsetBottom
                    (viewBinding.flEffectsContainer.layoutParams as? RelativeLayout.LayoutParams)
                        ?.bottomMargin = insets.systemWindowInsetBottom
                    wordParaphraseFragment.adapterNavigationBar(insets.systemWindowInsetBottom)

                    insets
                }
            }
        }
    }

    /**
     * Order matters: the child fragment is found first because both the insets listener and
     * changeFRModelStyle call into it. The raw-result toggle appears only when the bridge reports
     * debug.
     */
    override fun initView(): Boolean {
        initWordParaphraseFragment()
        compatibilityViewBehindSystemBar()
        changeFRModelStyle()
        viewBinding.tvPrintResult.isVisible = YDFollowRead.bridge.debug()
        return super.initView()
    }

    /**
     * The child fragment comes from the layout and is hidden at once; commitAllowingStateLoss does
     * not throw if the state has already been saved.
     */
    private fun initWordParaphraseFragment() {
        wordParaphraseFragment =
            childFragmentManager.findFragmentById(R.id.WordParaphraseFragment) as WordParaphraseFragment
        childFragmentManager.beginTransaction()
            .hide(wordParaphraseFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Idle state before any attempt: start button with the first-attempt text, score and my-sound
     * button hidden, wave stopped. isInvisible keeps each hidden view's space, so the remaining
     * controls do not shift.
     */
    fun showInitFollowReadLayout() {
        viewBinding.ivSwitchFrModel.isVisible = true
        viewBinding.ivPlayOriginSound.isVisible = true

        viewBinding.tvStartFr.isVisible = true
        viewBinding.tvStartFr.text = getString(R.string.fr_ui_fr_btn_first_text)

        viewBinding.frWaveView.isInvisible = true
        viewBinding.ivFrScoreAndMySound.isInvisible = true
        viewBinding.tvIndication.isVisible = true
        viewBinding.frWaveView.stopAnim()

        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)
    }

    /**
     * Same as the idle state but with the retry text and the score and my-sound button shown,
     * because a recording now exists; delayShowAgainFRLayoutRunnable runs this.
     */
    fun showAgainFollowReadLayout() {
        viewBinding.ivSwitchFrModel.isVisible = true
        viewBinding.ivPlayOriginSound.isVisible = true

        viewBinding.tvStartFr.isVisible = true
        viewBinding.tvStartFr.text = getString(R.string.fr_ui_fr_btn_again_text)

        viewBinding.frWaveView.isInvisible = true
        viewBinding.ivFrScoreAndMySound.isVisible = true
        viewBinding.tvIndication.isVisible = true
        viewBinding.frWaveView.stopAnim()

        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)

    }

    /**
     * Hides every control while a result is pending; the start button already gets the retry text
     * so it is ready when shown again.
     */
    fun showFollowReadResultBeforeLayout() {
        viewBinding.ivSwitchFrModel.isInvisible = true
        viewBinding.ivPlayOriginSound.isInvisible = true

        viewBinding.tvStartFr.isInvisible = true
        viewBinding.tvStartFr.text = getString(R.string.fr_ui_fr_btn_again_text)

        viewBinding.frWaveView.isInvisible = true
        viewBinding.ivFrScoreAndMySound.isInvisible = true
        viewBinding.tvIndication.isInvisible = true
        viewBinding.frWaveView.stopAnim()

        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)
    }

    /**
     * Recording state: only the wave view is shown, and its state 101 is the value the wave click
     * listener checks before stopping the presenter.
     */
    fun showFollowReadingLayout() {
        viewBinding.ivSwitchFrModel.isInvisible = true
        viewBinding.ivPlayOriginSound.isInvisible = true

        viewBinding.tvStartFr.isInvisible = true

        viewBinding.frWaveView.isVisible = true
        viewBinding.ivFrScoreAndMySound.isInvisible = true
        viewBinding.frWaveView.state = 101
        viewBinding.tvIndication.isInvisible = true

        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)
    }

    override fun setListener(): Boolean {
        bindStartFRBtnClick()
        // A tap on the wave stops recording only while its state is 101; in any other state the
        // tap does nothing.
        viewBinding.frWaveView.throttleClick {
            if (viewBinding.frWaveView.state == 101) {
                repeatScorePresenter.stop()
            }
        }

        // Playing the user's own voice is refused while the wave runs, so playback never overlaps
        // recording; a missing or deleted file gives a toast instead.
        viewBinding.ivFrScoreAndMySound.throttleClick {
            if (viewBinding.frWaveView.isRunning()) {
                return@throttleClick
            }
            val voiceFile = viewBinding.flCenterLayout.getCurrentFRResult()?.sourceVoiceFile
            if (voiceFile != null && voiceFile.exists()) {
                viewBinding.vMySoundAnimView.playVoice(voiceFile.absolutePath)
            } else {
                YDFollowRead.bridge.showToast(R.string.fr_ui_voice_already_deleted_tip)
            }
        }

        // The paraphrase sheet gets the first chance to handle the press; only when it does not
        // take it is the activity's back handling called.
        viewBinding.ivBack.throttleClick {
            if (interceptorBackEvent()) {
                return@throttleClick
            }
            activity?.onBackPressed()
        }

        viewBinding.btnCopyFrResult.throttleClick {
            ClipboardUtil.clipboardCopyText(YDFollowRead.context, viewBinding.tvFrWordResult.text)
            YDFollowRead.bridge.showToast(R.string.fr_ui_copy_fr_result_text_to_clipboard)
        }

        // Debug-only toggle that shows or hides the raw result container.
        viewBinding.tvPrintResult.throttleClick {
            viewBinding.frResultContainer.isVisible = !viewBinding.frResultContainer.isVisible
        }

        setPressState()
        return super.setListener()
    }

    private fun setPressState() {
        viewBinding.ivBack.setPressState()
        viewBinding.ivSwitchFrModel.setPressState()
        viewBinding.tvStartFr.setPressState()
        viewBinding.ivPlayOriginSound.setPressState()
        viewBinding.ivFrScoreAndMySound.setPressState()
    }

    /**
     * Pairs five colours with five heart bitmaps, decoded here once for each call, and passes them
     * with a Random seeded from the current time to the click handler.
     */
    private fun bindStartFRBtnClick() {
        val zans = arrayOf(
            ZanBean(
                Color.parseColor("#FF903A"),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.fr_ui_special_effects_heart_01
                )
            ),
            ZanBean(
                Color.parseColor("#79F4CD"),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.fr_ui_special_effects_heart_02
                )
            ),
            ZanBean(
                Color.parseColor("#FFC926"),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.fr_ui_special_effects_heart_03
                )
            ),
            ZanBean(
                Color.parseColor("#4D71FF"),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.fr_ui_special_effects_heart_04
                )
            ),
            ZanBean(
                Color.parseColor("#F04F5B"),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.fr_ui_special_effects_heart_05
                )
            ),
        )
        val random = Random(System.currentTimeMillis())
        // A tap records the current sentence and scores it; the scoring listener shows the
        // result, the praise effects and the result dialog.
        viewBinding.tvStartFr.throttleClick(onClick = PassionModelMainFragmentBindStartFRBtnClick1(this, zans, random))
    }

    /**
     * Asks for the microphone only when the bridge reports it is not granted; request code 100 is
     * the one onRequestPermissionsResult checks.
     */
    fun requestPermission() {
        if (!YDFollowRead.bridge.checkPermission(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            PermissionInjectDelegateWrapper.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                100
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.also {
            // The bridge takes three callbacks; only the first is acted on, and the other two are
            // empty.
            YDFollowRead.bridge.permissionRequestResult(it, permissions, {
                if (requestCode == 100) {
                    // Retry starting the follow-read once recording is allowed
                    viewBinding.tvStartFr.performClick()
                }
            }, {}, {})
        }
    }

    /**
     * Set only in bindData; reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var frData: FRData
    fun bindData(frData: FRData) {
        this.frData = frData

        // Hands the child fragment a transaction that already has the slide-in and slide-out
        // animations, together with the hide callback that the centre layout supplies.
        val showWordParaphraseFunction: (String, () -> Unit) -> Unit =
            { word, hideWordParaphraseFunction ->
                wordParaphraseFragment.showWordParaphraseFragment(
                    word,
                    frData.type,
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fr_ui_bottom_sheet_slide_in,
                            R.anim.fr_ui_bottom_sheet_slide_out
                        ),
                    hideWordParaphraseFunction
                )
            }

        // The first callback cancels a pending retry layout and resets to the idle state. The
        // second reports true only when not recording and the paraphrase sheet is closed. Word
        // taps are allowed only while the wave view is hidden.
        viewBinding.flCenterLayout.bindData(
            frData,
            { _, _ ->
                viewBinding.root.removeCallbacks(delayShowAgainFRLayoutRunnable)
                showInitFollowReadLayout()
            },
            { !viewBinding.frWaveView.isVisible && !wordParaphraseDialogIsShowing() },
            showWordParaphraseFunction,
            interceptorBackEvent,
            canClickFRWordTextView = { !viewBinding.frWaveView.isVisible },
            updateIndicationFunction = { currentIndex, row -> updateIndication(currentIndex, row) }
        )

        // Flips the mode; changeFRModelAndStyle ignores the tap while the paraphrase sheet is
        // open.
        viewBinding.ivSwitchFrModel.throttleClick {
            changeFRModelAndStyle(!FRModelManager.isPassionModel())
        }

        // Refused during recording; otherwise plays the current sentence's speechUrl (null when
        // there is no current sentence) with frData's config, and logs a stat.
        viewBinding.ivPlayOriginSound.throttleClick {
            if (viewBinding.frWaveView.isRunning()) {
                return@throttleClick
            }
            viewBinding.ivPlayOriginSound.playUrl(
                viewBinding.flCenterLayout.getCurrentFRSentence()?.speechUrl,
                frData.individuationConfig
            )
            FRStatsExt.playOriginSound()
        }
        // In the info dialog, the first callback tries the headset tip and the second switches
        // back to the non-passion mode.
        context?.also {
            FRModelManager.tryShowFRPassionModelInfoDialog(
                it,
                { tryShowHeadEarToastTip() },
                { changeFRModelAndStyle(false) })
        }

        // The preference defaults to true when absent; once it is stored as false, the headset tip
        // is tried here directly.
        if (!PreferenceUtils.getBoolean("passion_model_introduce_dialog_first_show_key", true)) {
            tryShowHeadEarToastTip()
        }
    }

    /**
     * Does nothing while the paraphrase sheet is showing; otherwise it saves the mode before
     * restyling, because changeFRModelStyle reads the mode back from FRModelManager.
     */
    private fun changeFRModelAndStyle(isPassionModel: Boolean) {
        if (wordParaphraseDialogIsShowing()) {
            return
        }
        FRModelManager.setFRModel(isPassionModel)
        changeFRModelStyle()
    }

    /**
     * Runs only on Android 8.0 and above, only in passion mode, and only once. A connected
     * wireless headset gives the wireless tip. Otherwise, when isConnectWireHeadset is false, the
     * plug-in tip is shown. With a wired headset, no toast appears.
     */
    fun tryShowHeadEarToastTip() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val frPassionModelEnable = FRModelManager.isPassionModel()
        if (frPassionModelEnable &&
            HeadsetUtil.isConnectWirelessHeadset(YDFollowRead.context) &&
            !hasShowHeadEarTip
        ) {
            hasShowHeadEarTip = true
            YDFollowRead.bridge.showToast(R.string.fr_ui_ear_to_return_wireless_no_support_tip_text)
        } else if (frPassionModelEnable &&
            !HeadsetUtil.isConnectWireHeadset(YDFollowRead.context) &&
            !hasShowHeadEarTip
        ) {
            hasShowHeadEarTip = true
            YDFollowRead.bridge.showToast(R.string.fr_ui_ear_to_return_tip_text)
        }
    }

    /**
     * Returns early when the background for the current mode is already visible, so repeated calls
     * for the same mode skip all work. For example, in passion mode with ivFrPassionMainBg
     * visible, nothing changes.
     */
    private fun changeFRModelStyle() {
        val frPassionModelEnable = FRModelManager.isPassionModel()
        if (frPassionModelEnable && viewBinding.ivFrPassionMainBg.isVisible) {
            return
        }
        if (!frPassionModelEnable && viewBinding.ivFrTraditionalMainBg.isVisible) {
            return
        }

        viewBinding.ivSwitchFrModel.setImageResource(
            if (frPassionModelEnable)
                R.drawable.fr_ui_switch_traditional_model
            else
                R.drawable.fr_ui_switch_passion_model
        )
        viewBinding.ivBack.setImageResource(
            if (frPassionModelEnable)
                R.drawable.fr_ui_ic_passion_nav_back
            else
                R.drawable.fr_ui_ic_traditional_nav_back
        )
        viewBinding.flCenterLayout.changeFRModelStyle()
        // Glide loads the passion images only while the view has no drawable, so they are loaded
        // at most once per view.
        if (frPassionModelEnable &&
            viewBinding.ivFrPassionMainBg.drawable == null
        ) {
            Glide.with(this)
                .load(R.drawable.fr_ui_passion_main_bg)
                .into(viewBinding.ivFrPassionMainBg)
            Glide.with(this)
                .load(R.drawable.fr_ui_passion_main_bg_colorful_layer)
                .into(viewBinding.ivFrPassionMainBgColorfulLayer)
        }
        viewBinding.ivPlayOriginSound.setBackgroundResource(
            R.drawable.fr_ui_circle_fff_05,
            R.drawable.fr_ui_circle_color_main_1_a10
        )

        // Exactly one background set stays visible after this block, and that is what the early
        // returns above test.
        if (frPassionModelEnable) {
            viewBinding.ivFrPassionMainBg.isVisible = true
            viewBinding.ivFrPassionMainBgColorfulLayer.isVisible = true
            viewBinding.ivFrTraditionalMainBg.isVisible = false
        } else {
            viewBinding.ivFrPassionMainBg.isVisible = false
            viewBinding.ivFrPassionMainBgColorfulLayer.isVisible = false
            viewBinding.ivFrTraditionalMainBg.isVisible = true
        }

        wordParaphraseFragment.changeFRModelStyle()
        activity?.also {
            // The status bar theme gets the inverse of the passion flag.
            YDFollowRead.bridge.setStatusBarTheme(it, frPassionModelEnable.not())
        }
    }

    /**
     * Counts of 1 or less hide the indicator and return. Otherwise the tag names are local keys
     * that the builder maps to spans. Example: currentIndex 2 and row 5 give "3/" at 56 px with
     * alpha 153, then "5" at 28 px with alpha 102.
     */
    private fun updateIndication(currentIndex: Int, row: Int) {
        val singleRow = row <= 1
        viewBinding.tvIndication.isInvisible = singleRow
        if (singleRow) {
            return
        }
        val currentFontSize = "current_font_size"
        val totalFontSize = "total_font_size"
        val colorTextAlpha40 = "color_text_alpha_40"
        val colorTextAlpha60 = "color_text_alpha_60"
        val indication =
            "<$colorTextAlpha60><$currentFontSize>${currentIndex + 1}/</$currentFontSize></$colorTextAlpha60><$colorTextAlpha40><$totalFontSize>${row}</$totalFontSize></$colorTextAlpha40>"
        viewBinding.tvIndication.text = RichText.Builder()
            .addBlockTypeSpan(IStyleSpan { AbsoluteSizeSpan(56) }, currentFontSize)
            .addBlockTypeSpan(IStyleSpan { AbsoluteSizeSpan(28) }, totalFontSize)
            .addBlockTypeSpan(IStyleSpan { ForegroundColorSpan(Color.argb(153, 255, 255, 255)) }, colorTextAlpha60)
            .addBlockTypeSpan(IStyleSpan { ForegroundColorSpan(Color.argb(102, 255, 255, 255)) }, colorTextAlpha40)
            .build()
            .parse(indication)
    }

    /**
     * Public so the tap handler can post it on the root view; onDestroyView and the reset callback
     * in bindData remove it so it does not fire on a stale layout.
     */
    val delayShowAgainFRLayoutRunnable = Runnable {
        showAgainFollowReadLayout()
    }

    /**
     * Stops the wave animation and drops a pending retry-layout post before the view is torn down.
     */
    override fun onDestroyView() {
        viewBinding.frWaveView.stopAnim()
        viewBinding.root.removeCallbacks(delayShowAgainFRLayoutRunnable)
        super.onDestroyView()
    }

    /**
     * Always cancels scoring, then lets the paraphrase fragment decide whether the press is used
     * up.
     */
    fun onBackPressed(): Boolean {
        repeatScorePresenter.cancel()
        return wordParaphraseFragment.onBackPressed()
    }

    /**
     * Leaving the screen while recording throws away the attempt, clears the correction marks and
     * returns to the idle state, so the screen is idle rather than mid-recording when the user
     * comes back.
     */
    override fun onStop() {
        super.onStop()
        if (viewBinding.frWaveView.isRunning()) {
            repeatScorePresenter.cancel()
            viewBinding.flCenterLayout.clearFRCorrect()
            showInitFollowReadLayout()
        }
    }

    companion object {
        const val FIRST_SHOW_WORD_PARAPHRASE_GUIDE_KEY = "first_show_word_paraphrase_guide_key"
    }
}
