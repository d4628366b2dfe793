/*
 * Shows a word's paraphrase in a bottom sheet that hosts two child fragments: a pronunciation
 * guide and a pronunciation practice screen, with at most one of them visible. A caller passes a
 * transaction to showWordParaphraseFragment, which reveals and expands the sheet and asks the
 * presenter for the word. The presenter answers through the callback methods, which switch between
 * the loading, success and failure views and bind data into both children. Collapsing the sheet
 * calls hideSelf, which cancels requests, fires the stored hide callback and hides this fragment.
 * initView must run first, because it fills the lateinit child fields.
 */
package com.youdao.fr.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.qhutch.bottomsheetlayout.BottomSheetLayout
import com.youdao.fr.service.exception.NetworkUnAvailableException
import com.youdao.fr.service.model.WordParaphrase
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiDialogWordPharaphraseBinding
import com.youdao.fr.ui.ext.runIfResumed
import com.youdao.fr.ui.ext.setBackgroundResource
import com.youdao.fr.ui.ext.setImageResource
import com.youdao.fr.ui.ext.setPressState
import com.youdao.fr.ui.ext.throttleClick
import com.youdao.fr.ui.ext.FRStatsExt
import com.youdao.fr.ui.presenter.WordParaphrasePresenter
import com.youdao.fr.ui.presenter.callback.WordParaphraseCallback

class WordParaphraseFragment : ViewBindFragment<FrUiDialogWordPharaphraseBinding>(), WordParaphraseCallback {

	/**
	 * Each showWordParaphraseFragment call replaces this callback, and hideSelf invokes it.
	 */
	private var onWordParaphraseHideCallback: (() -> Unit)? = null

	private lateinit var pronunciationGuideFragment: PronunciationGuideFragment

	private lateinit var practicePronunciationFragment: PracticePronunciationFragment

	private val wordParaphrasePresenter = WordParaphrasePresenter(this)

	override fun initView(): Boolean {
		initFragment()
		return super.initView()
	}

	fun collapse(): Boolean {
		if (isVisible) {
			viewBinding.root.collapse()
			return true
		}
		return false
	}

	/**
	 * This runs from the sheet's collapsed listener. It does nothing when the fragment is already
	 * hidden, so the callback fires at most once per visible period.
	 */
	private fun hideSelf(): Boolean {
		if (isVisible) {
			wordParaphrasePresenter.cancelAllWordParaphraseRequest()
			onWordParaphraseHideCallback?.invoke()
			hideAllChildFragment()
			parentFragmentManager.beginTransaction()
				.hide(this)
				.commitAllowingStateLoss()
			return true
		}
		return false
	}

	private fun initFragment() {
		pronunciationGuideFragment =
			childFragmentManager.findFragmentById(R.id.PronunciationGuideFragment) as PronunciationGuideFragment
		practicePronunciationFragment =
			childFragmentManager.findFragmentById(R.id.PractisePronunciationFragment) as PracticePronunciationFragment
		// Both children start hidden, so only the loading or error views appear until data is
		// bound.
		hideAllChildFragment()
	}

	override fun setListener(): Boolean {
		viewBinding.tvErrorRetry.setPressState()
		return super.setListener()
	}

	private fun hideAllChildFragment() {
		childFragmentManager.beginTransaction()
			.hide(pronunciationGuideFragment)
			.hide(practicePronunciationFragment)
			.commitAllowingStateLoss()
	}

	private fun showPronunciationGuideFragment() {
		childFragmentManager.beginTransaction()
			.setCustomAnimations(0, 0)
			.show(pronunciationGuideFragment)
			.hide(practicePronunciationFragment)
			.commitAllowingStateLoss()
	}

	/**
	 * This runs the same transaction as showPronunciationGuideFragment. It is used when leaving
	 * practice, through the practice fragment's back action or onBackPressed.
	 */
	private fun backPronunciationGuideFragment() {
		childFragmentManager.beginTransaction()
			.setCustomAnimations(0, 0)
			.show(pronunciationGuideFragment)
			.hide(practicePronunciationFragment)
			.commitAllowingStateLoss()
	}

	private fun enterPractisePronunciationFragment() {
		childFragmentManager.beginTransaction()
			.setCustomAnimations(0, 0)
			.hide(pronunciationGuideFragment)
			.show(practicePronunciationFragment)
			.commitAllowingStateLoss()
	}

