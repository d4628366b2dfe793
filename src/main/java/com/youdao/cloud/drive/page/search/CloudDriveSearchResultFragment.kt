/*
 * Shows the cloud drive's search results and lets the user select and delete them. The fragment
 * observes a search view model shared with its activity. It turns each accepted result into a flat
 * list of folder and file rows for the adapter. currentColumnKey decides which of two result
 * streams is accepted: the marker key means a top-level search, any other value means a search
 * inside a folder. A successful delete trims the local list and posts a refresh event, which this
 * fragment also receives and answers with a new search. Adapter callbacks open other screens and
 * report selection counts that drive the bottom bar and a title event.
 */
package com.youdao.cloud.drive.page.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.adapter.CloudDriveAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveFragmentSearchResultBinding
import com.youdao.cloud.drive.event.CloudDriveDeleteEvent
import com.youdao.cloud.drive.event.CloudDriveTitleViewUpdateEvent
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.page.home.CloudDriveHomeActivity
import com.youdao.cloud.drive.page.lyric.CloudDriveLyricActivity
import com.youdao.cloud.drive.page.video.CloudDriveVideoPlayerActivity
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.viewmodel.CloudDriveSearchViewModel
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class CloudDriveSearchResultFragment(

) : CloudDriveBaseFragment<CloudDriveFragmentSearchResultBinding>(), CloudDriveAdapter.CloudDriveListListener {

    private var isSearchHome: Boolean = false
    private var mAdapter: CloudDriveAdapter? = null
    private var queryKey: String? = null
    /**
     * The marker value is replaced in initBundleExtra by the argument, which is null when absent.
     * Null then counts as a folder search in refreshData and getLocation, and is sent to the view
     * model as "".
     */
    private var currentColumnKey: String? = "defaultColumnKey"
    /**
     * Scoped to the host activity, so the same instance and its LiveData are shared with anything
     * else in that activity that uses this view model.
     */
    private val viewModel: CloudDriveSearchViewModel by activityViewModels()

    /**
     * Rows currently shown. They are rebuilt on every accepted result and trimmed after a delete.
     * The size feeds the result count text and the select-all check.
     */
    private var cloudList = arrayListOf<CloudListBean>()

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveFragmentSearchResultBinding {
        // Inflates with the fragment's own inflater and no parent; the given inflater and
        // container are not used.
        return CloudDriveFragmentSearchResultBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be read first, because initView builds the adapter with getLocation(),
        // which depends on currentColumnKey. Listeners come last so observers find the adapter
        // already set.
        initBundleExtra()
        initView()
        initListener()
    }

    private fun initBundleExtra() {
        isSearchHome = arguments?.getBoolean("is_search_home_key") ?: false
        currentColumnKey = arguments?.getString("search_column_key")
    }

    private fun initView() {
        // Without a context the adapter stays null, and every later mAdapter call does nothing.
        context?.let {
            mAdapter = CloudDriveAdapter(it, "search", getLocation(), this)
            mAdapter?.setHasStableIds(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.recyclerView.adapter = mAdapter

            // Both stay hidden until the first accepted search result arrives.
            binding.tvSearchNum.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so the check avoids a second
        // registration. Unregistering only in onDetach keeps events arriving while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudDriveDeleteEvent) {
        // Only events flagged for refresh start a new search; this fragment's own successful
        // delete posts one.
        if (event.isRefresh) {
            searchCloudList()
        }
    }

    /**
     * Returns the screen to its pre-search state, pausing any playing audio before the adapter is
     * emptied.
     */
    private fun clearView() {
        binding.tvSearchNum.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.rlLayoutEmpty.visibility = View.GONE
        binding.recyclerView.removeAllViews()
        mAdapter?.onPauseAudio()
        mAdapter?.clear()
    }

    private fun searchCloudList() {
        // Repeats the query kept from the last accepted result; before any result, queryKey is
        // null and "" is sent.
        viewModel.searchCloudList(
            CloudDriveBridge.bridge().userId,
            queryKey ?: "",
            currentColumnKey ?: "",
        )
    }

    private fun initListener() {
        binding.bottomLayout.tvCheckAll.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            // The label delegates to the check-all button, so the toggle logic lives in one
            // handler.
            binding.bottomLayout.btnCheckAll.performClick()
        }

        binding.bottomLayout.btnCheckAll.apply {
            setOnClickListener {
                if (isFastClick(it)) {
                    return@setOnClickListener
                }
                CloudDriveBridge.bridge().doActionEvent(
                    "cloud_page_select_all_click",
                    *arrayOf("from", "search", "location", getLocation())
                )
                // The button's selected flag holds the toggle. onSelectChange later sets it again
                // from whether every row is selected.
                isSelected = !isSelected
                mAdapter?.selectAllData(isSelected)
            }
        }

        binding.bottomLayout.tvDelete.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            val dialog = CloudDriveCenterDialog.newInstance().apply {
                setTitle("确认删除")
                setContent("确认删除当前文件吗？")
                setCancelText("取消")
                setConfirmText("确认")
            }
            dialog.bindListener(object : CloudDriveCenterDialog.CenterDialogClickListener {
                override fun onConfirm() {
                    CloudDriveBridge.bridge().doActionEvent(
                        "cloud_page_select_delete_click",
                        *arrayOf("from", "search", "location", getLocation())
                    )

                    // The selection is read when the user confirms; if the adapter is missing, no
                    // request is made.
                    val selectedList: ArrayList<CloudListBean>? = mAdapter?.getSelectData()
                    if (selectedList != null) {
                        // 获取删除列表中所有数据
                        val deleteColumnList = JSONArray()
                        val deleteArticleList = JSONArray()
                        // An entry adds to each array it has data for: columns become
                        // {"columnKey": ...}, articles become {"key": ..., "type": "article"}. For
                        // example, two folders and one file selected give a column array of two
                        // objects and an article array of one. An array left empty is sent as "".
                        for (entry in selectedList) {
                            entry.column?.let {
                                val json = JSONObject()
                                json.put("columnKey", it.columnKey)
                                deleteColumnList.put(json)
                            }
                            entry.article?.let {
                                val json = JSONObject()
                                json.put("key", it.articleKey)
                                json.put("type", "article")
                                deleteArticleList.put(json)
                            }
                        }
                        // 请求删除接口
                        viewModel.deleteSearchCloudList(
                            CloudDriveBridge.bridge().userId,
                            currentColumnKey ?: "",
                            if (deleteColumnList.length() > 0) deleteColumnList.toString() else "",
                            if (deleteArticleList.length() > 0) deleteArticleList.toString() else "",
                        )
                    }
                }

                override fun onCancel() {
                }
            })
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            dialog.show(childFragmentManager)
        }
        // This observer only hides the loading view; the resource observers below show it.
        viewModel.hideYouDaoSearchLoading.observe(viewLifecycleOwner) { hide ->
            if (hide) {
                binding.loadingView.visibility = View.GONE
            }
        }
        viewModel.clearYouDaoSearch.observe(viewLifecycleOwner) { clear ->
            if (clear) {
                clearView()
            }
        }
        viewModel.searchDeleteResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }

                is CloudDriveBaseResource.Success -> {
                    binding.loadingView.visibility = View.GONE
                    // 清除选择状态
                    mAdapter?.selectAllData(false)
                    // 停止语音播放
                    val selectedList: ArrayList<CloudListBean>? = mAdapter?.getSelectData()
                    if (mAdapter?.isIncludeAudioFile(selectedList) == true) {
                        mAdapter?.onPauseAudio()
                    }
                    selectedList?.let { it1 -> cloudList.removeAll(it1.toSet()) }
                    mAdapter?.removeSelectData(selectedList)

                    // This event also reaches this fragment's own onEvent, which triggers a fresh
                    // search with the same query.
                    EventBus.getDefault()
                        .post(CloudDriveDeleteEvent(true))
                }

                is CloudDriveBaseResource.Error -> {
                    // Falls back to a generic service error text when the server gives no message.
                    Toast.makeText(
                        context,
                        if (it.message.isNullOrEmpty()) "服务异常" else it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
        // Results of a search inside a folder; refreshData accepts them only when currentColumnKey
        // is not the marker.
        viewModel.searchCurrentCloudListResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }

                is CloudDriveBaseResource.Success -> {
                    refreshData(isHomePath = false, it.data)
                }

                is CloudDriveBaseResource.Error -> {
                    Toast.makeText(
                        context,
                        if (it.message.isNullOrEmpty()) "服务异常" else it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
        // Results of a top-level search; refreshData accepts them only when currentColumnKey is
        // the marker.
        viewModel.searchCloudListResult.observe(viewLifecycleOwner) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }

                is CloudDriveBaseResource.Success -> {
                    refreshData(isHomePath = true, it.data)
                }

                is CloudDriveBaseResource.Error -> {
                    Toast.makeText(
                        context,
                        if (it.message.isNullOrEmpty()) "服务异常" else it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
        viewModel.youDaoSearchQuitEditStatus.observe(viewLifecycleOwner) {
            if (it) {
                // Leaving edit mode clears every selection.
                mAdapter?.selectAllData(false)
            }
        }
    }

    private fun refreshData(isHomePath: Boolean, it: CloudListResult.CloudListData?) {
        // Drops results from the other stream. With the marker key, only isHomePath true passes;
        // with a key such as "abc" or null, only false passes.
        if (isHomePath != (currentColumnKey == "defaultColumnKey")) {
            return
        }
        // Kept so that a later refresh after a delete repeats the same query; null data clears it.
        queryKey = it?.queryKey
        // With null data, the list stays empty: the count shows 0 and the empty layout appears.
        cloudList.clear()
        // 2: folder entries, 1: file entries
        it?.columnList?.forEach { column ->
            cloudList.add(CloudListBean(2, null, column))
        }
        // Articles are added after columns, so folders always list before files.
        it?.articleList?.forEach { article ->
            cloudList.add(CloudListBean(1, article, null))
        }
        mAdapter?.refreshData(false, cloudList, queryKey)
        // The count covers folders and files together.
        binding.tvSearchNum.text = "搜索结果(${cloudList.size})"
        binding.tvSearchNum.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.rlLayoutEmpty.visibility = if (cloudList.size == 0) View.VISIBLE else View.GONE

        mAdapter?.updateSelectCount()
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Opens the home screen for the folder, passing its key, title and depth.
     */
    override fun openFolder(columnKey: String, title: String, deep: Int) {
        activity?.let {
            val bundle = Bundle()
            bundle.putString("columnKey", columnKey)
            bundle.putString("titleKey", title)
            bundle.putInt("columnDeep", deep)
            CloudDriveHomeActivity.start(it, bundle)
        }
    }

    /**
     * Opens the lyric screen for the article by key and title.
     */
    override fun openLyric(articleKey: String, title: String) {
        activity?.let {
            val bundle = Bundle()
            bundle.putString("article_key", articleKey)
            bundle.putString("article_title", title)
            CloudDriveLyricActivity.start(it, bundle)
        }
    }

    override fun openVideoFile(url: String) {
        activity?.let {
            // With no network, a toast is shown and the player is not started.
            if (!NetworkUtils.isNetworkAvailable(it)) {
                Toast.makeText(it, "网络异常", Toast.LENGTH_SHORT).show()
                return
            }
            val bundle = Bundle()
            bundle.putString(
                "video_source_type_key",
                "video_source_type_you_dao"
            )
            bundle.putString("VIDEO_FILE_URL_KEY", url)
            CloudDriveVideoPlayerActivity.start(it, bundle)
        }
    }

    /**
     * Broadcasts the count tagged with this search type and shows the bottom bar only when at
     * least one row is selected. Check-all shows as selected when the count equals the row count,
     * which includes 0 of 0 on an empty list.
     */
    override fun onSelectChange(selectedCount: Int) {
        EventBus.getDefault().post(
            CloudDriveTitleViewUpdateEvent(
                selectedCount,
                "search_type_you_dao"
            )
        )
        binding.rlBottom.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        binding.viewBottomGap.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        val isSelectedAll = selectedCount == cloudList.size
        binding.bottomLayout.btnCheckAll.isSelected = isSelectedAll
    }

    /**
     * Location tag sent to the adapter and analytics events; a null key gives "other_page".
     */
    private fun getLocation(): String {
        return if (currentColumnKey == "defaultColumnKey") {
            "cloud_page"
        } else {
            "other_page"
        }
    }

    override fun onResume() {
        super.onResume()
        // Audio is paused both when the fragment resumes and when it pauses, so nothing keeps
        // playing across these transitions.
        mAdapter?.onPauseAudio()
    }

    override fun onPause() {
        super.onPause()
        mAdapter?.onPauseAudio()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Audio is released with the view, because the adapter's rows live only as long as the
        // view does.
        mAdapter?.onReleaseAudio()
    }

    companion object {
        /**
         * The bundle becomes the arguments. A null bundle leaves isSearchHome false and
         * currentColumnKey null, which makes this a folder-scope search.
         */
        fun newInstance(bundle: Bundle? = null): CloudDriveSearchResultFragment {
            return CloudDriveSearchResultFragment().apply {
                arguments = bundle
            }
        }
    }
}
