/*
 * Shows the upload tasks of one textbook as a list and lets the user select and delete them in an
 * edit mode. The upload service is bound when the view is created and unbound when the view is
 * destroyed. Its observer callbacks are mostly re-posted through a main-looper Handler to the
 * adapter. Edit mode arrives through an activity-scoped view model keyed by TAG. The adapter
 * reports selection and emptiness back, so the fragment updates the bottom bar, the selected count
 * and the empty or content state, and it pushes this book's task count into the view model.
 */
package com.youdao.pandabook.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.views.MultiStateView
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaFragmentFileUploadBinding
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.model.adapter.Book2ImgUploadAdapter
import com.youdao.pandabook.upload.UploadServiceConnectManager
import com.youdao.pandabook.viewmodel.BookInfoDetailBridgeViewModel
import com.youdao.pandabook.widget.Book2ImageDialogUtil
import com.youdao.pandabook.widget.PandaLinearLayoutManager
import timber.log.Timber

class BookUploadFragment : MvvmFragment<PandaFragmentFileUploadBinding>(), IPandaCommonDataCheck {
    /**
     * Created in initView; it stays nullable so service callbacks that arrive before then, or with
     * no adapter, do nothing.
     */
    var mAdapter: Book2ImgUploadAdapter? = null
    private val fragmentBridgeViewModel by activityViewModels<BookInfoDetailBridgeViewModel>()
    /**
     * Stays -1 until bindService returns. The same id is later used to look up the upload
     * interface and to unbind.
     */
    var connectionId: Int = -1
    /**
     * Read from the "book_id" argument and compared as a string against the book id in service
     * callbacks. If there are no arguments it stays -1; Bundle.getLong gives 0 when the key is
     * missing.
     */
    var textBookId = -1L
    private val handler = Handler(Looper.getMainLooper())

    override fun bind(inflater: LayoutInflater, container: ViewGroup?) =
        PandaFragmentFileUploadBinding.inflate(inflater, container, false)

