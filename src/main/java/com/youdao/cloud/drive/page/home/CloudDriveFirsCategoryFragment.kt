/*
 * Shows the first-level categories of one subject for one user. Both are read from the arguments,
 * the categories are fetched through CloudDriveSourceViewModel.getFirstCategory, and each LiveData
 * state is turned into the loading, error, empty or content view of SimpleMultiStateView. A row's
 * position picks both its own background and the background of the page it opens.
 */
package com.youdao.cloud.drive.page.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.mvvm.Data
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.databinding.CloudDriveFragmentFirstCategoryBinding
import com.youdao.cloud.drive.databinding.CloudDriveItemFirstCategoryBinding
import com.youdao.cloud.drive.net.entity.source.SourceCategoryResult
import com.youdao.cloud.drive.viewmodel.CloudDriveSourceViewModel
import com.youdao.cloud.drive.widget.SimpleMultiStateView

/**
 * One subject page of the resource library: its first-level categories. A category that holds
 * categories opens the second-level list, one that holds books opens the book list; both pages
 * take this row's background.
 */
class CloudDriveFirsCategoryFragment : CloudDriveBaseFragment<CloudDriveFragmentFirstCategoryBinding>() {

    companion object {
        private const val USER_ID = "user_id"
        private const val SUBJECT = "subject"

        /**
         * The two arrays work as a pair: row p takes ITEM_BACKGROUNDS[p % 5] and opens its page
         * with PAGE_BACKGROUNDS[p % 5], so row 7 gets index 2, the third drawable of each. Each
         * array is indexed by its own size, so the pairing holds only while both have the same
         * length.
         */
        private val ITEM_BACKGROUNDS = intArrayOf(
            R.drawable.cloud_drive_bg_one_book_category,
            R.drawable.cloud_drive_bg_two_book_category,
            R.drawable.cloud_drive_bg_three_book_category,
            R.drawable.cloud_drive_bg_four_book_category,
            R.drawable.cloud_drive_bg_five_book_category
        )

        private val PAGE_BACKGROUNDS = intArrayOf(
            R.drawable.cloud_drive_bg_source_page_one,
            R.drawable.cloud_drive_bg_source_page_two,
            R.drawable.cloud_drive_bg_source_page_three,
            R.drawable.cloud_drive_bg_source_page_four,
            R.drawable.cloud_drive_bg_source_page_five
        )

        /**
         * userId and subject go into the arguments, so the system can recreate the fragment with
         * them.
         */
        fun getInstance(userId: String, subject: String): CloudDriveFirsCategoryFragment {
            return CloudDriveFirsCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                    putString(SUBJECT, subject)
                }
            }
        }
    }

    private val sourceViewModel by viewModels<CloudDriveSourceViewModel>()

    override fun bind(inflater: LayoutInflater, container: ViewGroup?) =
        CloudDriveFragmentFirstCategoryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either argument is missing, no request is made and the view stays as it was laid out.
        val userId = arguments?.getString(USER_ID) ?: return
        val subject = arguments?.getString(SUBJECT) ?: return
        binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
        binding.multiView.setEmptyText(getString(R.string.cloud_drive_source_empty))
        // A retry sends the same request again with the same user and subject.
        binding.multiView.setOnRetryListener { sourceViewModel.getFirstCategory(userId, subject) }
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and does not outlive it.
        sourceViewModel.firstCategoryResult.observe(viewLifecycleOwner) {
            when (it.state) {
                Data.State.Loading -> binding.multiView.viewState = SimpleMultiStateView.ViewState.LOADING
                Data.State.Failure -> binding.multiView.viewState = SimpleMultiStateView.ViewState.ERROR
                Data.State.Success -> {
                    // An answer counts as an error if it is null, if its code is not 0, or if it
                    // has no data list. Null entries are removed before the list is shown.
                    val result = it.data as SourceCategoryResult?
                    val list = result?.data?.filterNotNull()
                    if (result?.code != 0 || list == null) {
                        binding.multiView.viewState = SimpleMultiStateView.ViewState.ERROR
                    } else {
                        // Each successful answer sets a new adapter, which replaces the whole list
                        // at once.
                        binding.rvContent.adapter = FirstCategoryAdapter(userId, list)
                        binding.multiView.viewState = if (list.isEmpty()) {
                            SimpleMultiStateView.ViewState.EMPTY
                        } else {
                            SimpleMultiStateView.ViewState.CONTENT
                        }
                    }
                }
                else -> {}
            }
        }
        // The first request goes out after the observer is registered, so the view sees every
        // state of it.
        sourceViewModel.getFirstCategory(userId, subject)
    }

    private inner class FirstCategoryAdapter(
        private val userId: String,
        private val list: List<SourceCategoryResult.Data>
    ) : RecyclerView.Adapter<FirstCategoryAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CloudDriveItemFirstCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = list[position]
            holder.itemBinding.tvTitle.text = item.name
            // The background repeats every five rows.
            holder.itemBinding.root.setBackgroundResource(ITEM_BACKGROUNDS[position % ITEM_BACKGROUNDS.size])
            holder.itemBinding.root.setOnClickListener {
                // The position is taken from the time of binding, so the page background matches
                // the row's background.
                val pageBackground = PAGE_BACKGROUNDS[position % PAGE_BACKGROUNDS.size]
                // A tap on a row with a null id does nothing.
                val id = item.id?.toLong() ?: return@setOnClickListener
                // Any containType other than CONTAIN_TYPE_CATEGORY opens the book list.
                if (item.containType == SourceCategoryResult.Data.CONTAIN_TYPE_CATEGORY) {
                    // A category without a name is shown with an empty title.
                    CloudDriveSourceSecondCategoryActivity.start(it.context, pageBackground, item.name ?: "", userId, id)
                } else {
                    CloudDriveSourceBookListActivity.start(it.context, pageBackground, item.name ?: "", userId, id)
                }
            }
        }

        override fun getItemCount() = list.size

        inner class Holder(val itemBinding: CloudDriveItemFirstCategoryBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }
}
