/*
 * Shows a book's detail list as a mix of rows: headings, subtitles, an optional cover image, an
 * optional title-page image and numbered content-page images, each drawn by its own binder
 * registered on the base binder adapter. The adapter keeps state that the binders read while
 * binding. An edit flag swaps the normal view, where a tap replaces or uploads an image, for
 * checkbox selection. Two upload flags put a loading animation in place of the cover or the title
 * page, and a running selection count is pushed to OnEventChangeListener. Selection lives in each
 * row's isSelected field: bulk methods walk the data list, while single-row taps adjust the count
 * through notifyItemSelectChange. Callers wrap an upload in showLoading and hideLoading with the
 * type "bookCover" or "bookTitlePage", then read getSelectList or getSelectIds and call
 * removeSelectData to drop the selected rows.
 */
package com.youdao.pandabook.model.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youdao.baseapp.AppContext
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaItemBookInfoDetailImageBinding
import com.youdao.pandabook.databinding.PandaItemBookInfoDetailSubtitleBinding
import com.youdao.pandabook.databinding.PandaItemBookInfoDetailTitleBinding
import com.youdao.pandabook.model.BookDetailCoverData
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.BookDetailSubtitleData
import com.youdao.pandabook.model.BookDetailTitleData
import com.youdao.pandabook.model.BookDetailTitlePageData
import com.youdao.pandabook.model.PandaBookResult

class BookInfoDetailAdapter : BaseBinderAdapter() {

    /**
     * Read by every image binder at bind time, so changing it needs a full rebind, which
     * setIsEditMode does.
     */
    private var isEditMode: Boolean = false
    /**
     * Running count of selected rows, sent to the listener after each change; setList resets it to
     * zero without telling the listener.
     */
    private var selectCount: Int = 0
    /**
     * True between showLoading("bookCover") and the next cover refresh without the loading flag;
     * the cover binder shows the spinner instead of the image while it is set.
     */
    private var isCoverPageUploading: Boolean = false
    private var isTitlePageUploading: Boolean = false
    private var eventChangeListener: OnEventChangeListener? = null

    init {
        // Rows are routed to binders by their exact class, so a row whose class has no binder
        // registered here cannot be shown.
        addItemBinder(BookDetailTitleData::class.java, BookInfoDetailTitleBinder())
        addItemBinder(BookDetailSubtitleData::class.java, BookInfoDetailSubtitleBinder())
        addItemBinder(BookDetailCoverData::class.java, BookInfoDetailCoverBinder())
        addItemBinder(BookDetailTitlePageData::class.java, BookInfoDetailTitlePageBinder())
        addItemBinder(
            BookDetailInfoResult.UnitPage.SimpleClinkReadPage::class.java,
            BookInfoDetailContentBinder()
        )
    }

