/*
 * Shows the second-level categories under one first-level category for a user, and opens a book
 * list when one is tapped. Callers pass a background, title, user id and parent category id as
 * Intent extras through start(). onCreate checks those extras and closes the screen if any is
 * missing, then builds the views, observes the view model and asks it to load data. Loading, error
 * and content states come from the view model's result and are shown through the multi-state view.
 * Scrolling switches the page background between plain white and the passed drawable.
 */
package com.youdao.cloud.drive.page.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.helper.RVHelper
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveItemSecondCategoryBinding
import com.youdao.cloud.drive.databinding.CloudDriveSourceSecondCategoryActivityBinding
import com.youdao.cloud.drive.net.entity.source.SourceCategoryResult
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceViewModel

class CloudDriveSourceSecondCategoryActivity :
    CloudDriveBaseActivity<CloudDriveSourceSecondCategoryActivityBinding>() {

    companion object {
        /**
         * Extra keys shared by start() and initPrecondition(); both sides must use the same
         * strings.
         */
        const val BG_DRAWABLE_RES_ID = "bg_drawable_res_id"
        const val TITLE = "title"
        const val USER_ID = "user_id"
        const val FIRST_CATEGORY_ID = "first_category_id"
        fun start(
            context: Context,
            bgDrawableResId: Int,
            title: String,
            userId: String,
            firstCategoryId: Long,
        ) {
            val starter = Intent(context, CloudDriveSourceSecondCategoryActivity::class.java)
            starter.putExtra(BG_DRAWABLE_RES_ID, bgDrawableResId)
            starter.putExtra(TITLE, title)
            starter.putExtra(USER_ID, userId)
            starter.putExtra(FIRST_CATEGORY_ID, firstCategoryId)
            // Call from non-activity object.
            if (context !is Activity) {
                // Activity stack require new task mode.
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }

    private val sourceViewModel by viewModels<CloudDriveSourceViewModel>()

    /**
     * Filled only by initPrecondition(). Later code dereferences these with !!, which relies on
     * onCreate having returned early when validation failed.
     */
    var bgDrawableResId: Int? = null
    var title: String? = null
    var userId: String? = null
    var firstCategoryId: Long? = null

    private var rvHelper: RVHelper? = null

    override fun bind(): CloudDriveSourceSecondCategoryActivityBinding {
        return CloudDriveSourceSecondCategoryActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before initView(), initObservers() and initData(), because all three read the
        // validated fields.
        if (initPrecondition().not()) {
            finish()
            return
        }

        initView()
        initObservers()
        initData()
    }

    private fun initPrecondition(): Boolean {
        // Int.MIN_VALUE marks a missing extra, so a caller passing that exact value is treated the
        // same as passing nothing.
        val bg = intent.getIntExtra(BG_DRAWABLE_RES_ID, Int.MIN_VALUE)
        if (bg == Int.MIN_VALUE) {
            return false
        }
        bgDrawableResId = bg
        intent.getStringExtra(TITLE)?.let {
            title = it
        }
        intent.getStringExtra(USER_ID)?.let {
            userId = it
        }
        // Same sentinel check for the category id, using Long.MIN_VALUE.
        val firstCategoryId = intent.getLongExtra(FIRST_CATEGORY_ID, Long.MIN_VALUE)
        if (firstCategoryId == Long.MIN_VALUE) {
            return false
        }
        this.firstCategoryId = firstCategoryId

        // Both strings must be non-empty. For example, a title of "" returns false and the
        // activity finishes.
        return title.isNullOrEmpty().not() && userId.isNullOrEmpty().not()
    }

    private fun initView() {
        initTitle()

        val emptyV = binding.multiView.getView(MultiStateView.ViewState.EMPTY)
        emptyV?.findViewById<TextView>(R.id.tvEmptyInfo)
            ?.setText(getString(R.string.cloud_drive_source_empty))

        binding.rvContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Converted once when the decoration is created, not on every layout pass.
            private val dp20px = UIUtils.dip2px(this@CloudDriveSourceSecondCategoryActivity, 20f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Every row, including the first, gets a 20dp gap above it and no other offsets.
                outRect.set(0, dp20px, 0, 0)
            }
        })
        binding.rvContent.useDefaultLoadMore()
        // Built after the layout manager is set. checkShadow() needs this helper and asserts it is
        // non-null.
        rvHelper = RVHelper(binding.rvContent)

        // Checked on every scroll step and again when scrolling settles, so the background ends up
        // matching the final position.
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkShadow()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkShadow()
                }
            }
        })
    }

    /**
     * Scrolled down (rvScrollY > 0) gives a white background; back at the top (0) the drawable
     * returns. Nothing changes while the helper reports itself invalid.
     */
    private fun checkShadow() {
        val helper = rvHelper!!
        if (helper.isValid()) {
            if (helper.rvScrollY > 0) {
                binding.ivPageBg.setBackgroundColor(Color.WHITE)
            } else {
                binding.ivPageBg.setBackgroundResource(bgDrawableResId!!)
            }
        }
    }

    private fun initTitle() {
        binding.baseTitle.showCenterTitle(0, title.orEmpty())
        binding.ivPageBg.setBackgroundResource(bgDrawableResId!!)
    }

    private fun initObservers() {
        sourceViewModel.secondCategoryResult.observe(this) {
            when (it.state) {
                Data.State.Loading -> {
                    binding.multiView.setViewState(MultiStateView.ViewState.LOADING)
                }
                Data.State.Failure -> {
                    binding.multiView.setViewState(MultiStateView.ViewState.ERROR)
                }
                Data.State.Success -> {
                    // Success alone is not enough. The payload must have code 0 and a non-null
                    // list; otherwise the error view is shown. An empty list still switches to
                    // CONTENT, with no rows.
                    val result = it.data as SourceCategoryResult?
                    val list = result?.data
                    if (result?.code == 0 && list != null) {
                        // Each success replaces the adapter entirely. Null entries are dropped
                        // first, so positions refer to the filtered list.
                        binding.rvContent.adapter = SecondCategoryAdapter(list.filterNotNull())
                        binding.rvContent.loadMoreFinish(false, false)
                        binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
                    } else {
                        binding.multiView.setViewState(MultiStateView.ViewState.ERROR)
                    }
                }
                else -> {}
            }
        }
    }

    private fun initData() {
        // Starts the request; its outcome reaches the screen only through the observer registered
        // just before.
        sourceViewModel.getSecondCategory(userId!!, firstCategoryId!!)
    }

    // <editor-fold desc="Adapter">

    inner class SecondCategoryAdapter(
        val list: List<SourceCategoryResult.Data>,
    ) : RecyclerView.Adapter<SecondCategoryAdapter.SecondCategoryHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondCategoryHolder {
            val binding = CloudDriveItemSecondCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return SecondCategoryHolder(binding)
        }

        override fun onBindViewHolder(holder: SecondCategoryHolder, position: Int) {
            holder.bind.tvContent.text = list[position].name
            // The click listener reads back this position. Setting it on every bind keeps a
            // recycled row pointing at its current item.
            holder.bind.root.tag = position
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class SecondCategoryHolder(val bind: CloudDriveItemSecondCategoryBinding) :
            RecyclerView.ViewHolder(bind.root) {

            init {
                bind.root.setOnClickListener {
                    // A missing or non-Int tag makes the click do nothing.
                    val pos = it.tag as? Int ?: return@setOnClickListener
                    // Passes on the same background and user. A null name becomes "", and a null
                    // id becomes Long.MIN_VALUE, the same value this screen uses to mean
                    // "missing".
                    CloudDriveSourceBookListActivity.start(
                        this@CloudDriveSourceSecondCategoryActivity,
                        bgDrawableResId!!,
                        list[pos].name ?: "",
                        userId!!,
                        list[pos].id?.toLong() ?: Long.MIN_VALUE,
                    )
                }
            }
        }
    }

    // </editor-fold>

}
