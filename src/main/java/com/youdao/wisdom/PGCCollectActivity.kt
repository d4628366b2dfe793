/*
 * Shows the signed-in user's collected articles and videos as a paged list. initObserver registers
 * for EventBus events, subscribes to the view model's first-page and next-page results, then
 * starts the first load. initView wires pull-to-refresh, the retry button and load-more to
 * getCollectData and getCollectDataMore. currentPageNum is the shared paging state: a reload
 * resets it to 0, and each full page of PAGE_COUNT items advances it, so the next load-more asks
 * for the following page. Changes to articles made in other screens arrive through onEvent and
 * update or drop the matching row.
 */
package com.youdao.wisdom

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.adapter.PGCArticleAdapter
import com.youdao.wisdom.bean.PGCInteractFrom
import com.youdao.wisdom.bean.PGCInteractType
import com.youdao.wisdom.databinding.ActivityPgcCollectBinding
import com.youdao.wisdom.event.PGCArticleStateChangeEvent
import com.youdao.wisdom.utils.PGCUtils
import com.youdao.wisdom.viewmodel.PGCViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PGCCollectActivity : MvvmActivity<ActivityPgcCollectBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PGCCollectActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel: PGCViewModel by viewModels()
    /**
     * Page index sent with the next request; it stays -1 until getCollectData sets it to 0.
     */
    private var currentPageNum = -1
    /**
     * Expected page size: only a page of exactly this many items lets paging continue.
     */
    private val PAGE_COUNT = 10

    /**
     * Tagged as coming from the collect list and created on first use.
     */
    private val adapter: PGCArticleAdapter by lazy {
        PGCArticleAdapter(PGCInteractFrom.FROM_COLLECT_LIST)
    }

    override fun bind(): ActivityPgcCollectBinding {
        return ActivityPgcCollectBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        // Paired with the unregister call in onDestroy so the subscription ends with the activity.
        EventBus.getDefault().register(this)
        viewModel.collectData.observe(this, { result ->
            when (result) {
                is Resource.Success -> {
                    // A success that carries no data is ignored, leaving the current view state as
                    // it is.
                    val data = result.data ?: return@observe
                    if (data.isEmpty()) {
                        showEmpty()
                        AppContext.doShowStatistics(arrayOf("type", "0"), "discovery_collect_page_view")
                    } else {
                        // Example: page 0 returns 10 items, so currentPageNum becomes 1 and
                        // load-more stays open for page 1; 7 items end paging and currentPageNum
                        // stays 0.
                        if (data.size != PAGE_COUNT) {
                            binding.rvContent.loadMoreFinish(false, false)
                        } else {
                            ++currentPageNum
                            binding.rvContent.loadMoreFinish(false, true)
                        }
                        AppContext.doShowStatistics(arrayOf("type", "1"), "discovery_collect_page_view")
                        showContent()
                        // setList replaces the whole list, since this observer only handles a
                        // fresh first page.
                        adapter.setList(data)
                    }
                }
                is Resource.Error -> {
                    showError()
                }
                else -> {
                    // do nothing
                }
            }
        })
        viewModel.collectDataMore.observe(this, { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data ?: return@observe
                    // An empty next page passes true as the first argument, unlike the short-page
                    // case below.
                    if (data.isEmpty()) {
                        binding.rvContent.loadMoreFinish(true, false)
                    } else {
                        if (data.size != PAGE_COUNT) {
                            binding.rvContent.loadMoreFinish(false, false)
                        } else {
                            ++currentPageNum
                            binding.rvContent.loadMoreFinish(false, true)
                        }
                        // addData appends, so rows from earlier pages keep their positions.
                        adapter.addData(data)
                    }
                }
                is Resource.Error -> {
                    binding.rvContent.loadMoreError(0, "请求网络失败")
                }
                else -> {
                    // do nothing
                }
            }
        })
        getCollectData()
    }

    private fun getCollectData() {
        showLoading()
        // Clears load-more state, with both arguments false, before page 0 is requested again.
        binding.rvContent.loadMoreFinish(false, false)
        // The first page is always index 0; later pages come only from the increments in the
        // observers.
        currentPageNum = 0
        val yid = AppContext.user().yid
        viewModel.getCollectsData(yid, PGCInteractType.INTERACT_TYPE_COLLECT.type, currentPageNum)
    }

    private fun getCollectDataMore() {
        val yid = AppContext.user().yid
        // Sends currentPageNum unchanged; the observers advance it only after a full page arrives.
        viewModel.getCollectsDataMore(yid, PGCInteractType.INTERACT_TYPE_COLLECT.type, currentPageNum)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()

        binding.titleView.setTitleContent(getString(R.string.pgc_collect_title))
        binding.titleView.setOnLeftViewClick {
            finish()
        }

        binding.swipeRefresh.setOnRefreshListener {
            getCollectData()
        }
        binding.rvContent.useDefaultLoadMore()
        binding.rvContent.setLoadMoreListener {
            getCollectDataMore()
        }

        // The retry button lives inside the error layout, so it is looked up there; if either view
        // is absent, no retry is wired.
        binding.msvContent.getView(MultiStateView.ViewState.ERROR)?.let {
            val tvRetry: AppCompatTextView? = it.findViewById(R.id.tvRetry)
            tvRetry?.setOnClickListener {
                getCollectData()
            }
        }

        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { _, _, pos ->
            adapter.getItemOrNull(pos)?.let {
                // Items that PGCUtils.isVideo rejects open as articles, the rest in the video
                // player, and each path logs its own click type.
                if (!PGCUtils.isVideo(it.itemType)) {
                    PGCArticleActivity.startActivity(this, it)
                    AppContext.doActionStatistics(arrayOf("type", "article"), "discovery_page_content_click")
                } else {
                    PGCVideoPlayActivity.startActivity(this, it)
                    AppContext.doActionStatistics(arrayOf("type", "video"), "discovery_page_content_click")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PGCArticleStateChangeEvent) {
        when (event.from) {
            // Only changes that come from the web article or video screens are applied; every
            // other source is ignored.
            PGCInteractFrom.FROM_WEB, PGCInteractFrom.FROM_VIDEO -> {
                val event = event.articleDate ?: return
                // Finds the row with the same id: an item no longer collected is removed, and a
                // still-collected one is replaced by the new data.
                for ((index, data) in  adapter.data.withIndex()) {
                    if (event.id == data.id) {
                        if (event.collected.not()) {
                            adapter.removeAt(index)
                        } else {
                            adapter.setData(index, event)
                        }
                        // Stops at the first match, so the loop does not go on over a list that
                        // removeAt or setData has just changed.
                        break
                    }
                }
            }
            else -> {}
        }
    }

    private fun showLoading() {
        binding.msvContent.viewState = MultiStateView.ViewState.LOADING
        // Pull-to-refresh is off while loading and on error, where the retry button reloads
        // instead.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showEmpty() {
        binding.msvContent.viewState = MultiStateView.ViewState.EMPTY
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showError() {
        binding.msvContent.viewState = MultiStateView.ViewState.ERROR
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showContent() {
        binding.msvContent.viewState = MultiStateView.ViewState.CONTENT
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.isRefreshing = false
    }
}