	fun showWordParaphraseFragment(
		word: String,
		type: String,
		transaction: FragmentTransaction,
		onWordParaphraseHideCallback: () -> Unit
	) {
		// When the fragment is not attached, this returns without storing the callback.
		if (!isAdded || isRemoving || isDetached) return
		this.onWordParaphraseHideCallback = onWordParaphraseHideCallback
		// If the sheet is already visible, its children are hidden instead, so the previous word's
		// content does not show while the new word loads.
		if (!isVisible) {
			transaction.show(this@WordParaphraseFragment)
				.commitAllowingStateLoss()
		} else {
			hideAllChildFragment()
		}
		FRStatsExt.wordParaphraseShow()
		runIfResumed {
			if (!viewBinding.root.isExpended) {
				viewBinding.root.expand()
			}
			// Each call replaces the listener, and collapsing the sheet is what hides the whole
			// fragment.
			viewBinding.root.setOnStateListener(object : BottomSheetLayout.OnStateListener {
				override fun onExpand() {
				}

				override fun collapsed() {
					hideSelf()
				}
			})
			wordParaphrasePresenter.requestWordParaphrase(word, type)
			// The retry action captures this call's word and type, so it re-requests the word
			// passed in the most recent call.
			viewBinding.tvErrorRetry.throttleClick {
				wordParaphrasePresenter.requestWordParaphrase(word, type)
			}
		}
	}

	override fun showWordParaphrase(wordParaphrase: WordParaphrase) {
		// The scroll is reset so each new word starts at the top.
		viewBinding.scrollViewPronunciationGuide.scrollTo(0, 0)
		pronunciationGuideFragment.bindData(wordParaphrase) {
			enterPractisePronunciationFragment()
		}
		practicePronunciationFragment.bindData(wordParaphrase) {
			backPronunciationGuideFragment()
		}
		showPronunciationGuideFragment()
	}

	override fun showWordParaphraseLoadingView() {
		viewBinding.flErrorTextContainer.visibility = View.INVISIBLE
		viewBinding.tvErrorRetry.visibility = View.INVISIBLE
		viewBinding.vLoading.visibility = View.VISIBLE
		viewBinding.vLoading.playAnimation()
		// Both children are hidden so the previous content does not appear under the loading
		// animation.
		hideAllChildFragment()
	}

	override fun showWordParaphraseSuccessView() {
		viewBinding.flErrorTextContainer.visibility = View.INVISIBLE
		viewBinding.tvErrorRetry.visibility = View.INVISIBLE
		viewBinding.vLoading.visibility = View.INVISIBLE
		viewBinding.vLoading.cancelAnimation()
	}

	override fun showWordParaphraseFailView(throwable: Throwable) {
		viewBinding.flErrorTextContainer.visibility = View.VISIBLE
		// NetworkUnAvailableException gets its own message, and every other failure gets the
		// generic one.
		viewBinding.tvErrorText.text = when (throwable) {
			is NetworkUnAvailableException -> "无网络，请联网后重试"
			else -> "网络异常,请重试"
		}
		viewBinding.tvErrorRetry.visibility = View.VISIBLE
		viewBinding.vLoading.visibility = View.INVISIBLE
		viewBinding.vLoading.cancelAnimation()
	}

	/**
	 * Each setter receives a passion drawable and a traditional drawable, and the extension picks
	 * between them. The child fragments restyle themselves as well.
	 */
	fun changeFRModelStyle() {
		viewBinding.rlWordParaphraseDialogBg.setBackgroundResource(
			R.drawable.fr_ui_passion_model_word_paraphrase_dialog_bg,
			R.drawable.fr_ui_traditional_model_word_paraphrase_dialog_bg,
		)
		viewBinding.ivDrag.setImageResource(
			R.drawable.fr_ui_passion_model_pronunciation_guide_drag_bg,
			R.drawable.fr_ui_traditional_model_pronunciation_guide_drag_bg,
		)
		pronunciationGuideFragment.changeFRModelStyle()
		practicePronunciationFragment.changeFRModelStyle()
		viewBinding.tvErrorRetry.setBackgroundResource(
			R.drawable.fr_ui_passion_word_paraphrase_retry_bg,
			R.drawable.fr_ui_traditional_word_paraphrase_retry_bg,
		)
	}

	/**
	 * Back first steps from practice to the guide; only from the guide does it collapse the sheet.
	 * It returns false while hidden, leaving the host to handle back.
	 */
	fun onBackPressed(): Boolean {
		if (!isVisible) return false
		if (practicePronunciationFragment.isVisible) {
			backPronunciationGuideFragment()
			return true
		}
		return collapse()
	}

	/**
	 * Only the bottom padding changes: bottom = 48 gives 48 px, while the left, top and right
	 * padding stay as they are.
	 */
	fun adapterNavigationBar(bottom: Int) {
		viewBinding?.rlWordParaphrase?.let { view ->
			view.setPadding(
				view.paddingLeft,
				view.paddingTop,
				view.paddingRight,
				bottom
			)
		}
	}
}