    override fun initObserver() {
        fragmentBridgeViewModel.isEditLiveData.observe(this) { pair ->
            if (pair.first != TAG) return@observe
            binding.rlLayoutBottom.visibility = if (pair.second) View.VISIBLE else View.GONE
            mAdapter?.setEditStatus(pair.second)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding here matches the unbind in onDestroyView, so each view lifetime holds one
        // connection.
        connectService()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindService()
    }

    override fun initView() {
        arguments?.let {
            textBookId = it.getLong("book_id")
        }
        // The adapter gets the id in the same string form the callbacks filter on.
        mAdapter = Book2ImgUploadAdapter(textBookId.toString())
        binding.erlView.layoutManager = PandaLinearLayoutManager(requireContext())
        binding.erlView.setAdapter(mAdapter)
        binding.layoutBottom.tvDelete.setOnClickListener {
            Book2ImageDialogUtil.getUploadRemoveTipDialog(requireActivity(), object : CommonDialog2.OnButtonClickListener {
                override fun onLeftButtonClick(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onRightButtonClick(dialog: Dialog) {
                    dialog.dismiss()
                    // Clearing edit mode goes back through the view model, and the observer then
                    // hides the bottom bar.
                    mAdapter?.deleteSelectedData()
                    //取消编辑状态
                    fragmentBridgeViewModel.setIsEdit(TAG, false)
                }
            }).show()
            // Logged on every delete tap, before the user picks either dialog button.
            AppContext.doActionStatistics(null, "panda_bookScreen_photoGallery_uploadTab_edit_delete_click")
        }
        // Nothing is selected yet, so delete starts dimmed and disabled.
        setDeleteBtnIsEnable(0)
        binding.layoutBottom.btnCheckAll.setOnClickListener {
            // The button's selected state is kept in step with "all selected" by onSelectChange,
            // so a tap toggles between selecting everything and clearing the selection.
            if (!it.isSelected) {
                mAdapter?.selectAllData(true)
            } else {
                mAdapter?.selectAllData(false)
            }
        }
        mAdapter?.setUploadListener(object : Book2ImgUploadAdapter.UploadListener {
            override fun onSelectChange(isSelectAll: Boolean) {
                binding.layoutBottom.btnCheckAll.isSelected = isSelectAll
                val count = mAdapter?.getSelectCount() ?: 0
                setDeleteBtnIsEnable(count)
                fragmentBridgeViewModel.setSelectCount(count)
            }

            override fun onIsEmpty(isEmpty: Boolean) {
                if (isEmpty) {
                    binding.multiView.setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
                }
            }
        })
    }

    /**
     * For example, a count of 3 gives full alpha and enabled; 0 gives alpha 0.5 and disabled.
     */
    private fun setDeleteBtnIsEnable(selectCount: Int) {
        if (selectCount > 0) {
            binding.layoutBottom.tvDelete.alpha = 1f
            binding.layoutBottom.tvDelete.isEnabled = true
        } else {
            binding.layoutBottom.tvDelete.alpha = 0.5f
            binding.layoutBottom.tvDelete.isEnabled = false
        }
    }

    //服务连接
    private fun connectService() {
        // The callbacks below read connectionId when they run, so they see the id returned here.
        connectionId = UploadServiceConnectManager.bindService(requireActivity(),
            //初始化服务后，直接通过注入uploadObserver 来启动任务列表监听
            object : UploadServiceConnectManager.UploadObserverWrapper() {
                override fun onTaskStart(taskId: String) {
                    super.onTaskStart(taskId)
                    Timber.d("task start fileName:$taskId")
                    // Start, progress, error, failure and complete events are not filtered by
                    // book; the adapter receives each taskId as given.
                    handler.post { mAdapter?.onTaskStart(taskId) }
                }

                override fun onTaskPause(isPauseAll: Boolean, taskId: String?, textBookId: String) {
                    super.onTaskPause(isPauseAll, taskId, textBookId)
                    // Pause events for other textbooks are dropped before anything is posted.
                    if (textBookId != this@BookUploadFragment.textBookId.toString()) {
                        return
                    }
                    Timber.d("task pause isPauseAll:$isPauseAll fileName:$taskId")
                    handler.post { mAdapter?.onTaskPause(isPauseAll, taskId) }
                }

                override fun onTaskProgress(taskId: String, progress: Int, currSize: String, speed: String) {
                    super.onTaskProgress(taskId, progress, currSize, speed)
                    handler.post { mAdapter?.onTaskProgress(taskId, progress, currSize, speed) }
                }

                override fun onTaskError(taskId: String, errMsg: String) {
                    super.onTaskError(taskId, errMsg)
                    Timber.d("task error fileName:$taskId")
                    handler.post { mAdapter?.onTaskError(taskId, errMsg) }
                }

                override fun onTaskFailure(taskId: String, errMsg: String) {
                    super.onTaskFailure(taskId, errMsg)
                    Timber.d("task failure fileName:$taskId")
                    handler.post { mAdapter?.onTaskFailure(taskId, errMsg) }
                }

                override fun onTaskComplete(taskId: String, filePath: String) {
                    super.onTaskComplete(taskId, filePath)
                    Timber.d("task complete fileName:$taskId")
                    handler.post {
                        // The completion payload in filePath is parsed as JSON into a
                        // Book2ImageUploadData before it reaches the adapter.
                        mAdapter?.onTaskComplete(taskId, GsonUtils.fromJson<Book2ImageUploadData>(filePath, Book2ImageUploadData::class.java))
                    }
                }

                override fun onTaskAdded(note: String, textBookId: String) {
                    super.onTaskAdded(note, textBookId)
                    if (textBookId != this@BookUploadFragment.textBookId.toString()) {
                        return
                    }
                    // Unlike the other adapter updates, this call runs directly on the callback's
                    // thread, with no handler post.
                    mAdapter?.onTaskAdded(note)
                }

                override fun onTaskCountChange(textBookId: String) {
                    super.onTaskCountChange(textBookId)
                    if (textBookId != this@BookUploadFragment.textBookId.toString()) {
                        return
                    }
                    // postValue lets this run from any thread; if the upload interface is missing,
                    // the count falls back to 0.
                    fragmentBridgeViewModel.uploadTaskCount.postValue(UploadServiceConnectManager.getUpLoadInterface(connectionId)?.getUploadTaskCount(textBookId)
                        ?: 0)
                }

                // This event is not filtered by book. On confirm, the restart uses the fragment's
                // own textBookId rather than the one passed in.
                override fun mobileTrafficNotify(isStartAll: Boolean, taskId: String?, textBookId: String) {
                    super.mobileTrafficNotify(isStartAll, taskId, textBookId)
                    handler.post {
                        showMobileTrafficDialog(object : Callback {
                            override fun confirm() {
                                if (isStartAll) {
                                    // Restarting all tasks passes a null taskId; the else branch
                                    // restarts only the task that raised the notice.
                                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.startUploadTask(true, null, this@BookUploadFragment.textBookId.toString())
                                } else {
                                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.startUploadTask(false, taskId, this@BookUploadFragment.textBookId.toString())
                                }
                            }
                        })
                    }
                }

                override fun onServiceConnected() {
                    super.onServiceConnected()
                    handler.post {
                        // The adapter needs the connection id before onServiceConnection so that
                        // it can reach the service.
                        mAdapter?.setConnectionId(connectionId)
                        mAdapter?.onServiceConnection()
                        //获取和主动通知广播发送任务总数变化
                        fragmentBridgeViewModel.uploadTaskCount.postValue(UploadServiceConnectManager.getUpLoadInterface(connectionId)?.getUploadTaskCount(textBookId.toString())
                            ?: 0)
                    }
                }
            })
    }

    //解除服务链接
    private fun unbindService() {
        // Uses the id from connectService; if binding never returned, this is still -1.
        UploadServiceConnectManager.unbindService(requireActivity(), connectionId)
    }

    /**
     * Null means the adapter does not exist yet, which is distinct from an empty list.
     */
    override fun isEmpty(): Boolean? {
        return mAdapter?.isEmpty()
    }

    private fun showMobileTrafficDialog(callback: Callback) {
        // The dialog is shown from a handler post, so the fragment may already be detached when
        // this runs.
        if (!isAdded || context == null) return
        val dialog = CommonDialog2(requireContext())
        dialog.setContent(
            getString(R.string.panda_book_upload_tip_title), getString(R.string.panda_book_upload_tip_content),
            getString(R.string.panda_book_upload_tip_cancel), getString(R.string.panda_book_upload_tip_confirm)
        )
        dialog.setOnButtonClickListener(object : CommonDialog2.OnButtonClickListener {
            override fun onLeftButtonClick(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onRightButtonClick(dialog: Dialog) {
                dialog.dismiss()
                // The flag is written only on confirm; cancelling dismisses the dialog without
                // saving it or restarting uploads.
                MMKV.defaultMMKV()?.encode("panda_book_upload_has_show_mobile_dialog", true)
                callback.confirm()
            }

        })
        dialog.show()
    }

    /**
     * Called only from the confirm button of the mobile-traffic dialog.
     */
    interface Callback {
        fun confirm()
    }

    companion object {
        /**
         * Used as the key in the edit-state pairs shared through the bridge view model.
         */
        const val TAG = "PandaLocalFileUpLoadFragment"
    }
}