    /**
     * Bulk toggle for a select-all control; both branches end by reporting the new count and
     * rebinding every row.
     */
    fun setIsSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectAll()
        } else {
            unSelectAll()
        }
    }

    /**
     * Type strings other than "bookCover" and "bookTitlePage" are ignored; a matching type clears
     * the current image and sets the upload flag so the binder draws the spinner.
     */
    fun showLoading(type: String) {
        if (type == "bookCover") {
            refreshCoverPageData(null, true)
        } else if (type == "bookTitlePage") {
            refreshTitlePageData(null, true)
        }
    }

    /**
     * Ends an upload: the result's image and id replace the row's values, and the upload flag
     * drops to false. A null result leaves the row with no image.
     */
    fun hideLoading(type: String, result: PandaBookResult?) {
        if (type == "bookCover") {
            refreshCoverPageData(result)
        } else if (type == "bookTitlePage") {
            refreshTitlePageData(result)
        }
    }

    /**
     * Finds the single cover row, replaces it with a copy that carries the new image and package
     * id, and records whether it is uploading. If there is no cover row, indexOfFirst gives -1,
     * getItemOrNull returns null and only the flag changes.
     */
    fun refreshCoverPageData(result: PandaBookResult?, isShowLoading: Boolean = false) {
        isCoverPageUploading = isShowLoading
        val index = data.indexOfFirst { it is BookDetailCoverData }
        getItemOrNull(index)?.let {
            it as BookDetailCoverData
            // Setting the row through the base adapter rebinds just that position, so the binder
            // picks up both the new image and the upload flag set above.
            setData(
                index, it.copy(
                    bookCover = result?.img,
                    bookCoverPackageImgId = result?.packageImgId?.toLong()
                )
            )
        }
    }

    /**
     * Same flow as refreshCoverPageData, but for the title-page row and the isTitlePageUploading
     * flag.
     */
    fun refreshTitlePageData(result: PandaBookResult?, isShowLoading: Boolean = false) {
        isTitlePageUploading = isShowLoading
        val index = data.indexOfFirst { it is BookDetailTitlePageData }
        getItemOrNull(index)?.let {
            it as BookDetailTitlePageData
            setData(
                index, it.copy(
                    bookTitlePage = result?.img,
                    bookTitlePagePackageImgId = result?.packageImgId?.toLong()
                )
            )
        }
    }

    /**
     * Recounts from zero rather than adding, so calling it twice still gives the true count. Cover
     * and title-page rows count only when they hold an image; every content page counts.
     */
    fun selectAll() {
        selectCount = 0
        data.forEach {
            if (it is BookDetailCoverData) {
                if (it.bookCover != null) {
                    it.isSelected = true
                    selectCount++
                }
            } else if (it is BookDetailTitlePageData) {
                if (it.bookTitlePage != null) {
                    it.isSelected = true
                    selectCount++
                }
            } else if (it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage) {
                it.isSelected = true
                selectCount++
            }
        }
        // The listener gets the count before the rebind, so the UI can update its counter with the
        // new value.
        eventChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    /**
     * Returns the row objects themselves rather than copies, in list order; removeSelectData
     * relies on this to remove them by equality.
     */
    fun getSelectList(): List<Any> {
        return data.filter {
            (it is BookDetailCoverData && it.isSelected)
                    || (it is BookDetailTitlePageData && it.isSelected)
                    || (it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage && it.isSelected)
        }
    }

    /**
     * True only when no cover, title-page or content row has isSelected false; headings and
     * subtitles are ignored, and an empty list gives true. A cover or title-page row with no image
     * still counts here even though selectAll skips it.
     */
    fun isSelectAll(): Boolean {
        return data.none {
            (it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage && !it.isSelected)
                    || (it is BookDetailTitlePageData && !it.isSelected)
                    || (it is BookDetailCoverData && !it.isSelected)
        }
    }

    /**
     * Used to block other actions while either image is still uploading.
     */
    fun getIsUploading(): Boolean {
        return isCoverPageUploading || isTitlePageUploading
    }

    /**
     * True when neither the cover row nor the title-page row holds an image, including when both
     * rows are absent; the title binder uses this to hide the info heading in edit mode.
     */
    fun coverPageAndTitlePageEmpty(): Boolean {
        return data.none {
            (it is BookDetailCoverData && it.bookCover != null)
                    || (it is BookDetailTitlePageData && it.bookTitlePage != null)
        }
    }

    /**
     * Builds a comma-separated id list in row order from the selected rows. For example, a
     * selected cover with id 12 and a selected content page with id 7 give "12,7".
     */
    fun getSelectIds(): String {
        val sb = StringBuilder()
        data.forEach {
            if (it is BookDetailCoverData) {
                if (it.isSelected) sb.append(it.bookCoverPackageImgId).append(",")
            } else if (it is BookDetailTitlePageData) {
                if (it.isSelected) sb.append(it.bookTitlePagePackageImgId).append(",")
            } else if (it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage) {
                if (it.isSelected) sb.append(it.packageImgId).append(",")
            }
        }
        // drop the trailing separator
        if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
        return sb.toString()
    }

    /**
     * Takes the selection before removing anything so the count can shrink by exactly that many
     * rows. For example, with 5 selected, removing 5 leaves 0.
     */
    fun removeSelectData() {
        val selectData = getSelectList()
        selectCount -= selectData.size
        eventChangeListener?.updateSelectCount(selectCount)
        // Removal goes through the backing list directly, so a full notifyDataSetChanged follows
        // to redraw the positions.
        data.removeAll(selectData)
        notifyDataSetChanged()
    }

    /**
     * Clears isSelected on the same rows selectAll would set; the decrements in the loop are
     * overridden by the reset to zero below.
     */
    fun unSelectAll() {
        data.forEach {
            if (it is BookDetailCoverData) {
                if (it.bookCover != null) {
                    it.isSelected = false
                    selectCount--
                }
            } else if (it is BookDetailTitlePageData) {
                if (it.bookTitlePage != null) {
                    it.isSelected = false
                    selectCount--
                }
            } else if (it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage) {
                it.isSelected = false
                selectCount--
            }
        }
        selectCount = 0
        eventChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    /**
     * Called from each image row's checkbox tap with the row's new state, so the count moves by
     * one without walking the list.
     */
    fun notifyItemSelectChange(isSelect: Boolean) {
        if (isSelect) {
            selectCount++
        } else {
            selectCount--
        }
        eventChangeListener?.updateSelectCount(selectCount)
    }

    fun setOnEventChangeListener(listener: OnEventChangeListener) {
        eventChangeListener = listener
    }

    /**
     * A new list brings its own isSelected values, but the count starts again at zero.
     */
    override fun setList(list: Collection<Any>?) {
        super.setList(list)
        selectCount = 0
    }

    /**
     * Rebinds every row, because each image binder chooses its whole layout from this flag.
     */
    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun getIsEditMode(): Boolean {
        return isEditMode
    }

    /**
     * True as soon as any content page exists, whether or not cover or title page images are set.
     */
    fun isDetailImageNotEmpty() =
        data.any { it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage }

    /**
     * True when there are no content pages and neither the cover nor the title page has an image;
     * headings and subtitles don't count.
     */
    fun isAllImageEmpty(): Boolean =
        data.none {
            it is BookDetailInfoResult.UnitPage.SimpleClinkReadPage
                    || (it is BookDetailCoverData && it.bookCover != null)
                    || (it is BookDetailTitlePageData && it.bookTitlePage != null)
        }

    /**
     * Implemented by the host screen: it receives count changes and handles requests to pick a new
     * cover or title page.
     */
    interface OnEventChangeListener {
        fun updateSelectCount(select: Int)
        fun replaceCoverPage()
        fun replaceTitlePage()
    }

    inner class BookInfoDetailTitleBinder :
        QuickViewBindingItemBinder<BookDetailTitleData, PandaItemBookInfoDetailTitleBinding>() {
        override fun convert(
            holder: BinderVBHolder<PandaItemBookInfoDetailTitleBinding>,
            data: BookDetailTitleData
        ) {
            // In edit mode, with no cover and no title page image, the heading whose text equals
            // the panda_book_info_title string is hidden, because no image under it can be
            // selected.
            if (isEditMode && coverPageAndTitlePageEmpty() && data.title == context.getString(
                    R.string.panda_book_info_title
                )
            ) {
                holder.viewBinding.clContentContainer.visibility = View.GONE
            } else {
                holder.viewBinding.clContentContainer.visibility = View.VISIBLE
            }
            holder.viewBinding.tvTitle.text = data.title
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PandaItemBookInfoDetailTitleBinding =
            PandaItemBookInfoDetailTitleBinding.inflate(layoutInflater, parent, false)

    }

    inner class BookInfoDetailSubtitleBinder :
        QuickViewBindingItemBinder<BookDetailSubtitleData, PandaItemBookInfoDetailSubtitleBinding>() {
        override fun convert(
            holder: BinderVBHolder<PandaItemBookInfoDetailSubtitleBinding>,
            data: BookDetailSubtitleData
        ) {
            holder.viewBinding.tvSubTitle.text = data.subtitle
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PandaItemBookInfoDetailSubtitleBinding =
            PandaItemBookInfoDetailSubtitleBinding.inflate(layoutInflater, parent, false)

    }

    /**
     * Binds the cover row. In edit mode it shows either a checkbox over the image or nothing.
     * Otherwise it shows a spinner while uploading, the image with a replace tip, or an empty
     * placeholder that opens the replace flow.
     */
    inner class BookInfoDetailCoverBinder :
        QuickViewBindingItemBinder<BookDetailCoverData, PandaItemBookInfoDetailImageBinding>() {
        override fun convert(
            holder: BinderVBHolder<PandaItemBookInfoDetailImageBinding>,
            data: BookDetailCoverData
        ) {
            // The page number belongs only to content pages, so it is hidden on the shared image
            // layout.
            holder.viewBinding.tvPageSeq.visibility = View.GONE
            if (isEditMode) {
                holder.viewBinding.apply {
                    // The selection mask is shown when the row is not selected and hidden when it
                    // is, which is the same rule the tap handler follows.
                    if (data.bookCover != null) {
                        cdBookImageContainer.visibility = View.VISIBLE
                        clContentContainer.visibility = View.VISIBLE
                        flEditContainer.visibility = View.VISIBLE
                        tvMaskTip.visibility = View.GONE
                        clNoImageMaskContainer.visibility = View.GONE
                        btnCheck.isSelected = data.isSelected
                        if (btnCheck.isSelected) vMask.visibility = View.GONE else vMask.visibility = View.VISIBLE
                    }
                }
                // A cover row without an image disappears in edit mode, since there is nothing to
                // select; the early return skips the normal-mode setup.
                if (data.bookCover == null)
                    holder.viewBinding.clContentContainer.visibility = View.GONE
                return
            }
            holder.viewBinding.apply {
                clContentContainer.visibility = View.VISIBLE
                flEditContainer.visibility = View.GONE
                // While uploading, the image and the placeholder are both hidden so only the
                // animation shows; it is cancelled again when the flag clears.
                if (isCoverPageUploading) {
                    cdBookImageContainer.visibility = View.GONE
                    clNoImageMaskContainer.visibility = View.GONE
                    loadingViewContainer.visibility = View.VISIBLE
                    loadingView.playAnimation()
                } else {
                    loadingViewContainer.visibility = View.GONE
                    loadingView.cancelAnimation()
                    if (data.bookCover != null) {
                        cdBookImageContainer.visibility = View.VISIBLE
                        clNoImageMaskContainer.visibility = View.GONE
                        tvMaskTip.visibility = View.VISIBLE
                        tvMaskTip.text = context.getString(R.string.panda_book_info_reset_cover_img)
                        Glide.with(context).load(data.bookCover).into(ivBookImage)
                    } else {
                        tvMaskTip.visibility = View.GONE
                        cdBookImageContainer.visibility = View.GONE
                        clNoImageMaskContainer.visibility = View.VISIBLE
                        tvCameraTip.text = context.getString(R.string.panda_book_info_cover_page)
                    }
                }
                // Flips selection using the checkbox's current state as the source of truth. For
                // example, if the checkbox was off, the row becomes selected, the mask hides, the
                // count goes up by one, and then the checkbox turns on.
                flEditContainer.setOnClickListener {
                    data.isSelected = !btnCheck.isSelected
                    vMask.visibility = if (btnCheck.isSelected) View.VISIBLE else View.GONE
                    notifyItemSelectChange(!btnCheck.isSelected)
                    btnCheck.isSelected = !btnCheck.isSelected
                }
                // The empty placeholder asks the host for a new cover and records a click
                // statistic tagged with the info tab.
                clNoImageMaskContainer.setOnClickListener {
                    eventChangeListener?.replaceCoverPage()
                    AppContext.doActionStatistics(
                        arrayOf("from", "infoTab"),
                        "panda_bookScreen_photoGallery_infoTab_cover_click"
                    )
                }
                tvMaskTip.text = context.getString(R.string.panda_book_info_reset_cover_img)
                // Tapping the image during an upload shows a toast instead of starting a second
                // replace.
                ivBookImage.setOnClickListener {
                    if (isCoverPageUploading) {
                        ToastUtils.show(
                            AppContext.context(),
                            context.getString(R.string.panda_book_uploading)
                        )
                    } else
                        eventChangeListener?.replaceCoverPage()
                }
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PandaItemBookInfoDetailImageBinding =
            PandaItemBookInfoDetailImageBinding.inflate(layoutInflater, parent, false)

    }

    /**
     * Binds the title-page row with the same layout and states as the cover binder, driven by
     * bookTitlePage and isTitlePageUploading, and it calls replaceTitlePage instead.
     */
    inner class BookInfoDetailTitlePageBinder :
        QuickViewBindingItemBinder<BookDetailTitlePageData, PandaItemBookInfoDetailImageBinding>() {
        override fun convert(
            holder: BinderVBHolder<PandaItemBookInfoDetailImageBinding>,
            data: BookDetailTitlePageData
        ) {
            holder.viewBinding.tvPageSeq.visibility = View.GONE
            // In edit mode, a title-page row with an image shows the checkbox, and one without an
            // image hides its content.
            if (isEditMode) {
                holder.viewBinding.apply {
                    if (data.bookTitlePage != null) {
                        cdBookImageContainer.visibility = View.VISIBLE
                        clContentContainer.visibility = View.VISIBLE
                        flEditContainer.visibility = View.VISIBLE
                        tvMaskTip.visibility = View.GONE
                        clNoImageMaskContainer.visibility = View.GONE
                        btnCheck.isSelected = data.isSelected
                        if (btnCheck.isSelected) vMask.visibility = View.GONE else vMask.visibility = View.VISIBLE
                    }
                }
                if (data.bookTitlePage == null)
                    holder.viewBinding.clContentContainer.visibility = View.GONE
                return
            }
            holder.viewBinding.apply {
                clContentContainer.visibility = View.VISIBLE
                flEditContainer.visibility = View.GONE
                // The spinner replaces both the image and the placeholder until
                // refreshTitlePageData runs without the loading flag.
                if (isTitlePageUploading) {
                    cdBookImageContainer.visibility = View.GONE
                    clNoImageMaskContainer.visibility = View.GONE
                    loadingViewContainer.visibility = View.VISIBLE
                    loadingView.playAnimation()
                } else {
                    loadingViewContainer.visibility = View.GONE
                    loadingView.cancelAnimation()
                    if (data.bookTitlePage != null) {
                        cdBookImageContainer.visibility = View.VISIBLE
                        clNoImageMaskContainer.visibility = View.GONE
                        tvMaskTip.visibility = View.VISIBLE
                        tvMaskTip.text =
                            context.getString(R.string.panda_book_info_reset_title_page_img)
                        Glide.with(context).load(data.bookTitlePage).into(ivBookImage)
                    } else {
                        tvMaskTip.visibility = View.GONE
                        cdBookImageContainer.visibility = View.GONE
                        clNoImageMaskContainer.visibility = View.VISIBLE
                        tvCameraTip.text = context.getString(R.string.panda_book_info_title_page)
                    }
                }
                // Same toggle order as the cover row: the data and mask follow the old checkbox
                // state, then the checkbox flips.
                flEditContainer.setOnClickListener {
                    data.isSelected = !btnCheck.isSelected
                    vMask.visibility = if (btnCheck.isSelected) View.VISIBLE else View.GONE
                    notifyItemSelectChange(!btnCheck.isSelected)
                    btnCheck.isSelected = !btnCheck.isSelected
                }
                clNoImageMaskContainer.setOnClickListener {
                    eventChangeListener?.replaceTitlePage()
                    AppContext.doActionStatistics(
                        arrayOf("from", "infoTab"),
                        "panda_bookScreen_photoGallery_infoTab_title_page_click"
                    )
                }
                tvMaskTip.text = context.getString(R.string.panda_book_info_reset_title_page_img)
                ivBookImage.setOnClickListener {
                    if (isTitlePageUploading) {
                        ToastUtils.show(
                            AppContext.context(),
                            context.getString(R.string.panda_book_uploading)
                        )
                    } else
                        eventChangeListener?.replaceTitlePage()
                }
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PandaItemBookInfoDetailImageBinding =
            PandaItemBookInfoDetailImageBinding.inflate(layoutInflater, parent, false)

    }

    /**
     * Binds a content page. It always shows its image and its page number, and the checkbox layer
     * is shown only in edit mode.
     */
    inner class BookInfoDetailContentBinder :
        QuickViewBindingItemBinder<BookDetailInfoResult.UnitPage.SimpleClinkReadPage, PandaItemBookInfoDetailImageBinding>() {
        override fun convert(
            holder: BinderVBHolder<PandaItemBookInfoDetailImageBinding>,
            data: BookDetailInfoResult.UnitPage.SimpleClinkReadPage
        ) {
            holder.viewBinding.apply {
                // The listener is set on every bind, so a recycled holder always toggles the row
                // it is currently showing.
                flEditContainer.setOnClickListener {
                    data.isSelected = !btnCheck.isSelected
                    vMask.visibility = if (btnCheck.isSelected) View.VISIBLE else View.GONE
                    notifyItemSelectChange(!btnCheck.isSelected)
                    btnCheck.isSelected = !btnCheck.isSelected
                }
                clNoImageMaskContainer.visibility = View.GONE
                cdBookImageContainer.visibility = View.VISIBLE
                // Content pages always show their image, so the empty placeholder from the shared
                // layout is forced off.
                Glide.with(context).load(data.correctImg).into(ivBookImage)
                // Outside edit mode, the checkbox layer is hidden but the row keeps its isSelected
                // value.
                if (isEditMode) {
                    btnCheck.isSelected = data.isSelected
                    flEditContainer.visibility = View.VISIBLE
                    if (btnCheck.isSelected) vMask.visibility = View.GONE else vMask.visibility = View.VISIBLE
                } else
                    flEditContainer.visibility = View.GONE
                // Page numbers are formatted through the panda_book_info_page_seq string with the
                // row's pageSeq.
                tvPageSeq.visibility = View.VISIBLE
                tvPageSeq.text =
                    context.getString(R.string.panda_book_info_page_seq, data.pageSeq)
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PandaItemBookInfoDetailImageBinding =
            PandaItemBookInfoDetailImageBinding.inflate(layoutInflater, parent, false)

    }
}
