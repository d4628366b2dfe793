/*
 * Drives a paged feed of study records inside a RecyclerView that supports header and footer
 * views. A caller first calls initRecyclerView, then setFeedStream with a child id; that adds the
 * refresh header and fetches the first page. getFeedData asks FeedApi for records at or before the
 * queryTime cursor. On success, addRecords folds them into dataList, either appending new items or
 * merging them into the last item, and a single footer view switches between loading, no-more and
 * error text. A scroll listener adds up dy to show the topping button, report one-screen crossings
 * and load the next page. reset clears the shared paging state: dataList, queryTime, noMore,
 * isFirstPage, dyOffset and pageSize.
 */
package com.youdao.feedstream

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.youdao.feedstream.adapter.FeedStreamAdapter
import com.youdao.feedstream.api.FeedApi
import com.youdao.feedstream.model.OriginRecord
import com.youdao.feedstream.model.Resource
import com.youdao.feedstream.model.StudyRecord
import com.youdao.feedstream.view.FeedHeaderView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.hardware.common.widget.recycler.HeaderAndFooterRecyclerView
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedStreamManager {
    private val TAG = "FeedStreamManager"
    private var context: Context? = null
    private var recyclerView: HeaderAndFooterRecyclerView? = null

    private var adapter: FeedStreamAdapter? = null
    /**
     * The adapter is given this same list object, so every change here must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private val dataList = mutableListOf<StudyRecord>()
    /**
     * Paging cursor. Null means the next fetch starts from the current time; after a full page it
     * becomes the last record's startTime minus one.
     */
    private var queryTime: Long? = null
    /**
     * Set after a short page or after any error. It blocks scroll-triggered loads until reset
     * runs.
     */
    private var noMore = false
    private var isFirstPage = true
    /**
     * Running sum of scroll dy since the last reset. It is not read back from the layout, so reset
     * zeroes it when the list is cleared.
     */
    private var dyOffset = 0
    /**
     * Counts pages loaded so far. It is reported to statistics before being incremented, so the
     * first page reports 0.
     */
    private var pageSize = 0
    private var childYid: String? = null
    private var isFeedStreamMode = false
    private var yid: String? = null

    private var feedHeaderView: FeedHeaderView? = null
    private var emptyView: View? = null
    private var footStatusView: View? = null

    private var toppingView: AppCompatImageView? = null

    private var onFeedScrollOverOnePageListener: OnFeedScrollOverOnePageListener? = null

    private var isScrollOverOnePage = false

    /**
     * The default threshold is three app-screen heights, e.g. a 2400 px screen gives 7200 px of
     * scrolling before the button appears.
     */
    private var showToppingIconOffset = 3 * ScreenUtils.getAppScreenHeight()

    fun setOnFeedScrollOverOnePageListener(onFeedScrollOverOnePageListener: OnFeedScrollOverOnePageListener) {
        this.onFeedScrollOverOnePageListener = onFeedScrollOverOnePageListener
    }

    /**
     * Must run before anything else. init dereferences context with !!, and until then
     * feedHeaderView is null, so setFeedStream would add no header.
     */
    fun initRecyclerView(context: Context, recyclerView: HeaderAndFooterRecyclerView) {
        this.context = context
        this.recyclerView = recyclerView
        init()
    }

    private fun init() {
        YdLog.d(TAG, "$TAG init()")
        adapter = FeedStreamAdapter(context!!, dataList)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        feedHeaderView = FeedHeaderView(context!!)
        // Runs last because the listeners are attached to feedHeaderView and recyclerView, which
        // must already exist.
        initListener()
    }

    fun initToppingView(imageView: AppCompatImageView) {
        this.toppingView = imageView
        this.toppingView?.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "feed_up_click")
            scrollToTop()
        }
    }

    fun setShowToppingViewOffset(offset: Int) {
        this.showToppingIconOffset = offset
    }

    /**
     * Does not call reset, so any existing dataList, queryTime and page state carry over into this
     * fetch.
     */
    fun setFeedStream(childYid: String) {
        isFeedStreamMode = true
        YdLog.d(TAG, "$TAG setFeedStream yid = $childYid")
        this.childYid = childYid
        feedHeaderView?.let {
            recyclerView?.addHeaderView(it)
        }
        getFeedData()
    }

    /**
     * Leaves feed mode, clears the paging state, strips the header and both footers, hides the
     * topping button, then redraws the now-empty list.
     */
    fun clearFeedStream() {
        isFeedStreamMode = false
        YdLog.d(TAG, "$TAG clearFeedStream")
        childYid = null
        reset()
        feedHeaderView?.let {
            recyclerView?.removeHeaderView(it)
        }
        // getEmptyView inflates the view if it was never created, so removal works even when it
        // was never shown.
        recyclerView?.removeFooterView(getEmptyView())
        removeFootStatusView()
        toppingView?.visibility = View.GONE
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    fun addHeaderView(view: View) {
        YdLog.d(TAG, "$TAG addHeaderView viewId = ${view.id}")
        recyclerView?.addHeaderView(view)
    }

    fun removeHeaderView(view: View) {
        YdLog.d(TAG, "$TAG removeHeaderView viewId = ${view.id}")
        recyclerView?.removeHeaderView(view)
    }

    fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Does not notify the adapter; each caller does that after reset. The one-page flag and the
     * listener are left unchanged.
     */
    fun reset() {
        YdLog.d(TAG, "$TAG reset")
        dataList.clear()
        queryTime = null
        noMore = false
        isFirstPage = true
        dyOffset = 0
        pageSize = 0
    }

    private fun initListener() {
        feedHeaderView?.setOnRefreshListener(object : FeedHeaderView.OnRefreshListener {
            override fun onRefresh() {
                YdLog.d(TAG, "$TAG onRefresh()")
                StatisticsHelper.doActionStatistics(
                        arrayOf("time", System.currentTimeMillis().toString()),
                        "feed_refresh_click"
                )
                // Clears the list before fetching. isFirstPage is true again, so no loading footer
                // is added and the header's refreshFinish or refreshError ends the refresh.
                reset()
                recyclerView?.adapter?.notifyDataSetChanged()
                getFeedData()
            }
        })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True when the last onScrolled dy was positive, i.e. the list moved toward later
            // items.
            private var isSlidingUpward = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // 当不滑动时 
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    // The load only fires when the scroll stops with the final layout position
                    // visible, the last move was downward and more pages may exist.
                    if (manager.findLastVisibleItemPosition() == ((manager.itemCount - 1))) {
                        if (isSlidingUpward && !noMore) {
                            YdLog.d(TAG, "$TAG load next page")
                            getFeedData()
                        }
                    }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Accumulated offset e.g. scrolls of +300, +500 and -200 give 600.
                dyOffset += dy
                toppingShow(dyOffset)
                isScrollOverOnePage(dyOffset)
                isSlidingUpward = dy > 0
            }
        })
    }

    /**
     * Notifies only on transitions. With a 2000 px screen, offsets 1500 then 2100 fire true once;
     * 2500 fires nothing; 1900 fires false.
     */
    private fun isScrollOverOnePage(dyOffset: Int) {
        if (dyOffset < ScreenUtils.getAppScreenHeight()) {
            if (isScrollOverOnePage) {
                onFeedScrollOverOnePageListener?.onFeedScrollOverOnePage(false)
                isScrollOverOnePage = false
            }
        } else {
            if (!isScrollOverOnePage) {
                onFeedScrollOverOnePageListener?.onFeedScrollOverOnePage(true)
                isScrollOverOnePage = true
            }
        }
    }

    /**
     * Outside feed mode the button stays hidden. Inside it, the offset must strictly exceed the
     * threshold.
     */
    private fun toppingShow(dyOffset: Int) {
        if (!isFeedStreamMode) {
            toppingView?.visibility = View.GONE
            return
        }
        when {
            dyOffset > showToppingIconOffset -> {
                toppingView?.visibility = View.VISIBLE

            }
            else -> {
                toppingView?.visibility = View.GONE
            }
        }
    }

    private fun getFeedData() {
        // Nothing is requested until setFeedStream has supplied a child id.
        if (childYid == null) return
        // Set only when null, so the first page is anchored to now and later pages reuse the
        // cursor set in onSuccess.
        if (queryTime == null) queryTime = System.currentTimeMillis()
        // Only later pages show the loading footer. The first page relies on the refresh header
        // instead.
        if (!isFirstPage)
            setFootStatusView(0)
        NetworkManager.getInstance().getApi(FeedApi::class.java).getFeedStreamInfo(childYid!!, queryTime!!)
                .map { baseResponse ->
                    baseResponse.data!!.records
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<OriginRecord>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: List<OriginRecord>) {
                        removeFootStatusView()
                        YdLog.d(TAG, "$TAG getFeedStreamData success size = ${t.size}  isFirstPage = $isFirstPage")
                        // An empty first page leaves isFirstPage true, so the next successful load
                        // is again handled as a first page.
                        if (isFirstPage) {
                            feedHeaderView?.refreshFinish()
                            if (t.isEmpty()) {
                                setEmptyView()
                            } else {
                                removeEmptyView()
                                isFirstPage = false
                            }
                        }
                        // Fewer than 10 records ends paging, e.g. 7 records set noMore. With 10
                        // records, a last startTime of 1700000000000 makes the next cursor
                        // 1699999999999.
                        if (t.size < 10) {
                            noMore = true
                            setFootStatusView(FOOT_STATE_NO_MORE)
                        } else
                            queryTime = t.last().startTime - 1
                        // Records are merged after the footer update, and a single
                        // notifyDataSetChanged in addRecords redraws both changes.
                        addRecords(t)
                        StatisticsHelper.doActionStatistics(
                                arrayOf("page", pageSize.toString()),
                                "feed_load"
                        )
                        pageSize += 1
                    }

                    override fun onError(error: Throwable) {
                        removeFootStatusView()
                        YdLog.d(TAG, "$TAG getFeedStreamData error ${error.message}  isFirstPage = $isFirstPage")
                        // Any failure stops further scroll loads; only a pull refresh, through
                        // reset, tries again.
                        noMore = true
                        if (isFirstPage) {
                            feedHeaderView?.refreshError()
                            setEmptyView()
                        } else {
                            setFootStatusView(FOOT_STATE_ERROR)
                        }
                    }
                })
    }

    /**
     * There is only one cached footer view. Fetching it with FOOT_STATE_LOADING lets it be
     * removed, then it is re-texted for headType and added back, so it is never attached twice.
     */
    private fun setFootStatusView(headType: Int) {
        recyclerView?.removeFooterView(getFootStatusView(FOOT_STATE_LOADING))
        recyclerView?.adapter?.notifyDataSetChanged()
        recyclerView?.addFooterView(getFootStatusView(headType))
    }

    private fun removeFootStatusView() {
        footStatusView?.let {
            recyclerView?.removeFooterView(it)
        }
    }

    /**
     * Removing before adding keeps the single empty view from being attached twice.
     */
    private fun setEmptyView() {
        YdLog.d(TAG, "$TAG setEmptyView")
        recyclerView?.removeFooterView(getEmptyView())
        recyclerView?.adapter?.notifyDataSetChanged()
        recyclerView?.addFooterView(getEmptyView())
    }

    private fun removeEmptyView() {
        YdLog.d(TAG, "$TAG removeEmptyView")
        recyclerView?.removeFooterView(getEmptyView())
    }

    /**
     * Inflated lazily once with no parent and reused for every empty state.
     */
    private fun getEmptyView(): View {
        if (emptyView == null)
            emptyView = LayoutInflater.from(context).inflate(R.layout.hw_layout_empty_view, null)
        return emptyView!!
    }

    /**
     * Each call rewrites the text and progress bar of the one shared view. A headType matching no
     * constant leaves it unchanged.
     */
    private fun getFootStatusView(headType: Int): View {
        if (footStatusView == null) {
            footStatusView = LayoutInflater.from(context).inflate(R.layout.hw_layout_feed_foot, null)
        }
        when (headType) {
            FOOT_STATE_LOADING -> {
                footStatusView?.findViewById<TextView>(R.id.tvStatus)?.text = context?.getString(R.string.hw_feed_loading)
                footStatusView?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE
            }
            FOOT_STATE_NO_MORE -> {
                footStatusView?.findViewById<TextView>(R.id.tvStatus)?.text = context?.getString(R.string.hw_feed_no_more)
                footStatusView?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
            }
            FOOT_STATE_ERROR -> {
                footStatusView?.findViewById<TextView>(R.id.tvStatus)?.text = context?.getString(R.string.hw_feed_load_failed)
                footStatusView?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
            }
        }
        return footStatusView!!
    }

    /**
     * Records are handled in order, each against the list's current last item, so a record can
     * merge into an item created from the same page.
     */
    private fun addRecords(records: List<OriginRecord>) {
        records.forEach { record ->
            if (!isAggregation(record)) {
                dataList.add(createStudyRecord(record))
            } else {
                aggregationRecord(record)
            }
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Returns false for an empty list or a different calendar day (yyyyMMdd). Otherwise it merges
     * when the resource code matches, or when start and end times both equal the last item's.
     */
    private fun isAggregation(record: OriginRecord): Boolean {
        if (dataList.isEmpty()) return false
        // 判断日期是否相同
        if (stamp2Date("yyyyMMdd", dataList.last().startTime)
                != stamp2Date("yyyyMMdd", record.startTime)
        ) return false

        if (dataList.last().resource.resourceCode == record.resourceCode) return true

        return dataList.last().startTime == record.startTime && dataList.last().endTime == record.endTime
    }

    /**
     * For a "single" item, each merged record's format gets a time prefix, and the first record
     * gets its prefix only when the group still holds one record. Items of any other type just
     * take the record unchanged.
     */
    private fun aggregationRecord(record: OriginRecord) {
        if (dataList.last().type == "single") {
            if (dataList.last().eventType == "INSTANT") {
                if (dataList.last().records.size == 1) {
                    // e.g. a first record starting at 09:05 with format "X" becomes "09:05 X".
                    dataList.last().records[0].eventInfo.format = stamp2Date("HH:mm", dataList.last().records[0].startTime) + " " + dataList.last().records[0].eventInfo.format
                }
                record.eventInfo.format = stamp2Date("HH:mm", record.startTime) + " " + record.eventInfo.format
                dataList.last().records.add(record)
                // Moving the group's startTime to the newest record makes the next isAggregation
                // day check compare against it.
                dataList.last().startTime = record.startTime
            } else if (dataList.last().eventType == "PERSISTENT") {
                if (dataList.last().records.size == 1) {
                    val record1 = dataList.last().records[0]
                    // A persistent event shows a range such as "09:05-09:40 X", unless its start
                    // equals its end, in which case it shows a single time.
                    record1.eventInfo.format =
                            if (record1.startTime == record1.endTime)
                                stamp2Date("HH:mm", record1.startTime) + " " + record1.eventInfo.format
                            else
                                stamp2Date("HH:mm", record1.startTime) + "-" + stamp2Date("HH:mm", record1.endTime) + " " + record1.eventInfo.format
                }
                record.eventInfo.format =
                        if (record.startTime == record.endTime)
                            stamp2Date("HH:mm", record.startTime) + " " + record.eventInfo.format
                        else
                            stamp2Date("HH:mm", record.startTime) + "-" + stamp2Date("HH:mm", record.endTime) + " " + record.eventInfo.format
                dataList.last().records.add(record)
                dataList.last().startTime = record.startTime
            }
        } else {
            dataList.last().records.add(record)
        }
    }

    /**
     * "SUMMARY" events become "aggregation" items and all others "single". The record is placed in
     * a mutable list so later merges can append to it.
     */
    private fun createStudyRecord(record: OriginRecord): StudyRecord {
        return StudyRecord(
                type = if (record.eventType == "SUMMARY") "aggregation" else "single",
                eventType = record.eventType,
                startTime = record.startTime,
                endTime = record.endTime,
                resource = Resource(
                        record.deviceProduct,
                        record.deviceName,
                        record.resourceName,
                        record.resourceCode
                ),
                records = mutableListOf(record)
        )
    }


    /**
     * Called from onScrolled on the main thread, only when the one-screen state changes.
     */
    interface OnFeedScrollOverOnePageListener {
        fun onFeedScrollOverOnePage(overOnePage: Boolean)
    }
}

/**
 * Top-level footer states used by getFootStatusView. The literal 0 passed in getFeedData
 * corresponds to FOOT_STATE_LOADING.
 */
const val FOOT_STATE_LOADING = 0
const val FOOT_STATE_NO_MORE = 1
const val FOOT_STATE_ERROR = 2
