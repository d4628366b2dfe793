/*
 * Shows Baidu cloud drive search results inside a search screen, lets the user select entries and
 * pass them to the transport screen, and plays audio previews. Results reach the fragment as
 * LiveData from a view model shared with the host activity. Two result streams, one for the
 * current folder and one for the root, both go through refreshData, which drops results that don't
 * match the fragment's folder scope. The adapter reports back through the listener methods:
 * selection counts arrive in onSelectChange, and audio requests go to getAudioUrl. The
 * baiduUrlResult observer then passes the fetched URL back to the adapter.
 */
package com.youdao.cloud.drive.page.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.adapter.CloudDriveBaiduAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveFragmentSearchBaiduResultBinding
import com.youdao.cloud.drive.event.CloudDriveTitleViewUpdateEvent
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import com.youdao.cloud.drive.page.baidu.CloudDriveBaiduActivity
import com.youdao.cloud.drive.page.transport.CloudDriveTransportActivity
import com.youdao.cloud.drive.page.video.CloudDriveVideoPlayerActivity
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveSearchViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter's listener so the adapter can report selection changes, request audio
 * URLs and ask to open folders or videos.
 */
class CloudDriveSearchBaiduResultFragment :
    CloudDriveBaseFragment<CloudDriveFragmentSearchBaiduResultBinding>(),
    Player.Listener,
    CloudDriveBaiduAdapter.BaiduCloudDriveListListener {
    companion object {
        /**
         * A null bundle leaves arguments null, so initBundleExtra falls back to false and a null
         * directory.
         */
        fun newInstance(bundle: Bundle? = null): CloudDriveSearchBaiduResultFragment {
            return CloudDriveSearchBaiduResultFragment().apply {
                arguments = bundle
            }
        }
    }

    private var isSearchHome = false
    private var mAdapter: CloudDriveBaiduAdapter? = null
    private val gson = Gson()
    private var queryKey: String? = null
    private val viewModel: CloudDriveSearchViewModel by activityViewModels()
    /**
     * Holds the selection count last reported through onSelectChange; the add button does nothing
     * while it is zero.
     */
    private var transportCount = 0
    /**
     * Holds the most recently accepted results; its size drives the result counter and the
     * select-all state.
     */
    private val cloudList: ArrayList<BaiduCloudListResult.BaiduCloudData> = arrayListOf()
    /**
     * "/" marks the root scope, but initBundleExtra overwrites it, with null when the argument is
     * missing, which makes the scope non-root.
     */
    private var currentDir: String? = "/"
    /**
     * Recomputed on every read, so analytics events use the current scope; the adapter receives
     * only the value from when it was created.
     */
    private val location: String
        get() {
            return if (currentDir == "/") "cloud_baidu_page" else "other_page"
        }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveFragmentSearchBaiduResultBinding {
        // The single-argument inflate returns a view that is not attached to the container.
        return CloudDriveFragmentSearchBaiduResultBinding.inflate(layoutInflater)
    }

    /**
     * Arguments must be read before initView, because the adapter is built with location, which
     * derives from currentDir.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundleExtra()
        initView()
        initListener()
    }

    private fun initBundleExtra() {
        isSearchHome = arguments?.getBoolean("is_search_home_key", false) ?: false
        currentDir = arguments?.getString("search_parent_path_key")
    }

    private fun initView() {
        context?.let {
            mAdapter = CloudDriveBaiduAdapter(it, "search", location, this).apply {
                // Stable ids let RecyclerView keep item views matched to their data across
                // refreshes.
                setHasStableIds(true)
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = mAdapter
            }
            // The count and the list stay hidden until the first result arrives in refreshData.
            binding.tvSearchNum.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Returns the page to a blank state: the views are hidden, audio is paused and the adapter is
     * emptied.
     */
    private fun clearView() {
        binding.tvSearchNum.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.rlEmpty.visibility = View.GONE
        binding.recyclerView.removeAllViews()
        mAdapter?.onPauseAudio()
        mAdapter?.clear()
    }

    private fun initListener() {
        // Tapping the label forwards to the button, so both go through one select-all handler.
        binding.layoutBottom.tvCheckAll.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            binding.layoutBottom.btnCheckAll.performClick()
        }
        binding.layoutBottom.btnCheckAll.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            val ss = arrayOf("location", location, "from", "search")
            CloudDriveBridge.bridge()
                .doActionEvent("cloud_baidu_page_select_all_click", *ss)
            // Toggles the button and pushes the new all-or-nothing selection into the adapter.
            it.isSelected = !it.isSelected
            mAdapter?.selectAllData(it.isSelected)
        }
        binding.layoutBottom.tvAdd.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            if (!NetworkUtils.isNetworkAvailable(it.context)) {
                Toast.makeText(it.context, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val ss = arrayOf("location", location, "from", "search")
            CloudDriveBridge.bridge()
                .doActionEvent("cloud_baidu_page_select_add_cloud_click", *ss)
            // The selected items are serialized to JSON and stored in the default MMKV under
            // transport_data_key before the transport activity starts. The selection is cleared
            // afterwards.
            if (transportCount > 0) {
                activity?.let { it1 ->
                    val enterpriseTransportItemList = mAdapter?.getSelectData()
                    val mm = MMKV.defaultMMKV()
                    val jsonTransportList = gson.toJson(enterpriseTransportItemList)

                    mm?.encode(
                        "transport_data_key",
                        jsonTransportList
                    )
                    mAdapter?.selectAllData(false)
                    CloudDriveTransportActivity.start(it1)
                }
            }
        }
        // Only a true value hides the loading view; false is ignored.
        viewModel.hideBaiduSearchLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingView.visibility = View.GONE
            }
        }
        viewModel.clearBaiduSearch.observe(viewLifecycleOwner) {
            if (it) {
                clearView()
            }
        }
        // Current-folder search results are passed with isParent false, so refreshData keeps them
        // only outside the root.
        viewModel.searchBaiduCurrentCloudListResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    refreshData(
                        false,
                        it.data as BaiduCloudListResult.BaiduCloudListData?
                    )
                }
                is CloudDriveBaseResource.Error -> {
                    // A null or empty error message falls back to the generic service-error text.
                    Toast.makeText(
                        context,
                        it.message?.ifEmpty { "服务异常" } ?: "服务异常",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.loadingView.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Root search results are passed with isParent true, so refreshData keeps them only when
        // currentDir is "/".
        viewModel.searchBaiduCloudListResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    refreshData(
                        true,
                        it.data as BaiduCloudListResult.BaiduCloudListData?
                    )
                }
                is CloudDriveBaseResource.Error -> {
                    Toast.makeText(
                        context,
                        it.message?.ifEmpty { "服务异常" } ?: "服务异常",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.loadingView.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Drives the adapter's audio loading indicator; a missing or empty URL ends loading
        // without starting playback.
        viewModel.baiduUrlResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    mAdapter?.onLoadingAudioChanged(true)
                }
                is CloudDriveBaseResource.Success -> {
                    val url = (it.data as BaiduDownloadUrlResult.BaiduDownloadUrlData?)?.url
                    if (!TextUtils.isEmpty(url)) {
                        mAdapter?.playAudio(url.orEmpty())
                    } else {
                        mAdapter?.onLoadingAudioChanged(false)
                    }
                }
                is CloudDriveBaseResource.Error -> mAdapter?.onLoadingAudioChanged(false)
                else -> {}
            }
        }
        // Leaving edit mode clears every selection in the adapter.
        viewModel.baiduSearchQuitEditStatus.observe(viewLifecycleOwner) {
            if (it) {
                mAdapter?.selectAllData(false)
            }
        }
    }

    private fun refreshData(
        isParent: Boolean,
        result: BaiduCloudListResult.BaiduCloudListData?
    ) {
        // Only accept results that belong to the current search scope (root or sub folder)
        if (isParent != (currentDir == "/")) return
        // Example: with currentDir "/", a root result (true == true) is accepted and a folder
        // result (false != true) returns early. With currentDir null, only folder results are
        // accepted.
        queryKey = result?.queryKey
        cloudList.clear()
        // For a null result or an empty list, cloudList stays empty and the adapter is not called.
        // The counter then shows 0 and the empty view is shown.
        if (result != null && !result.list.isNullOrEmpty()) {
            cloudList.addAll(result.list!!)
            mAdapter?.refreshData(false, cloudList, queryKey)
        }
        // For example, three results display as "搜索结果(3)".
        binding.tvSearchNum.text = "搜索结果(${cloudList.size})"
        binding.tvSearchNum.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.rlEmpty.visibility = if (cloudList.size == 0) View.VISIBLE else View.GONE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Called by the adapter whenever the selection changes. The EventBus post lets the title view
     * show the count for the Baidu search type.
     */
    override fun onSelectChange(selectedCount: Int) {
        EventBus.getDefault()
            .post(
                CloudDriveTitleViewUpdateEvent(
                    selectedCount,
                    "search_type_baidu"
                )
            )
        transportCount = selectedCount
        binding.rlLayoutBottom.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        binding.viewBottomGap.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        // Only the add action applies to these results, so delete is always hidden here.
        binding.layoutBottom.tvDelete.visibility = View.GONE
        binding.layoutBottom.tvAdd.visibility = View.VISIBLE
        binding.layoutBottom.tvAdd.isSelected = selectedCount > 0
        // Example: 5 selected of 5 loaded marks select-all as on. With no results and nothing
        // selected it also counts as all selected.
        val selectedAll = selectedCount == cloudList.size
        binding.layoutBottom.btnCheckAll.isSelected = selectedAll
    }

    override fun getAudioUrl(fsId: Long) {
        // Disposes any pending URL request so a late reply for an earlier file cannot reach the
        // adapter's player.
        viewModel.baiduUrlDisposable?.dispose()
        viewModel.getBaiduDownloadUrl(CloudDriveBridge.bridge().userId, fsId)
    }

    /**
     * Opens the folder in the Baidu browsing activity, passing its path and title in the bundle.
     */
    override fun openFolder(parentPath: String?, title: String?) {
        activity?.let {
            val bundle = Bundle().apply {
                putString("parent_path_key", parentPath)
                putString("titleKey", title)
            }
            CloudDriveBaiduActivity.start(it, bundle)
        }
    }

    override fun openVideoFile(fsId: Long) {
        activity?.let {
            // Video playback is blocked without a network, with the same toast that the add button
            // shows.
            if (!NetworkUtils.isNetworkAvailable(it)) {
                Toast.makeText(it, "网络异常", Toast.LENGTH_SHORT).show()
                return
            }
            val bundle = Bundle().apply {
                putString(
                    "video_source_type_key",
                    "video_source_type_baidu"
                )
                putLong("VIDEO_FILE_ID_KEY", fsId)
            }
            // Only the file id and the Baidu source type are passed; the player screen resolves
            // the stream itself.
            CloudDriveVideoPlayerActivity.start(it, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Audio is paused both here and in onPause, so no preview plays when the page is
        // re-entered.
        mAdapter?.onPauseAudio()
    }

    override fun onPause() {
        super.onPause()
        mAdapter?.onPauseAudio()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view, because the adapter's audio outlives neither the
        // binding nor the list.
        mAdapter?.onReleaseAudio()
    }
}
