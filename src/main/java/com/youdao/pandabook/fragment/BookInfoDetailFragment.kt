/*
 * Shows a book's photo gallery: an info section with the cover and title page, then photographed
 * pages grouped by knowledge point in a three-column grid. getImgLibrary loads a
 * BookDetailInfoResult through the view model; initData flattens it into typed rows for
 * BookInfoDetailAdapter and keeps it in imageResult, the snapshot that the submit dialog, the
 * camera label and the preview dialog read. Cover and title-page replacements return from the
 * camera through activity-result launchers or EventBus events, and both paths patch imageResult
 * and the adapter in place rather than reloading. Edit mode is driven by the activity-scoped
 * bridge view model, and reloads that arrive during edit mode are deferred until it ends.
 */
package com.youdao.pandabook.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.pandabook.R
import com.youdao.pandabook.activity.Book2ImageCameraActivity
import com.youdao.pandabook.databinding.PandaFragmentBookInfoDetailBinding
import com.youdao.pandabook.dialog.BookImagePreviewDialogFragment
import com.youdao.pandabook.event.PandaBookContentDetailAddedEvent
import com.youdao.pandabook.event.PandaBookPageAddedEvent
import com.youdao.pandabook.model.BookDetailCoverData
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.BookDetailSubtitleData
import com.youdao.pandabook.model.BookDetailTitleData
import com.youdao.pandabook.model.BookDetailTitlePageData
import com.youdao.pandabook.model.adapter.BookInfoDetailAdapter
import com.youdao.pandabook.util.isFastClick
import com.youdao.pandabook.viewmodel.BookInfoDetailBridgeViewModel
import com.youdao.pandabook.viewmodel.BookInfoDetailViewModel
import com.youdao.pandabook.widget.Book2ImageDialogUtil
import com.youdao.pandabook.widget.PandaPageItemDecoration
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookInfoDetailFragment : MvvmFragment<PandaFragmentBookInfoDetailBinding>(), IPandaCommonDataCheck {

    companion object {
        const val TAG = "BookInfoDetailFragment"
        /**
         * Intent extra under which the camera screen returns the local path of the replacement
         * picture that uploadBook sends.
         */
        const val REPLACE_PIC_PATH_KEY = "replace_pic_path_key"
    }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PandaFragmentBookInfoDetailBinding {
        return PandaFragmentBookInfoDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Fragment-scoped view model that does the network calls; its viewModelScope runs the load,
     * upload and delete coroutines.
     */
    private val viewModel by viewModels<BookInfoDetailViewModel>()

    internal val detailAdapter: BookInfoDetailAdapter by lazy {
        BookInfoDetailAdapter()
    }

    /**
     * Shared with the host activity; edit-mode changes arrive as pairs whose first element names
     * the target fragment, so several fragments can share one LiveData.
     */
    private val fragmentBridgeViewModel: BookInfoDetailBridgeViewModel by activityViewModels()

    /**
     * Last loaded library data, or null before the first successful load; while it is null the
     * submit button does nothing and the upload and event handlers leave it unchanged, because
     * copy is called on null.
     */
    private var imageResult: BookDetailInfoResult? = null

    /**
     * 封面替换页面结果
     */
    private val coverPageLauncher = PermissionInjectDelegateWrapper.registerForActivityResult(
        this,
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any returned intent triggers an upload, whatever the result code; a null intent or a
        // missing path extra ends in no upload.
        it.data?.let { data ->
            uploadBook(
                "bookCover",
                bookId.toString(),
                data.getStringExtra(REPLACE_PIC_PATH_KEY)
            )
        }
    }

    /**
     * 扉页替换页面结果
     */
    private val titlePageLauncher = PermissionInjectDelegateWrapper.registerForActivityResult(
        this,
        ActivityResultContracts.StartActivityForResult()
    ) {
        it.data?.let { data ->
            uploadBook(
                "bookTitlePage",
                bookId.toString(),
                data.getStringExtra(REPLACE_PIC_PATH_KEY)
            )
        }
    }

    /**
     * Title and subtitle rows span all three columns and every other row takes one cell, so images
     * fill rows of three.
     */
    private val spanCount = 3

    /**
     * Set when new content arrives during edit mode; the reload runs once edit mode is left.
     */
    private var isNeedRefreshData = false

    // 书籍Id
    internal var bookId: Long = -1

    /**
     * Loads the library once, then follows edit-mode changes from the bridge.
     */
    override fun initObserver() {
        this.getImgLibrary()
        fragmentBridgeViewModel.isEditLiveData.observe(this) {
            // Ignore edit toggles addressed to other fragments sharing the bridge.
            if (it.first != TAG) return@observe
            binding.clEditContainer.root.visibility = if (it.second) View.VISIBLE else View.GONE
            binding.clSendContainer.visibility = if (!it.second) View.VISIBLE else View.GONE
            detailAdapter.setIsEditMode(it.second)
            // Leaving edit mode clears the selection and runs a reload that was deferred while
            // editing.
            if (!it.second) {
                detailAdapter.setIsSelectAll(false)
                if (isNeedRefreshData) {
                    isNeedRefreshData = false
                    this.getImgLibrary()
                }
            }
        }
    }

    /**
     * A count of zero dims the delete button to half opacity and disables it, so an empty
     * selection cannot be deleted.
     */
    private fun setDeleteBtnIsEnable(selectCount: Int) {
        if (selectCount > 0) {
            binding.clEditContainer.tvDelete.apply {
                alpha = 1f
                isEnabled = true
            }
        } else {
            binding.clEditContainer.tvDelete.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    /**
     * 获取图片库
     */
    internal fun getImgLibrary() {
        // Shows the loading state first; the coroutine then moves the view to exactly one of
        // ERROR, EMPTY or CONTENT.
        binding.multiView.viewState = MultiStateView.ViewState.LOADING
        this.viewModel.viewModelScope.launch {
            val result = kotlin.runCatching {
                // A null child id throws inside runCatching, so it ends in the error state rather
                // than a crash.
                viewModel.getImgLibrary(bookId, ChildAccountManager.getChildId()!!)
            }
            result.exceptionOrNull()?.let {
                // 加载失败
                ToastUtils.show(AppContext.context(), getString(R.string.net_error_title))
                binding.multiView.viewState = MultiStateView.ViewState.ERROR
            }
            // Success and failure are exclusive, so only one of the two branches runs.
            if (result.isSuccess) {
                // 加载成功
                val data = result.getOrNull()
                if (data == null) {
                    // 数据为空
                    binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                    return@launch
                }
                binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                initData(data)
            }
        }
    }

    /**
     * Uploads a replacement cover or title page; type is the key the adapter uses to show and hide
     * that tile's spinner, and also picks which imageResult fields are updated afterwards.
     */
    private fun uploadBook(type: String, bookId: String, path: String?) {
        // Without a path nothing is uploaded and no spinner is shown.
        if (path == null) return
        detailAdapter.showLoading(type)
        viewModel.viewModelScope.launch {
            val result = kotlin.runCatching {
                viewModel.uploadBook(type, bookId, path)
            }
            result.exceptionOrNull()?.let {
                // 上传失败
                detailAdapter.hideLoading(type, null)
                ToastUtils.show(
                    AppContext.context(),
                    getString(R.string.panda_book_upload_fail)
                )
            }
            if (result.isSuccess) {
                val imgResult = result.getOrNull()
                detailAdapter.hideLoading(type, imgResult)
                refreshSubmitBtnState()
                ToastUtils.show(
                    AppContext.context(),
                    getString(R.string.panda_book_upload_success)
                )
                // Patches only the matching fields of the cached result so a later submit sends
                // the new image, without reloading the library.
                if (type == "bookCover") {
                    // 更新封面
                    imageResult = imageResult?.copy(
                        bookCover = imgResult?.img,
                        bookCoverPackageImgId = imgResult?.packageImgId?.toLong()
                    )
                } else if (type == "bookTitlePage") {
                    // 更新扉页
                    imageResult = imageResult?.copy(
                        bookTitlePage = imgResult?.img,
                        bookTitlePagePackageImgId = imgResult?.packageImgId?.toLong()
                    )
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Missing arguments or a missing key leave bookId at -1.
        arguments?.let { bundle ->
            bookId = bundle.getLong(
                "book_id",
                -1
            )
        }
        AppContext.doShowStatistics(null, "panda_bookScreen_photoGallery_page_vew")
        binding.tvSubmit.setOnClickListener {
            // Repeated quick taps are dropped before any statistics or dialog work.
            if (isFastClick(it)) return@setOnClickListener
            AppContext.doActionStatistics(
                null,
                "panda_bookScreen_photoGallery_infoTab_send_click"
            )
            if (detailAdapter.getIsUploading()) {
                // 如果正在上传，则呼出提示不允许点击
                ToastUtils.show(AppContext.context(), getString(R.string.panda_book_uploading))
                return@setOnClickListener
            }
            // Nothing happens until a library has loaded; the dialog requires version, subject,
            // grade and semester to be non-null in the loaded result.
            imageResult?.let {
                // 提交书籍信息
                val bookId =
                    BookInfoSubmitDialogFragment()
                bookId.setContent(
                    bookId = this@BookInfoDetailFragment.bookId,
                    bookVersion = it.version!!,
                    subject = it.subject!!,
                    grade = it.grade!!,
                    term = it.semester!!,
                    coverPagePath = it.bookCover,
                    titlePagePath = it.bookTitlePage
                )
                bookId.show(childFragmentManager)
            }
        }
        setDeleteBtnIsEnable(0)
        binding.rvBookDetail.adapter = detailAdapter
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: the rows title, cover and title page lay out as one full-width row
                // followed by two single cells.
                return when (detailAdapter.getItem(position)) {
                    is BookDetailSubtitleData -> spanCount
                    is BookDetailTitleData -> spanCount
                    else -> 1
                }
            }
        }
        binding.rvBookDetail.layoutManager = gridLayoutManager
        binding.rvBookDetail.addItemDecoration(PandaPageItemDecoration())

        // 加载失败，需要做重试
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.apply {
            findViewById<AppCompatTextView>(R.id.tvRetry)?.apply {
                setOnClickListener {
                    // 重试
                    getImgLibrary()
                }
            }
        }

        // 删除按钮(需要在编辑模式的时候显示，正常的时候，需要处于隐藏状态)
        binding.clEditContainer.tvDelete.setOnClickListener {
            AppContext.doActionStatistics(
                null,
                "panda_bookScreen_photoGallery_infoTab_edit_delete_click"
            )
            Book2ImageDialogUtil.getRemoveTipDialog(
                this@BookInfoDetailFragment.requireActivity(),
                object : CommonDialog2.OnButtonClickListener {
                    // Cancel only closes the dialog; the selection stays as it is.
                    override fun onLeftButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    // Confirm closes the dialog before the asynchronous delete starts.
                    override fun onRightButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                        // 执行删除
                        deleteImages()
                        AppContext.doActionStatistics(
                            arrayOf("from", "small_pic"),
                            "panda_bookScreen_photoGallery_infoTab_edit_delete_confirm_click"
                        )
                    }
                }).show()
        }
        // 全选按钮(需要在编辑模式的时候显示，正常的时候，需要处于隐藏状态)
        binding.clEditContainer.btnCheckAll.setOnClickListener {
            // The check-all button's own selected flag holds the toggle state; updateSelectCount
            // later resets it from the adapter.
            val selectAll = !it.isSelected
            detailAdapter.setIsSelectAll(selectAll)
            it.isSelected = selectAll
        }
        // 继续拍照
        binding.tvTakePic.setOnClickListener {
            AppContext.doActionStatistics(
                null,
                "panda_bookScreen_photoGallery_infoTab_continue_photo_click"
            )
            // The label joins grade, semester and version with missing parts as empty text; for
            // example grade G3, semester null and version V1 give G3V1.
            Book2ImageCameraActivity.start(
                requireActivity(),
                bookId,
                6,
                "${imageResult?.grade ?: ""}${imageResult?.semester ?: ""}${imageResult?.version ?: ""}"
            )
        }
        // 对详情模块中的数据相关操作事件进行监听
        detailAdapter.setOnEventChangeListener(object :
            BookInfoDetailAdapter.OnEventChangeListener {
            // Keeps the bridge count, the delete button and the check-all flag in step with the
            // adapter's selection.
            override fun updateSelectCount(selectCount: Int) {
                // 更新选择的个数
                fragmentBridgeViewModel.setSelectCount(selectCount)
                setDeleteBtnIsEnable(selectCount)
                binding.clEditContainer.btnCheckAll.isSelected = detailAdapter.isSelectAll()
            }

            override fun replaceCoverPage() {
                // The context check skips the launch if the fragment is detached, since
                // requireContext would throw.
                if (context != null) {
                    val intent = Book2ImageCameraActivity.getIntent(
                        requireContext(),
                        bookId,
                        1
                    )
                    PermissionInjectDelegateWrapper.launch(coverPageLauncher, intent)
                }
            }

            override fun replaceTitlePage() {
                if (context != null) {
                    val intent = Book2ImageCameraActivity.getIntent(
                        requireContext(),
                        bookId,
                        2
                    )
                    PermissionInjectDelegateWrapper.launch(titlePageLauncher, intent)
                }
            }
        })

        // 图片库条目点击回调方法
        detailAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter is BookInfoDetailAdapter && adapter.getIsEditMode()) return@setOnItemClickListener

            val item = adapter.getItemOrNull(position)
            // Only photographed pages open the preview; tapping a title, subtitle, cover or
            // title-page row does nothing here.
            if (item is BookDetailInfoResult.UnitPage.SimpleClinkReadPage) {
                AppContext.doActionStatistics(
                    null,
                    "panda_bookScreen_photoGallery_infoTab_item_click"
                )
                imageResult?.let { image ->
                    val unitPages = image.unitPages
                    if (!unitPages.isNullOrEmpty()) {
                        // Despite its name, findIndex is every unit's pages flattened into one
                        // list, with null page lists skipped; the preview gets it together with
                        // the tapped page's packageImgId.
                        val findIndex = unitPages.map { pages ->
                            pages.simpleClinkReadPages ?: listOf()
                        }.flatten()
                        val preViewDialog = BookImagePreviewDialogFragment()
                        preViewDialog.setParams(
                            bookId, item.packageImgId!!.toLong(),
                            findIndex,
                            object : BookImagePreviewDialogFragment.OnClickEventListener {
                                // Removes the row at once so the grid updates, then reloads so the
                                // cached result and the server agree.
                                override fun onDataDelete(
                                    data: BookDetailInfoResult.UnitPage.SimpleClinkReadPage
                                ) {
                                    this@BookInfoDetailFragment.detailAdapter.remove(data)
                                    this@BookInfoDetailFragment.getImgLibrary()
                                }

                                override fun onRetakePic() {
                                    // Starts the camera from the dialog's activity; if the dialog
                                    // is no longer attached, nothing starts.
                                    preViewDialog.activity?.let {
                                        Book2ImageCameraActivity.start(
                                            it,
                                            bookId,
                                            4
                                        )
                                    }
                                }

                            }
                        )
                        preViewDialog.show(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * 根据接口数据初始化正常数据
     */
    private fun initData(data: BookDetailInfoResult) {
        // Cached first so that handlers reading imageResult see the same data the list was built
        // from.
        imageResult = data
        // Row order: info title, cover, title page, then, if any units exist, a section title and,
        // for each unit, a subtitle followed by its pages. Two units with 4 and 2 pages give 3 + 1
        // + 5 + 3 = 12 rows.
        val imageList = listOf<Any>().toMutableList()
        imageList.add(
            BookDetailTitleData(getString(R.string.panda_book_info_title))
        )
        // 添加封面
        imageList.add(BookDetailCoverData(data.bookCover, data.bookCoverPackageImgId))
        // 添加扉页
        imageList.add(BookDetailTitlePageData(data.bookTitlePage, data.bookTitlePagePackageImgId))
        // 添加二级知识点标题
        if (data.unitPages != null && data.unitPages.isNotEmpty()) {
            imageList.add(
                BookDetailTitleData(getString(R.string.panda_book_info_sub_title))
            )
            // 添加知识点标题和详情
            data.unitPages.forEach {
                imageList.add(
                    BookDetailSubtitleData(it.knowledgeName)
                )
                it.simpleClinkReadPages?.forEach { info ->
                    imageList.add(info)
                }
            }
        }
        // Replaces the whole list, which drops any selection held in the old rows.
        detailAdapter.setList(imageList)
        refreshSubmitBtnState()
    }

    private fun refreshSubmitBtnState() {
        // The submit button shows only when the adapter reports detail images; it is checked again
        // after each load, upload and page event.
        if (detailAdapter.isDetailImageNotEmpty()) {
            binding.tvSubmit.visibility = View.VISIBLE
        } else {
            binding.tvSubmit.visibility = View.GONE
        }
    }

    /**
     * 删除图片(使用 runCatching 做异常捕捉)
     */
    internal fun deleteImages() {
        // Uses the ids selected at the moment the coroutine runs.
        viewModel.viewModelScope.launch {
            val result = kotlin.runCatching {
                viewModel.deleteImg(
                    detailAdapter.getSelectIds(),
                    bookId,
                    ChildAccountManager.getChildId()!!
                )
            }
            if (result.isSuccess) {
                // 删除成功,需要对页面进行刷新
                this@BookInfoDetailFragment.getImgLibrary()
                ToastUtils.show(
                    AppContext.context(),
                    getString(R.string.panda_book_info_remove_success_tip)
                )
                // 通知编辑模式退出
                this@BookInfoDetailFragment.fragmentBridgeViewModel.setIsEdit(TAG, false)
            }
            // On failure edit mode and the selection are kept, so the user can retry.
            result.exceptionOrNull()?.let {
                // 删除失败
                ToastUtils.show(
                    AppContext.context(),
                    getString(R.string.panda_book_info_remove_error_tip)
                )
            }
        }
    }

    /**
     * 生成假数据(1单元2知识点)
     */
    private fun getMockData(): List<BookDetailInfoResult.UnitPage> {
        // Builds two units with four and two pages, all sharing one page object.
        val simplePrint = BookDetailInfoResult.UnitPage.SimpleClinkReadPage(
            packageImgId = 1,
            pageId = 1,
            pageSeq = 1,
            correctImgVersion = 1,
            correctImg = "https://scpic.chinaz.net/files/pic/pic9/202009/apic27858.jpg",
        )
        return mutableListOf<BookDetailInfoResult.UnitPage>().apply {
            add(
                BookDetailInfoResult.UnitPage(
                    knowledgeName = "fdsa",
                    oneLevelPointId = 123,
                    simpleClinkReadPages = mutableListOf<BookDetailInfoResult.UnitPage.SimpleClinkReadPage>()
                        .apply {
                            add(simplePrint)
                            add(simplePrint)
                            add(simplePrint)
                            add(simplePrint)
                        }
                )
            )
            add(
                BookDetailInfoResult.UnitPage(
                    knowledgeName = "fdsa",
                    oneLevelPointId = 123,
                    simpleClinkReadPages = mutableListOf<BookDetailInfoResult.UnitPage.SimpleClinkReadPage>()
                        .apply {
                            add(simplePrint)
                            add(simplePrint)
                        }
                )
            )
        }
    }

    /**
     * 判空
     */
    override fun isEmpty(): Boolean? {
        // Result comes straight from the adapter's emptiness check, as the IPandaCommonDataCheck
        // contract requires.
        return detailAdapter.isAllImageEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view lifecycle because the handlers touch binding, which is
        // only valid while the view exists.
        EventBusUtils.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bookDetailData: PandaBookContentDetailAddedEvent) {
        // During edit mode a reload would reset the list under the user's selection, so it is only
        // flagged for later.
        if (detailAdapter.getIsEditMode()) {
            isNeedRefreshData = true
            return
        }
        getImgLibrary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bookPageData: PandaBookPageAddedEvent) {
        // Patches the cached result and the matching adapter tile in place, the same way a
        // finished upload does, without reloading.
        if (bookPageData.type == "bookCover") {
            // 刷新封面
            bookPageData.data?.run {
                imageResult = imageResult?.copy(
                    bookCover = bookPageData.data.img,
                    bookCoverPackageImgId = bookPageData.data.packageImgId?.toLong()
                )
                // Inside run, this is the event's data, the same object passed in the title-page
                // branch.
                detailAdapter.refreshCoverPageData(this)
            }
        } else if (bookPageData.type == "bookTitlePage") {
            // 刷新扉页
            bookPageData.data?.run {
                imageResult = imageResult?.copy(
                    bookTitlePage = bookPageData.data.img,
                    bookTitlePagePackageImgId = bookPageData.data.packageImgId?.toLong()
                )
                detailAdapter.refreshTitlePageData(bookPageData.data)
            }
        }
        // Runs for any event type, including ones that match neither branch.
        refreshSubmitBtnState()
    }

}
