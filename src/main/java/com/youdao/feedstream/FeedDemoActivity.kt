/*
 * Demo screen that hosts a feed list. onCreate inflates the layout, hands its
 * HeaderAndFooterRecyclerView to a new FeedStreamManager, adds an EmptyView header, and then wires
 * buttons to add to, clear and scroll the feed. The manager must be built and bound to the list
 * before initListener runs, because every call on it goes through a safe call and does nothing
 * while it is null.
 */
package com.youdao.feedstream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.youdao.hardware.common.widget.EmptyView
import com.youdao.hardware.common.widget.recycler.HeaderAndFooterRecyclerView
import com.youdao.luna.businessbase.utils.ToastUtils

class FeedDemoActivity: Activity() {

    var recyclerView: HeaderAndFooterRecyclerView? = null
    var feedStreamManager: FeedStreamManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_activity_feed_demo)
        // 1. 获取 recyclerView
        recyclerView = findViewById(R.id.recyclerView)
        // 2. 初始化 FeedStreamManager
        feedStreamManager = FeedStreamManager()
        // The !! throws NullPointerException if the layout has no view with id recyclerView,
        // instead of leaving the manager unbound.
        feedStreamManager?.initRecyclerView(this, recyclerView!!)

        // 3. 添加 headerView
        val headerView = EmptyView(this)
        feedStreamManager?.addHeaderView(headerView)

        initListener()
    }

    fun initListener() {
        // The safe call on findViewById skips a button that is missing from the layout instead of
        // crashing.
        findViewById<Button>(R.id.btnAddFeed)?.apply {
            setOnClickListener {
                // 向 feed 流里中添加一条数据
                feedStreamManager?.setFeedStream("")
            }
        }

        findViewById<Button>(R.id.btnRemoveFeed)?.apply {
            setOnClickListener {
                // 清空 feed 流里中的数据
                feedStreamManager?.clearFeedStream()
            }
        }

        findViewById<Button>(R.id.btnScroll2Top)?.apply {
            setOnClickListener {
                // 滚动到顶部
                feedStreamManager?.scrollToTop()
            }
        }

        // 添加监听，监听 feed 流是否已经超过一屏
        feedStreamManager?.setOnFeedScrollOverOnePageListener(object: FeedStreamManager.OnFeedScrollOverOnePageListener {
            override fun onFeedScrollOverOnePage(isOverOnPage: Boolean) {
                ToastUtils.show(this@FeedDemoActivity, "isOverOnPage = $isOverOnPage")
            }
        })


    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FeedDemoActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK because there is no current task to add it to.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
