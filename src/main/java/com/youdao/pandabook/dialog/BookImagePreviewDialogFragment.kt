/*
 * Shows a book's page images in a swipeable pager and lets the user delete the page on screen or
 * delete it to retake the photo. The host must call setParams before the dialog's view is built,
 * because initView reads the list and the start page only once. Both the delete and retake buttons
 * open a confirmation dialog. On confirm, deleteImage asks the view model to delete the current
 * page, removes it from the adapter and reports it through the listener. The retake path then
 * calls onRetakePic and dismisses, whether the delete worked or failed.
 */
package com.youdao.pandabook.dialog

import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaDialogImagePreviewBinding
import com.youdao.pandabook.fragment.base.BaseDialogFragment
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.adapter.BookImagePreviewAdapter
import com.youdao.pandabook.viewmodel.BookInfoDetailViewModel
import com.youdao.pandabook.widget.Book2ImageDialogUtil
import kotlinx.coroutines.launch

class BookImagePreviewDialogFragment : BaseDialogFragment<PandaDialogImagePreviewBinding>() {
    /**
     * Holds the live page list once initView fills it; deleteImage reads and shrinks this same
     * list, so pager positions stay in step with it.
     */
    internal val adapter by lazy {
        BookImagePreviewAdapter()
    }

    /**
     * Host callbacks: onDataDelete gets the page removed on the server, and onRetakePic runs after
     * a confirmed retake whatever the delete result.
     */
    interface OnClickEventListener {
        fun onDataDelete(data: BookDetailInfoResult.UnitPage.SimpleClinkReadPage)
        fun onRetakePic()
    }

    /**
     * Both ids stay -1 until setParams; defaultId picks the start page by packageImgId.
     */
    private var bookId = -1L
    private var defaultId: Long = -1
    private var dataList: List<BookDetailInfoResult.UnitPage.SimpleClinkReadPage>? = null
    private var listener: OnClickEventListener? = null
    internal val viewModel: BookInfoDetailViewModel by viewModels()

    private fun setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = dialog?.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = resources.getColor(com.youdao.aladdin.common.R.color.color_neutral_g120)
        }
    }

    /**
     * Only stores values, so call it before the view is created; later calls do not refresh the
     * pager.
     */
    fun setParams(
        bookId: Long,
        defaultId: Long,
        data: List<BookDetailInfoResult.UnitPage.SimpleClinkReadPage>?,
        listener: OnClickEventListener? = null,
    ) {
        this.defaultId = defaultId
        this.bookId = bookId
        dataList = data
        this.listener = listener
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?) =
        PandaDialogImagePreviewBinding.inflate(inflater, container, false)

    override fun getStyle(): Int {
        return R.style.Panda_Theme_Light_NoTitle_Dialog
    }


    override fun initView() {
        super.initView()
        binding?.let { binding ->
            binding.viewPager2.adapter = adapter
            dataList?.let { dataList ->
                adapter.setList(dataList)
                // Compares as Int against packageImgId: with defaultId 42 and pages with ids 10,
                // 42 and 7, the index is 1 and the pager jumps there without animation; with no
                // match it stays on the first page.
                val index = dataList.indexOfFirst { simpleClinkReadPage ->
                    simpleClinkReadPage.packageImgId == defaultId.toInt()
                }
                if (index != -1) {
                    binding.viewPager2.setCurrentItem(index, false)
                }
            }
            // Delete asks for confirmation first; the left button only closes the prompt.
            binding.llDelete.setOnClickListener {
                val dialog = Book2ImageDialogUtil.getRemoveTipDialog(
                    requireActivity(),
                    object : CommonDialog2.OnButtonClickListener {
                        override fun onLeftButtonClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                        override fun onRightButtonClick(dialog: Dialog) {
                            dialog.dismiss()
                            // False keeps this dialog open unless the last page was removed.
                            deleteImage(false)
                            AppContext.doActionStatistics(
                                arrayOf("from", "big_pic"),
                                "panda_bookScreen_photoGallery_infoTab_edit_delete_confirm_click"
                            )
                        }
                    }
                )
                dialog.show()
            }
            // The title view may lack this child, hence the safe call before recolouring it white.
            binding.titleView.findViewById<TextView>(R.id.textViewTitle)
                ?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            binding.titleView.setOnLeftViewClick {
                dismiss()
            }
            // The retake click is logged before confirmation, and the confirm click is logged
            // separately.
            binding.llReTakePic.setOnClickListener {
                AppContext.doActionStatistics(
                    null,
                    "panda_bookScreen_photoGallery_infoTab_big_pic_rebeat_click"
                )
                val dialog = Book2ImageDialogUtil.getReTakePicTipDialog(
                    requireActivity(),
                    object : CommonDialog2.OnButtonClickListener {
                        override fun onLeftButtonClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                        override fun onRightButtonClick(dialog: Dialog) {
                            dialog.dismiss()
                            deleteImage(true)
                            AppContext.doActionStatistics(
                                null,
                                "panda_bookScreen_photoGallery_infoTab_big_pic_rebeat_confirm_click"
                            )
                        }
                    }
                )
                dialog.show()
            }
        }
    }

    override fun initObserver() {
    }

    /**
     * Reads the pager position before launching, so the same index is used after the suspend call.
     * Showing the loading overlay, the deleteImg call and the childId!! all sit inside
     * runCatching, so any throw there goes to onFailure.
     */
    internal fun deleteImage(isRetake: Boolean){
        binding?.let { binding ->
            val currentItem = binding.viewPager2.currentItem
            // With no item at that position, for example an empty list, nothing runs.
            adapter.getItemOrNull(currentItem)?.let { item ->
                viewModel.viewModelScope.launch {
                    runCatching {
                        binding.clLoading.isVisible = true
                        viewModel.deleteImg(
                            item.packageImgId.toString(),
                            bookId,
                            ChildAccountManager.childId!!
                        )
                    }.onSuccess {
                        // Must read the item before removeAt, or the listener would get the next
                        // page or fail on the last index.
                        listener?.onDataDelete(adapter.getItem(currentItem))
                        adapter.removeAt(currentItem)
                        binding.clLoading.isVisible = false
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.panda_book_info_remove_success_tip)
                        )
                        // After a retake this dismisses, and the size check below may call dismiss
                        // again.
                        if (isRetake) {
                            listener?.onRetakePic()
                            dismiss()
                        }
                        // Closes the preview once the last page is deleted.
                        if (adapter.data.size < 1) {
                            dismiss()
                        }
                    }.onFailure {
                        binding.clLoading.isVisible = false
                        ToastUtils.show(
                            AppContext.context(),
                            getString(R.string.panda_book_info_remove_error_tip)
                        )
                        // A retake still proceeds after a failed delete, so the host gets
                        // onRetakePic either way.
                        if (isRetake) {
                            listener?.onRetakePic()
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
