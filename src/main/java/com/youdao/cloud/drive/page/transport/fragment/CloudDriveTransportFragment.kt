/*
 * Shows the cloud-drive transfer ("dump") task list and connects it to CloudDriveDumpService. It
 * binds to the service, turns the binder into an IDumpInterface and registers dumpObserver on it.
 * The observer is built with this fragment as its listener, and the TransportListener callbacks
 * decode Gson JSON strings into BaiduCloudData rows and pass them to the adapter. Row actions from
 * the adapter (start, pause, remove, retry, delete) are sent to dumpInterface, with lists
 * serialized as JSON. Edit mode is switched by CloudDriveTransportEditEvent over EventBus, and an
 * empty adapter switches the page to its empty state.
 */
package com.youdao.cloud.drive.page.transport.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.IDumpInterface
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.adapter.CloudDriveTransportAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseTransportFragment
import com.youdao.cloud.drive.databinding.CloudDriveFragmentTransportBinding
import com.youdao.cloud.drive.event.CloudDriveTransportEditEvent
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData
import com.youdao.cloud.drive.net.entity.transport.TransportData
import com.youdao.cloud.drive.page.transport.observer.CloudDriveDumpObserver
import com.youdao.cloud.drive.service.CloudDriveDumpService
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.widget.CloudDriveLinearLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudDriveTransportFragment :
    CloudDriveBaseTransportFragment<CloudDriveFragmentTransportBinding>(),
    CloudDriveDumpObserver.TransportListener,
    CloudDriveTransportAdapter.TransportSelectListener {

    companion object {

        const val TAG = "CloudDriveTransportFragment"
        private const val BUNDLE_KEY = "bundle_key"

        /**
         * The caller's bundle is nested under BUNDLE_KEY. A null bundle still produces an
         * arguments bundle, holding a null value for that key.
         */
        fun newInstance(bundle: Bundle? = null): CloudDriveTransportFragment {
            val fragment = CloudDriveTransportFragment()
            fragment.arguments = bundleOf(BUNDLE_KEY to bundle)
            return fragment
        }
    }

    /**
     * Stays null until onServiceConnected runs. Every use goes through ?., so actions before the
     * connection are silently dropped and the Boolean queries answer false.
     */
    private var dumpInterface: IDumpInterface? = null
    private var mAdapter: CloudDriveTransportAdapter? = null
    private val gson = Gson()
    /**
     * The same list instance is handed to both the observer and the adapter, so both work on one
     * shared set of rows.
     */
    private val dataList = arrayListOf<TransportData>()
    /**
     * Lazy because requireActivity() needs an attached fragment. It is first read in initView,
     * when the adapter is built.
     */
    private val dumpObserver: CloudDriveDumpObserver by lazy {
        CloudDriveDumpObserver(requireActivity(), dataList, this@CloudDriveTransportFragment)
    }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveFragmentTransportBinding =
        CloudDriveFragmentTransportBinding.inflate(inflater, container, false)

    /**
     * initView runs before connectService, so mAdapter and the observer exist before any service
     * callback can arrive. pageShowEvent runs after initView so the adapter can be queried.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundleExtra()
        initView()
        connectService()
        initListener()
        pageShowEvent()
        EventBusUtils.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * Reports "1" when the adapter holds a transporting or a failure group header, otherwise "0".
     */
    private fun pageShowEvent() {
        val status =
            if (mAdapter?.hasTransportTitle() == true) "1" else if (mAdapter?.hasFailureTitle() == true) "1" else "0"
        CloudDriveBridge.bridge().doShowEvent(
            "cloud_transfer_page_view",
            "status", status,
        )
    }

    private fun initBundleExtra() {
        arguments?.getBundle(BUNDLE_KEY)
    }

    private fun connectService() {
        val intent = Intent(requireActivity(), CloudDriveDumpService::class.java)
        requireActivity().bindService(intent, TransportConnection(), Context.BIND_AUTO_CREATE)
    }

    private fun initView() {
        mAdapter = CloudDriveTransportAdapter(requireActivity(), dataList, this, dumpObserver)
        binding.erlView.layoutManager = CloudDriveLinearLayoutManager(requireContext())
        binding.erlView.adapter = mAdapter
        showContentView(false)
    }

    /**
     * When isEmpty is true, the list is hidden and the empty panel shows the no-task text. When
     * false, the list is shown and the panel hidden.
     */
    private fun showContentView(isEmpty: Boolean) {
        if (isEmpty) {
            binding.erlView.visibility = View.GONE
            binding.layoutEmpty.tvEmptyInfo.text =
                AppContext.context()
                    .getString(R.string.cloud_drive_transport_empty_no_task)
            binding.rlLayoutEmpty.visibility = View.VISIBLE
        } else {
            binding.erlView.visibility = View.VISIBLE
            binding.rlLayoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Shows the sync indicator and asks the service to load tasks. syncResourceDone later hides
     * the indicator again.
     */
    private fun syncData() {
        binding.llSync.visibility = View.VISIBLE
        showContentView(false)
        dumpInterface?.loadDumpTask()
    }

    private fun initListener() {
        binding.layoutBottom.btnCheckAll.let {
            it.setOnClickListener { v ->
                if (isFastClick(v)) {
                    return@setOnClickListener
                }
                CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_edit_select_all_click")
                // Flips the button's selected state first, then applies that new state to every
                // row.
                it.isSelected = !it.isSelected
                mAdapter?.selectAllData(it.isSelected)
            }
        }
        // The success toast is shown after deleteSelectData whether or not any row was selected.
        binding.layoutBottom.tvDelete.setOnClickListener { v ->
            if (isFastClick(v)) {
                return@setOnClickListener
            }
            CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_edit_delete_click")
            mAdapter?.deleteSelectData()
            Toast.makeText(
                AppContext.context(),
                getString(R.string.cloud_drive_delete_success),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onSelectChange(isSelectAll: Boolean) {
        binding.layoutBottom.btnCheckAll.isSelected = isSelectAll
        showEmptyView()
    }

    /**
     * Clears the select-all button once nothing is left. The empty view is shown only after the
     * service reports its last file sync done, so it does not replace the list in the middle of a
     * sync.
     */
    override fun onDeleteItem() {
        if (mAdapter?.isEmpty() == true) {
            binding.layoutBottom.btnCheckAll.isSelected = false
        }
        if (dumpInterface?.isLastFileSyncDone() == true) {
            showEmptyView()
        }
    }

    inner class TransportConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The observer is registered before syncData, so results of loadDumpTask can reach it.
            // Syncing starts only when a network is available.
            dumpInterface = IDumpInterface.Stub.asInterface(service)
            dumpInterface?.registerDumpObserver(dumpObserver)
            if (NetworkUtils.isNetworkAvailable(AppContext.context())) {
                syncData()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            dumpInterface?.unregisterDumpObserver(dumpObserver)
        }

    }

    /**
     * showEmptyView is posted to the sync view's queue, so it runs after this callback has
     * returned.
     */
    override fun syncResourceDone(hasDownloadTask: Boolean) {
        showContentView(hasDownloadTask)
        binding.llSync.visibility = View.GONE
        binding.llSync.post {
            showEmptyView()
        }
    }

    /**
     * Does nothing unless the adapter is empty. When it is empty, it hides the list, sync
     * indicator and bottom bar, shows the no-task panel and posts an edit event with isEdit false.
     */
    private fun showEmptyView() {
        if (mAdapter?.isEmpty() == true) {
            binding.erlView.removeAllViews()
            binding.llSync.visibility = View.GONE
            binding.rlLayoutBottom.visibility = View.GONE
            binding.viewBottomGap.visibility = View.GONE
            binding.erlView.visibility = View.GONE
            binding.layoutEmpty.tvEmptyInfo.text =
                AppContext.context()
                    .getString(R.string.cloud_drive_transport_empty_no_task)
            binding.rlLayoutEmpty.visibility = View.VISIBLE
            EventBusUtils.post(CloudDriveTransportEditEvent(false, ""))
        }
    }

    /**
     * The row is removed before showEmptyView checks for emptiness, so finishing the last task
     * switches the page to the empty state.
     */
    override fun onDumpSuccess(fsId: Long) {
        mAdapter?.removeTransportingData(fsId)
        showEmptyView()
        mAdapter?.updateAllPauseStatus()
    }

    override fun onDumpError(fsId: Long, failureData: BaiduCloudData) {
        mAdapter?.removeTransportingData(fsId)
        mAdapter?.updateAllPauseStatus()
    }

    override fun memoryNotEnoughNotify() {
        showMemoryDialog()
    }

    /**
     * After confirmation in the mobile-data dialog, resumes either all tasks (fsId 0L) or only the
     * task that triggered the prompt.
     */
    override fun mobileTrafficNotify(isStartAll: Boolean, fsId: Long) {
        showMobileTrafficDialog(object : CloudDriveBaseTransportFragment.Callback {
            override fun confirm() {
                if (isStartAll) {
                    dumpInterface?.startDownloadTask(true, 0L)
                } else {
                    dumpInterface?.startDownloadTask(false, fsId)
                }
            }
        })
    }

    /**
     * Answers false while no service is connected.
     */
    override fun isDownloadComplete(fsId: Long): Boolean =
        dumpInterface?.isDownloadComplete(fsId) ?: false

    override fun isDownloadingTaskSaturation(fsId: Long): Boolean =
        dumpInterface?.isDownloadingTaskSaturation(fsId) ?: false

    /**
     * An empty list returns at once, with no UI change and no service call. Otherwise each failed
     * row is removed locally, then the whole list is sent to the service as one JSON array.
     */
    override fun onRetryDump(
        isRetryAll: Boolean,
        failureData: ArrayList<BaiduCloudData>
    ) {
        if (failureData.isEmpty()) {
            return
        }
        if (isRetryAll) {
            binding.llSync.visibility = View.VISIBLE
        }
        failureData.forEach {
            mAdapter?.removeFailureData(it.fsId)
        }
        dumpInterface?.addRetryData(gson.toJson(failureData))
    }

    /**
     * Adds the transporting group header once, before the first transporting row.
     */
    override fun refreshTransportingData(transportInfo: String?) {
        if (mAdapter?.hasTransportTitle() == false) {
            mAdapter?.addTransportGroupData()
        }
        val data = gson.fromJson(transportInfo, BaiduCloudData::class.java)
        mAdapter?.addTransportingData(data)
    }

    /**
     * The header is added even when the decoded list is empty; for example, "[]" adds the header
     * and then returns without adding rows.
     */
    override fun refreshDownloadingInfo(downloadingInfo: String?) {
        if (mAdapter?.hasTransportTitle() == false) {
            mAdapter?.addTransportGroupData()
        }
        val type = object : TypeToken<ArrayList<BaiduCloudData>>() {}.type
        val list = gson.fromJson<ArrayList<BaiduCloudData>>(downloadingInfo, type)
        if (list.isEmpty()) {
            return
        }
        mAdapter?.addTransportingDataList(list)
    }

    /**
     * Makes sure the failure header exists and the list is visible before the failed row is
     * appended.
     */
    override fun refreshDumpFailureData(transportInfo: String?) {
        if (mAdapter?.hasFailureTitle() == false) {
            mAdapter?.addFailureGroupData()
        }
        showContentView(false)
        val data = gson.fromJson(transportInfo, BaiduCloudData::class.java)
        mAdapter?.addFailureData(data)
    }

    /**
     * With isStartAll true the service starts every task; otherwise it starts only fsId.
     */
    override fun onStartDownload(isStartAll: Boolean, fsId: Long) {
        dumpInterface?.startDownloadTask(isStartAll, fsId)
    }

    override fun onPauseDownload(isPauseAll: Boolean, fsId: Long) {
        dumpInterface?.pauseDownloadTask(isPauseAll, fsId)
    }

    override fun onRemoveDumpTask(fsId: Long) {
        dumpInterface?.removeDumpTask(fsId)
    }

    /**
     * Sends the deleted rows to the service as one JSON array.
     */
    override fun onDeleteDumpTasks(deleteData: ArrayList<BaiduCloudData>) {
        dumpInterface?.removeDumpTasks(gson.toJson(deleteData))
    }

    /**
     * Delivered on the main thread. Only events whose tag equals TAG change this page: they show
     * or hide the bottom bar and switch the adapter's edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveTransportEditEvent) {
        if (event.tag == TAG) {
            binding.rlLayoutBottom.visibility = if (event.isEdit) View.VISIBLE else View.GONE
            mAdapter?.setEditStatus(event.isEdit)
        }
    }

    /**
     * Null while the adapter has not been created yet.
     */
    override fun isEmpty(): Boolean? = mAdapter?.isEmpty()
}
