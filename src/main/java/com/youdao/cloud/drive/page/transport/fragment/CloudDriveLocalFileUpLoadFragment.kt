/*
 * Shows the list of local files being uploaded and keeps it in step with an upload service. When
 * the view is created, the fragment builds the adapter, binds to the service through
 * UploadServiceConnectManager, and registers on the event bus. Destroying the view unbinds and
 * unregisters. Every service callback hands its adapter work to a main-looper Handler, so the
 * adapter and views are only touched on the main thread. An edit event carrying this fragment's
 * TAG toggles the bottom action bar and the adapter's edit mode, and the adapter reports
 * select-all and emptiness changes back to drive the check-all button and the empty state.
 */
package com.youdao.cloud.drive.page.transport.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.adapter.CloudDriveUploadAdapter
import com.youdao.cloud.drive.base.CloudDriveBaseTransportFragment
import com.youdao.cloud.drive.databinding.CloudDriveFragmentLocalFileUploadBinding
import com.youdao.cloud.drive.event.CloudDriveTransportEditEvent
import com.youdao.cloud.drive.page.upload.UploadServiceConnectManager
import com.youdao.cloud.drive.widget.CloudDriveLinearLayoutManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class CloudDriveLocalFileUpLoadFragment :
    CloudDriveBaseTransportFragment<CloudDriveFragmentLocalFileUploadBinding>() {
    companion object {
        /**
         * onEvent compares this value with the event's tag, so only edit events addressed with it
         * change this fragment.
         */
        const val TAG = "CloudDriveLocalFileUpLoadFragment"
    }

    private var mAdapter: CloudDriveUploadAdapter? = null
    /**
     * Holds the handle returned by bindService and stays -1 until connectService runs. Unbinding,
     * the adapter and the mobile-traffic dialog all reuse it to reach the same connection.
     */
    private var connectionId: Int = -1
    /**
     * Bound to the main looper so service callbacks can repost their adapter and dialog work onto
     * the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveFragmentLocalFileUploadBinding {
        return CloudDriveFragmentLocalFileUploadBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the adapter exists before any service callback is posted to it.
        // The adapter calls are null-safe, so callbacks arriving earlier would be dropped
        // silently.
        connectService()
        EventBusUtils.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindService()
        EventBusUtils.unregister(this)
    }

    /**
     * Returns null, not false, while the adapter has not yet been created in initView.
     */
    override fun isEmpty(): Boolean? {
        return mAdapter?.isEmpty()
    }

    private fun initView() {
        mAdapter = CloudDriveUploadAdapter()
        binding.erlView.setLayoutManager(CloudDriveLinearLayoutManager(requireContext()))
        binding.erlView.setAdapter(mAdapter)
        binding.layoutBottom.tvDelete.setOnClickListener { mAdapter?.deleteSelectedData() }
        // The button's selected state mirrors select-all as reported through onSelectChange. A tap
        // on a selected button therefore clears every selection, and any other tap selects
        // everything.
        binding.layoutBottom.btnCheckAll.setOnClickListener { view ->
            if (view.isSelected) {
                mAdapter?.selectAllData(false)
            } else {
                mAdapter?.selectAllData(true)
            }
        }
        mAdapter?.setUploadListener(object : CloudDriveUploadAdapter.UploadListener {
            override fun onSelectChange(isSelectAll: Boolean) {
                binding.layoutBottom.btnCheckAll.isSelected = isSelectAll
            }

            // An empty list switches to the empty state and posts an edit event with isEdit false
            // to ask listeners to leave edit mode. This fragment's own onEvent ignores that event
            // because its tag does not equal TAG.
            override fun onIsEmpty(isEmpty: Boolean) {
                if (isEmpty) {
                    binding.multiView.setViewState(MultiStateView.ViewState.EMPTY)
                    EventBusUtils.post(CloudDriveTransportEditEvent(false, ""))
                } else {
                    binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
                }
            }

        })
    }

    /**
     * 连接 service
     */
    private fun connectService() {
        // connectService runs on the main thread from onViewCreated, and the onServiceConnected
        // work is posted to the main looper. The posted block therefore runs after this assignment
        // and hands the adapter the real id rather than -1.
        connectionId = UploadServiceConnectManager.bindService(requireActivity(),
            object : UploadServiceConnectManager.UploadObserverWrapper() {
                override fun onTaskStart(taskId: String) {
                    super.onTaskStart(taskId)
                    Timber.d("task start fileName:$taskId")
                    handler.post {
                        mAdapter?.onTaskStart(taskId)
                    }
                }

                override fun onTaskPause(isPauseAll: Boolean, taskId: String?) {
                    super.onTaskPause(isPauseAll, taskId)
                    Timber.d("task pause isPauseAll:$isPauseAll fileName:$taskId")
                    handler.post {
                        mAdapter?.onTaskPause(isPauseAll, taskId)
                    }
                }

                override fun onTaskProgress(
                    taskId: String,
                    currentProgress: Int,
                    progressInfo: String,
                    speed: String
                ) {
                    super.onTaskProgress(
                        taskId,
                        currentProgress,
                        progressInfo,
                        speed
                    )
                    handler.post {
                        mAdapter?.onTaskProgress(
                            taskId,
                            currentProgress,
                            progressInfo,
                            speed
                        )
                    }
                }

                override fun onTaskError(taskId: String?, errorMsg: String) {
                    super.onTaskError(taskId, errorMsg)
                    Timber.d("task error fileName:$taskId")
                    handler.post {
                        mAdapter?.onTaskError(taskId, errorMsg)
                    }
                }

                override fun onTaskFailure(taskId: String?, errorMsg: String) {
                    super.onTaskFailure(taskId, errorMsg)
                    Timber.d("task failure fileName:$taskId")
                    handler.post {
                        mAdapter?.onTaskFailure(taskId, errorMsg)
                    }
                }

                override fun onTaskComplete(taskId: String) {
                    super.onTaskComplete(taskId)
                    Timber.d("task complete fileName:$taskId")
                    handler.post {
                        mAdapter?.onTaskComplete(taskId)
                    }
                }

                override fun mobileTrafficNotify(isStartAll: Boolean, taskId: String?) {
                    super.mobileTrafficNotify(isStartAll, taskId)
                    handler.post {
                        // The upload restarts only if the user confirms. isStartAll restarts every
                        // task with a null id; otherwise only the notified taskId restarts. If
                        // getUpLoadInterface returns null, nothing starts.
                        showMobileTrafficDialog(object : Callback {
                            override fun confirm() {
                                if (isStartAll) {
                                    UploadServiceConnectManager.getUpLoadInterface(connectionId)
                                        ?.startUploadTask(true, null)
                                } else {
                                    UploadServiceConnectManager.getUpLoadInterface(connectionId)
                                        ?.startUploadTask(false, taskId)
                                }
                            }
                        })
                    }
                }

                override fun onServiceConnected() {
                    super.onServiceConnected()
                    handler.post {
                        mAdapter?.setConnectionId(connectionId)
                        mAdapter?.onServiceConnection()
                    }
                }
            })
    }

    private fun unbindService() {
        // Uses the same connectionId that bindService returned, so the manager releases this
        // fragment's connection.
        UploadServiceConnectManager.unbindService(requireActivity(), connectionId)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view changes below need no
     * Handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveTransportEditEvent) {
        if (event.tag == TAG) {
            // The bottom bar and its gap are shown together only while editing, and the adapter's
            // edit status follows the same flag.
            binding.rlLayoutBottom.visibility = if (event.isEdit) View.VISIBLE else View.GONE
            binding.viewBottomGap.visibility = if (event.isEdit) View.VISIBLE else View.GONE
            mAdapter?.setEditStatus(event.isEdit)
        }
    }
}
