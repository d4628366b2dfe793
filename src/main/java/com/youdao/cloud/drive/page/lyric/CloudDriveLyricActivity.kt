/*
 * Shows one lyric text as a vertical list with one row per text line. onCreate reads the article
 * key and title from the bundle passed to start, sets up the list, and asks the view model for the
 * lyric only when the network is up; otherwise the no-network layout appears. The observed result
 * drives the loading view, shows a toast on error, or splits the lrc string into rows behind a
 * header placeholder. The retry button repeats the network check and the request.
 */
package com.youdao.cloud.drive.page.lyric

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.adapter.CloudDriveLyricAdapter
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveActivityLyricBinding
import com.youdao.cloud.drive.viewmodel.CloudDriveLyricViewModel

class CloudDriveLyricActivity : CloudDriveBaseActivity<CloudDriveActivityLyricBinding>() {

    companion object {
        private const val LYRIC_BUNDLE_KEY = "lyric_search_bundle_key"
        const val ARTICLE_KEY = "article_key"
        const val ARTICLE_TITLE = "article_title"

        /**
         * The bundle may be null; initBundleExtra then falls back to empty strings for both the
         * key and the title.
         */
        fun start(context: Context, bundle: Bundle? = null) {
            context.startActivity(Intent(context, CloudDriveLyricActivity::class.java).apply {
                putExtra(LYRIC_BUNDLE_KEY, bundle)
            })
        }
    }

    /**
     * Both lateinit fields are assigned in initBundleExtra, which must run before initView reads
     * title, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var articleKey: String
    private lateinit var title: String
    private var mAdapter: CloudDriveLyricAdapter? = null
    private val viewModel by viewModels<CloudDriveLyricViewModel>()

    override fun bind(): CloudDriveActivityLyricBinding {
        return CloudDriveActivityLyricBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundleExtra()
        initView()
        initListener()
        // Connectivity is checked once here; without it no request is made until the retry button
        // succeeds.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getLyric()
        } else {
            showNetErrorView(true)
        }
    }

    /**
     * Keeps the no-network layout and the lyric layout mutually exclusive.
     */
    private fun showNetErrorView(isNetError: Boolean) {
        if (isNetError) {
            binding.rlLayoutNoNet.visibility = View.VISIBLE
            binding.rlLyric.visibility = View.GONE
        } else {
            binding.rlLayoutNoNet.visibility = View.GONE
            binding.rlLyric.visibility = View.VISIBLE
        }
    }

    private fun initBundleExtra() {
        intent.getBundleExtra(LYRIC_BUNDLE_KEY)?.apply {
            articleKey = getString(ARTICLE_KEY).orEmpty()
            title = getString(ARTICLE_TITLE).orEmpty()
        } ?: let {
            articleKey = ""
            title = ""
        }
    }

    private fun initView() {
        binding.baseTitle.setTitle(title)
        mAdapter = CloudDriveLyricAdapter().apply {
            setHasStableIds(true)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    private fun initListener() {
        binding.layoutNoNet.layoutRetry.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showNetErrorView(false)
                getLyric()
            } else {
                showNetErrorView(true)
            }
        }
        // The observer is tied to this activity's lifecycle, so updates stop after destruction.
        viewModel.lyricResult.observe(this) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }

                is CloudDriveBaseResource.Success -> {
                    binding.loadingView.visibility = View.GONE
                    // A null data or lrc makes refreshData return early, so the list keeps its
                    // previous rows.
                    refreshData(it.data?.lrc)
                }

                is CloudDriveBaseResource.Error -> {
                    // On error the list is left unchanged and only the loading view is hidden.
                    Toast.makeText(this, "服务异常", Toast.LENGTH_SHORT).show()
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
    }

    private fun refreshData(lrc: String?) {
        if (TextUtils.isEmpty(lrc)) {
            return
        }
        lrc?.let {
            // For "a\nb\n", split gives ["a","b",""], the list becomes ["top_content","a","b",""],
            // and the trailing blank is dropped, leaving three rows; only one trailing blank is
            // removed.
            val lines = it.split("\n")
            if (lines.isEmpty()) {
                return
            }
            // The first item is a placeholder for the header
            val list = ArrayList<String>().apply {
                add("top_content")
                addAll(lines)
                if (last().isEmpty()) {
                    removeLast()
                }
            }
            mAdapter?.refreshData(list)
        }
    }

    private fun getLyric() {
        // The user id is fetched from the bridge on each request, including retries.
        val userId = CloudDriveBridge.bridge().getUserId()
        viewModel.getLyric(userId, articleKey)
    }

}
