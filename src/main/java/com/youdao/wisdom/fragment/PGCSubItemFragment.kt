/*
 * Shows a paged list of articles and videos for one category pair taken from the fragment
 * arguments. The first page loads when lazyInit runs, and further pages load as the list reaches
 * its end. Both requests go through the view model, and two observed results handle them: one
 * replaces the whole list, the other appends. They also set the page state and whether more
 * loading is allowed. EventBus is registered in initObserver and unregistered in onDestroyView;
 * its events replace a matching item in place. Scrolling far down reveals a back-to-top button.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.PGCArticleActivity
import com.youdao.wisdom.PGCVideoPlayActivity
import com.youdao.wisdom.adapter.PGCArticleAdapter
import com.youdao.wisdom.api.PGCItemCommonApi
import com.youdao.wisdom.base.fragment.BasePGCItemFragment
import com.youdao.wisdom.bean.PGCInteractFrom
import com.youdao.wisdom.databinding.FragmentPgcSubBinding
import com.youdao.wisdom.event.PGCArticleStateChangeEvent
import com.youdao.wisdom.utils.PGCUtils
import com.youdao.wisdom.viewmodel.PGCViewModel
import com.youdao.wisdom.widget.PGCMultiStateView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PGCSubItemFragment : BasePGCItemFragment<FragmentPgcSubBinding>(), PGCItemCommonApi {
    private val viewModel: PGCViewModel by viewModels()

    // 分页相关
    private var curPageNum = 0
    /**
     * Filled from arguments in initView and passed unchanged to every request, so either may be
     * null when the argument is absent.
     */
    private var mainCode: String? = null
    private var subCode: String? = null
    private val articleAdapter: PGCArticleAdapter by lazy {
        PGCArticleAdapter(PGCInteractFrom.FROM_LIST)
    }
    /**
     * Running sum of vertical scroll in pixels; only the back-to-top click resets it.
     */
    private var offset = 0 // 滚动距离

    override fun refreshData() {
        getArticleData()
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): FragmentPgcSubBinding {
        return FragmentPgcSubBinding.inflate(inflater)
    }

    override fun initObserver() {
        // 注册
        EventBus.getDefault().register(this)
        // First-page result. With 10 items curPageNum goes from 0 to 1 and load-more stays
        // enabled; with 7 items it stays 0 and loading stops. Null data changes nothing, while an
        // empty list shows the empty state and still clears the adapter.
        viewModel.articleInfoResult.observe(this) {
            when (it) { is Resource.Success -> {
                it.data?.let { data->
                    if (data.isEmpty()){
                        binding.multiView.setViewState(PGCMultiStateView.ViewState.EMPTY)
                    }else {
                        // Any page whose size differs from PAGE_COUNT is treated as the last one.
                        if (data.size != PAGE_COUNT) {
                            binding.recyclerView.loadMoreFinish(
                                    false,
                                    false
                            )
                        } else {
                            curPageNum++
                            binding.recyclerView.loadMoreFinish(
                                    false,
                                    true
                            )
                        }
                        // 有数据的色时候空白和错误页隐藏
                            binding.multiView.setViewState(PGCMultiStateView.ViewState.NONE)
                    }
                    // 刷新整页
                    articleAdapter.setList(data)
                }
            }   is Resource.Error -> {
                    // The error page covers the list, but the adapter keeps whatever it held
                    // before.
                    binding.multiView.setViewState(PGCMultiStateView.ViewState.ERROR)
            } else -> {} }
        }
        // Appended-page result. An empty page stops further loading; otherwise the same full-page
        // rule decides whether curPageNum advances before the items are added.
        viewModel.articleInfoResultMore.observe(this){
            when (it) {
                is Resource.Success -> {
                    it.data?.let { data->
                        if (data.isEmpty()){
                            binding.recyclerView.loadMoreFinish(true, false)
                        }else {
                            // 设置下次条目数
                            if (data.size != PAGE_COUNT) {
                                binding.recyclerView.loadMoreFinish(
                                        false,
                                        false
                                )
                            } else {
                                curPageNum++
                                binding.recyclerView.loadMoreFinish(
                                        false,
                                        true
                                )
                            }
                            // 刷新数据
                            articleAdapter.addData(data)
                        }
                    }
                }
                is Resource.Error -> {
                    // curPageNum is unchanged on failure, so the next load-more asks for the same
                    // page again.
                    binding.recyclerView.loadMoreError(0, "请求网络失败")
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        super.initView()
        // 读取分类编码参数
        arguments?.apply {
            mainCode = getString("pgc_params_main_code")
            subCode = getString("pgc_params_sub_code")
        }
        // Retry reloads from page 0 and shows the loading state until a result arrives.
        binding.multiView.setRetryListener {
            getArticleData()
            binding.multiView.setViewState(PGCMultiStateView.ViewState.LOADING)
        }
        with(binding.recyclerView) {
            adapter = articleAdapter
            layoutManager = LinearLayoutManager(requireContext())
            useDefaultLoadMore()
            setLoadMoreListener {
                getArticleDataMore()
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: with a list 800 px tall the button appears once offset passes 2400
                    // while moving down; any upward scroll hides it again even far down the list.
                    offset += dy
                    if (offset > recyclerView.height*3 && dy > 0) {
                        binding.ivScroll.visibility = View.VISIBLE
                    } else {
                        binding.ivScroll.visibility = View.GONE
                    }
                }
            })
        }
        binding.ivScroll.setOnClickListener {
            //置顶
            binding.recyclerView.scrollToPosition(0)
            // Without this reset the old total would still exceed the threshold, and the button
            // would reappear on the next small downward scroll.
            offset = 0
            binding.ivScroll.visibility = View.GONE
        }
        // PGCUtils.isVideo picks between the player and the article page, and the statistics event
        // records which type was opened.
        articleAdapter.setOnItemClickListener{
            _, _, position ->
            articleAdapter.getItemOrNull(position)?.let{
                if(PGCUtils.isVideo(it.itemType)) {
                    // 跳转播放页面
                    PGCVideoPlayActivity.startActivity(requireContext(), it)
                    // 添加统计
                    AppContext.doActionStatistics(arrayOf("type", "video"),
                            "discovery_page_content_click")
                }else {
                    // 文章页面
                    PGCArticleActivity.startActivity(requireContext(), it)
                    // 添加点击统计
                    AppContext.doActionStatistics(arrayOf("type", "article"),
                            "discovery_page_content_click")
                }
            }
        }
    }

    /**
     * Resets paging for a full refresh and re-enables load-more. curPageNum itself advances only
     * in the observers after a full page arrives.
     */
    private fun getArticleData() {
        binding.recyclerView.loadMoreFinish(false, true)
        curPageNum = 0
        viewModel.getArticleData(curPageNum, mainCode, subCode)
    }

    /**
     * Requests curPageNum as the first-page observer or an earlier append left it, which is
     * already one past the last full page.
     */
    private fun getArticleDataMore() {
        viewModel.getArticleDataMore(curPageNum, mainCode, subCode)
    }



    /**
     * First load for the fragment; the loading state stays until the observer sets another state.
     */
    override fun lazyInit() {
        binding.multiView.setViewState(PGCMultiStateView.ViewState.LOADING)
        getArticleData()
    }

    /**
     * Only changes coming from the video, web or collect-list screens are applied, and only when
     * they carry article data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PGCArticleStateChangeEvent) {
        val articleDate = event.articleDate
        if ((event.from == PGCInteractFrom.FROM_VIDEO
                     || event.from == PGCInteractFrom.FROM_WEB
                     || event.from == PGCInteractFrom.FROM_COLLECT_LIST
                    )
                && articleDate != null
        ) {
            // Items are matched by id; the first match is replaced, and return leaves the whole
            // method, so later duplicates stay untouched. If nothing matches, the list is
            // unchanged.
            articleAdapter.data.forEachIndexed { index, pgcArticlesData ->
                if (articleDate.id == pgcArticlesData.id) {
                    articleAdapter.setData(index, articleDate)
                    return
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initObserver.
        EventBus.getDefault().unregister(this)
    }



    companion object {
        /**
         * Page size sent implicitly by the view model, and the count the observers compare against
         * to detect the last page.
         */
        const val PAGE_COUNT = 10 // 每次分页的条目数
    }

}
