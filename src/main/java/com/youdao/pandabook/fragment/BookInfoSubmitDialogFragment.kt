/*
 * A dialog that shows a book's subject, grade, version and term, lets the user photograph a
 * missing cover or title page, uploads each photo, and then sends the book to the child account.
 * setContent must run before the view is built, because initView copies its values into the text
 * views and the two refresh methods read the stored paths. Each page has an uploading flag and a
 * path. uploadBook sets the flag and redraws that page's slot, then stores the returned image and
 * redraws again. Submit is refused while either flag is set.
 */
package com.youdao.pandabook.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.pandabook.R
import com.youdao.pandabook.activity.Book2ImageCameraActivity
import com.youdao.pandabook.databinding.PandaFragmentBookInfoSubmitBinding
import com.youdao.pandabook.event.PandaBookPageAddedEvent
import com.youdao.pandabook.fragment.base.BaseDialogFragment
import com.youdao.pandabook.viewmodel.BookInfoDetailViewModel
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper
import kotlinx.coroutines.launch

class BookInfoSubmitDialogFragment :
    BaseDialogFragment<PandaFragmentBookInfoSubmitBinding>() {

    /**
     * Stays -1 until setContent supplies an id. It is passed to the camera intents and, as a
     * string, to every upload.
     */
    private var bookId: Long = -1L
    private var subject: String? = null
    private var grade: String? = null
    private var bookVersion: String? = null
    private var term: String? = null
    /**
     * A null path means that page has no image. A non-null path is loaded by Glide, and together
     * the two paths choose the header and the "type" statistic.
     */
    private var coverPagePath: String? = null
    private var titlePagePath: String? = null

    private val viewModel: BookInfoDetailViewModel by viewModels()

    /**
     * Each flag is true from the start of an upload until its result arrives. While set, it blocks
     * submit and turns that page's slot into a loading animation.
     */
    private var isCoverPageUploading: Boolean = false
    private var isTitlePageUploading: Boolean = false

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the fragment is started. If the camera returns no data or no extra, path is null and
     * uploadBook returns at once, so a cancelled capture changes nothing.
     */
    private val coverPageLauncher = PermissionInjectDelegateWrapper.registerForActivityResult(this, ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("replace_pic_path_key")
        uploadBook("bookCover", bookId.toString(), path)
    }

    /**
     * Same as the cover launcher, but the result is uploaded as "bookTitlePage".
     */
    private val titlePageLauncher = PermissionInjectDelegateWrapper.registerForActivityResult(this, ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("replace_pic_path_key")
        uploadBook("bookTitlePage", bookId.toString(), path)
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): PandaFragmentBookInfoSubmitBinding =
        PandaFragmentBookInfoSubmitBinding.inflate(inflater, container, false)

    /**
     * Only stores the values and updates no views, so it must be called before initView runs for
     * them to appear.
     */
    fun setContent(bookId: Long, subject: String, grade: String, bookVersion: String, term: String, coverPagePath: String?, titlePagePath: String?) {
        this.bookId = bookId
        this.subject = subject
        this.grade = grade
        this.bookVersion = bookVersion
        this.term = term
        this.coverPagePath = coverPagePath
        this.titlePagePath = titlePagePath
    }

    /**
     * Nothing is observed here. Upload and send results are handled in the coroutine callbacks
     * instead.
     */
    override fun initObserver() {

    }

    override fun initView() {
        super.initView()
        binding?.apply {
            tvCancel.setOnClickListener { dismiss() }
            tvSubmit.setOnClickListener {
                // Submitting mid-upload would send the book without the page still in flight, so
                // the tap only shows a toast.
                if (isCoverPageUploading || isTitlePageUploading) {
                    ToastUtils.show(AppContext.context(), getString(R.string.panda_book_uploading))
                    return@setOnClickListener
                }
                sendBookToChild()
                // The statistic is recorded right after the send is launched, before its result is
                // known. With only a title page it reports "title_page", with both pages "all",
                // and with neither the literal string "null".
                AppContext.doActionStatistics(
                    arrayOf(
                        "type",
                        if (titlePagePath != null && coverPagePath != null) {
                            "all"
                        } else if (titlePagePath != null) {
                            "title_page"
                        } else if (coverPagePath != null) {
                            "cover"
                        } else {
                            "null"
                        }
                    ),
                    "panda_bookScreen_photoGallery_page_sendPopup_confirm_click"
                )
            }

            tvSubject.text = subject
            tvGrade.text = grade
            tvBookVersion.text = bookVersion
            tvTerm.text = term

            // Only the empty-slot mask is clickable, so a page that already has an image cannot be
            // retaken here. The cover handler passes 1 as the last intent argument, and the title
            // handler below passes 2.
            lCoverPage.clNoImageMaskContainer.setOnClickListener {
                AppContext.doActionStatistics(
                    arrayOf("from", "sendPopup"),
                    "panda_bookScreen_photoGallery_infoTab_cover_click"
                )
                PermissionInjectDelegateWrapper.launch(coverPageLauncher, Book2ImageCameraActivity.getIntent(requireActivity(), bookId, 1))
            }

            lTitlePage.clNoImageMaskContainer.setOnClickListener {
                AppContext.doActionStatistics(
                    arrayOf("from", "sendPopup"),
                    "panda_bookScreen_photoGallery_infoTab_title_page_click"
                )
                PermissionInjectDelegateWrapper.launch(titlePageLauncher, Book2ImageCameraActivity.getIntent(requireActivity(), bookId, 2))
            }
            // Draws both slots from the paths given to setContent, so pages that already exist
            // show their images at once.
            refreshCoverPageViewState()
            refreshTitlePageViewState()
        }
    }

    /**
     * type must be exactly "bookCover" or "bookTitlePage"; any other value does nothing. The
     * bookId parameter shadows the field of the same name.
     */
    private fun uploadBook(type: String, bookId: String, path: String?) {
        if (path == null) {
            return
        }
        if (type == "bookCover") {
            isCoverPageUploading = true
            refreshCoverPageViewState()
            // The job lives in the view model's scope, not the view's, so refreshes go through
            // binding?. and skip the UI if the view is gone.
            viewModel.viewModelScope.launch {
                // runCatching turns a thrown upload error into onFailure. There the flag is
                // cleared and the old path is kept, so the slot falls back to its previous image
                // or placeholder.
                kotlin.runCatching {
                    viewModel.uploadBook(type, bookId, path)
                }.onFailure {
                    isCoverPageUploading = false
                    refreshCoverPageViewState()
                    ToastUtils.show(AppContext.context(), getString(R.string.panda_book_upload_fail))
                }.onSuccess {
                    // The event is posted before local state changes. The path is then replaced by
                    // the result's img, so a null result leaves the slot showing the camera
                    // placeholder.
                    EventBusUtils.post(PandaBookPageAddedEvent(type, it))
                    isCoverPageUploading = false
                    coverPagePath = it?.img
                    refreshCoverPageViewState()
                    ToastUtils.show(AppContext.context(), getString(R.string.panda_book_upload_success))
                }
            }
        } else if (type == "bookTitlePage") {
            // Mirrors the cover branch, using the title flag, path and slot.
            isTitlePageUploading = true
            refreshTitlePageViewState()
            viewModel.viewModelScope.launch {
                kotlin.runCatching {
                    viewModel.uploadBook(type, bookId, path)
                }.onFailure {
                    isTitlePageUploading = false
                    refreshTitlePageViewState()
                    ToastUtils.show(AppContext.context(), getString(R.string.panda_book_upload_fail))
                }.onSuccess {
                    EventBusUtils.post(PandaBookPageAddedEvent(type, it))
                    isTitlePageUploading = false
                    titlePagePath = it?.img
                    refreshTitlePageViewState()
                    ToastUtils.show(AppContext.context(), getString(R.string.panda_book_upload_success))
                }
            }
        }
    }

    /**
     * Both outcomes dismiss the dialog. Only success finishes the host activity, so after a
     * failure the user stays on the screen that opened the dialog.
     */
    private fun sendBookToChild() {
        viewModel.viewModelScope.launch {
            kotlin.runCatching {
                // Without a child account the request is skipped but still treated as a success
                val childId = ChildAccountManager.getChildId() ?: return@runCatching null
                viewModel.sendBookToChild(bookId, childId)
            }.onSuccess {
                // activity is read null-safely because the coroutine can finish after the fragment
                // has been detached.
                dismiss()
                ToastUtils.show(AppContext.context(), getString(R.string.panda_book_info_submit_cover_info_submit_success))
                activity?.finish()
            }.onFailure {
                dismiss()
                ToastUtils.show(AppContext.context(), getString(R.string.panda_book_info_submit_cover_info_submit_fail))
            }
        }
    }

    /**
     * The header shows tvCoverTitle only when both paths are set, and tvTip otherwise. Both
     * refresh methods compute it the same way, so either call keeps it current. The slot has three
     * states: uploading shows the loading view, a path shows the image, and no path shows the
     * camera mask.
     */
    private fun refreshCoverPageViewState() {
        binding?.apply {
            if (this@BookInfoSubmitDialogFragment.titlePagePath != null && this@BookInfoSubmitDialogFragment.coverPagePath != null) {
                tvCoverTitle.visibility = View.VISIBLE
                tvTip.visibility = View.GONE
            } else {
                tvCoverTitle.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
            }

            lCoverPage.apply {
                // The edit container and mask tip are always hidden in this dialog, whatever the
                // state.
                flEditContainer.visibility = View.GONE
                tvMaskTip.visibility = View.GONE

                if (this@BookInfoSubmitDialogFragment.isCoverPageUploading) {
                    cdBookImageContainer.visibility = View.GONE
                    clNoImageMaskContainer.visibility = View.GONE
                    loadingViewContainer.visibility = View.VISIBLE
                    loadingView.playAnimation()
                } else {
                    loadingViewContainer.visibility = View.GONE
                    loadingView.cancelAnimation()
                    val p = this@BookInfoSubmitDialogFragment.coverPagePath
                    // result is Glide's returned target when a path exists and null otherwise. The
                    // check below uses it to choose the placeholder.
                    val result = if (p == null) {
                        null
                    } else {
                        cdBookImageContainer.visibility = View.VISIBLE
                        clNoImageMaskContainer.visibility = View.GONE
                        Glide.with(this@BookInfoSubmitDialogFragment.requireContext())
                            .load(p)
                            .into(ivBookImage)
                    }
                    if (result == null) {
                        cdBookImageContainer.visibility = View.GONE
                        clNoImageMaskContainer.visibility = View.VISIBLE
                        // The placeholder text names the page the camera will capture.
                        tvCameraTip.text = getString(R.string.panda_book_info_cover_page)
                    }
                }
            }
        }
    }

    /**
     * Same three-state logic as refreshCoverPageViewState, applied to lTitlePage with the title
     * flag and path.
     */
    private fun refreshTitlePageViewState() {
        binding?.apply {
            if (this@BookInfoSubmitDialogFragment.titlePagePath != null && this@BookInfoSubmitDialogFragment.coverPagePath != null) {
                tvCoverTitle.visibility = View.VISIBLE
                tvTip.visibility = View.GONE
            } else {
                tvCoverTitle.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
            }

            lTitlePage.apply {
                flEditContainer.visibility = View.GONE
                tvMaskTip.visibility = View.GONE

                if (this@BookInfoSubmitDialogFragment.isTitlePageUploading) {
                    cdBookImageContainer.visibility = View.GONE
                    clNoImageMaskContainer.visibility = View.GONE
                    loadingViewContainer.visibility = View.VISIBLE
                    loadingView.playAnimation()
                } else {
                    loadingViewContainer.visibility = View.GONE
                    loadingView.cancelAnimation()
                    val p = this@BookInfoSubmitDialogFragment.titlePagePath
                    val result = if (p == null) {
                        null
                    } else {
                        cdBookImageContainer.visibility = View.VISIBLE
                        clNoImageMaskContainer.visibility = View.GONE
                        Glide.with(this@BookInfoSubmitDialogFragment.requireContext())
                            .load(p)
                            .into(ivBookImage)
                    }
                    if (result == null) {
                        cdBookImageContainer.visibility = View.GONE
                        clNoImageMaskContainer.visibility = View.VISIBLE
                        // The title-page slot gets its own placeholder text, so the two empty
                        // slots can be told apart.
                        tvCameraTip.text = getString(R.string.panda_book_info_title_page)
                    }
                }
            }
        }
    }
}
