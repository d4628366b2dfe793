/*
 * Shows a child's homework as a pull-to-refresh list whose adapter, paging and audio state live in
 * the presenter. The child id travels in the launch intent and is read both when the presenter is
 * created and when its adapter is set up. Every resume resets the presenter and reloads, and a
 * swipe does the same. Reaching the bottom after a scroll toward the end asks for more. Leaving
 * the screen stops audio and has the presenter clear its playing state.
 */
package com.youdao.panda.homework.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.homework.AudioManager
import com.youdao.panda.homework.Injection
import com.youdao.panda.homework.R
import com.youdao.panda.homework.databinding.PandaActivityHomeworkListBinding
import com.youdao.panda.homework.presenter.HomeworkListPresenter
import com.youdao.panda.homework.view.HomeworkListView

class HomeworkListActivity : MvpActivity<PandaActivityHomeworkListBinding, HomeworkListPresenter>(),
    HomeworkListView {

    companion object {

        private const val CHILD_ID_KEY = "childId"

        @JvmStatic
        fun start(context: Context, childId: String) {
            context.startActivity(getIntent(context, childId))
        }

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK only for non-activity contexts, because Android refuses to
         * start an activity from such a context without it.
         */
        fun getIntent(context: Context, childId: String): Intent {
            val intent = Intent(context, HomeworkListActivity::class.java)
            intent.putExtra(CHILD_ID_KEY, childId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }

    override fun initView() {
        super.initView()
        initListener()
        AudioManager.init(this)
        // The cast throws if the childId extra is missing, so every launch must go through
        // getIntent or set that extra itself.
        mvpPresenter.initAdapter(this, intent.getStringExtra(CHILD_ID_KEY) as String)
        binding.emptyView.setEmptyText(resources.getString(R.string.panda_homework_empty_text))
        binding.recycleView.adapter = mvpPresenter.adapter
        binding.recycleView.layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        binding.swipeRefreshLayout.setColorSchemeColors(
            this.getColor(R.color.color_panda_theme_50)
        )
    }

    override fun onResume() {
        super.onResume()
        // Resets presenter state before loading, so every return to the screen reloads the list.
        mvpPresenter.reset()
        mvpPresenter.getHomeworkList()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the screen leaves the foreground and has the presenter clear its
        // audio-playing state as well.
        AudioManager.stopPlay()
        mvpPresenter.clearAudioPlaying()
    }

    fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            mvpPresenter.reset()
            mvpPresenter.getHomeworkList()
        }
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Direction of the latest scroll event; only a scroll toward later items may trigger
            // loading the next batch.
            private var isSlidingUpward = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的item位置
                    val lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = manager.itemCount
                    // Loads more only when scrolling has stopped, the last item is fully shown and
                    // the last move went toward it. With 10 items, position 9 fully visible after
                    // dy > 0 triggers a load, while a pull back up does not.
                    if (lastVisibleItemPosition == totalItemCount - 1 && isSlidingUpward) {
                        mvpPresenter.getHomeworkList()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //大于0表示正在向上滑动，小于等于0表示停止或向下滑动
                isSlidingUpward = dy > 0
            }
        })
    }

    override fun createPresenter(): HomeworkListPresenter {
        val childId = intent.getStringExtra(CHILD_ID_KEY) as String
        return HomeworkListPresenter(
            childYid = childId,
            mvpView = this,
            dataSource = Injection.provideHomeworkListRepository()
        )
    }

    override fun bind(): PandaActivityHomeworkListBinding {
        return PandaActivityHomeworkListBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    override fun refreshFinish() {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
