/*
 * Shows the cloud-resource home page. It has a pager with one page per subject, custom tab labels,
 * an app-bar listener that switches the host activity's title mode, and entry points to "my
 * resources" and to search. onCreate caches the host activity and logs the page-view event before
 * any view exists. onViewCreated then builds the pager and tabs before the click listeners. The
 * host must be a CloudDriveHomeActivity, or the cast in onCreate throws.
 */
package com.youdao.cloud.drive.page.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseFragment
import com.youdao.cloud.drive.databinding.CloudDriveFragmentHomeSourceBinding
import com.youdao.cloud.drive.databinding.CloudDriveHomeSourceTabViewBinding
import com.youdao.cloud.drive.model.CloudDriveSourceSubject
import com.youdao.cloud.drive.page.resource.CloudDriveResourceSearchActivity
import com.youdao.cloud.drive.utils.isFastClick
import kotlin.math.abs
import kotlin.math.roundToInt

class CloudDriveHomeSourceFragment : CloudDriveBaseFragment<CloudDriveFragmentHomeSourceBinding>() {

    companion object {
        /**
         * Takes no arguments: the user id comes from the bridge and the subjects are fixed in
         * initView.
         */
        fun getInstance(): CloudDriveHomeSourceFragment {
            return CloudDriveHomeSourceFragment()
        }
    }

    /**
     * Set in onCreate by a hard cast, so any other host activity makes creation fail with
     * ClassCastException.
     */
    private lateinit var activity: CloudDriveHomeActivity

    /**
     * Inflates with attachToParent false, as a fragment's view is added to the container by the
     * fragment system.
     */
    override fun bind(inflater: LayoutInflater, container: ViewGroup?): CloudDriveFragmentHomeSourceBinding {
        return CloudDriveFragmentHomeSourceBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initObservers()
        initListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as CloudDriveHomeActivity

        // Logged in onCreate, so it fires once per fragment instance, not each time the view is
        // recreated.
        CloudDriveBridge.bridge().doShowEvent("cloud_resource_page_view")
    }

    private fun initView() {
        val subjects = arrayOf(CloudDriveSourceSubject.ENGLISH, CloudDriveSourceSubject.CHINESE)

        // Swiping is off, so pages change only through tab taps, which TabLayoutMediator forwards
        // to the pager.
        binding.viewPagerContent.isUserInputEnabled = false
        binding.viewPagerContent.adapter = object :
            FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return subjects.size
            }

            override fun createFragment(position: Int): Fragment {
                // Each page gets the user id read at creation time and its subject's code. The
                // adapter may recreate pages later, and then it reads the user id again.
                return CloudDriveFirsCategoryFragment.getInstance(
                    CloudDriveBridge.bridge().userId, subjects[position].code
                )
            }
        }

        // attach() must run after the adapter is set, since the mediator reads it. Each tab shows
        // an inflated custom view labelled with the subject's desc.
        TabLayoutMediator(binding.tabLayoutSubjects, binding.viewPagerContent) { tab, i ->
            val tabBinding = CloudDriveHomeSourceTabViewBinding.inflate(layoutInflater)
            tabBinding.tvTab.text = subjects[i].desc
            tab.customView = tabBinding.root
        }.attach()

        // The threshold is 90dp in pixels, e.g. 180 at density 2.0. The offset runs from 0 down to
        // minus the scroll range. Only an offset of exactly -180 passes false; every other offset
        // passes true.
        val titleThreshold =
            resources.getDimension(R.dimen.cloud_drive_dp_90).roundToInt()
        // The title mode changes once the app bar has scrolled exactly by the threshold
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (titleThreshold == abs(verticalOffset)) {
                (requireActivity() as? CloudDriveHomeActivity)?.switchBaseTitleMode(false)
            } else {
                (requireActivity() as? CloudDriveHomeActivity)?.switchBaseTitleMode(true)
            }
        })
    }

    private fun initListeners() {
        binding.tvMineSource.setOnClickListener {
            CloudDriveSourceMineActivity.start(
                requireActivity(),
                CloudDriveBridge.bridge().userId
            )
            CloudDriveBridge.bridge().doActionEvent("cloud_resource_page_myResource_click")
        }
        binding.layoutSearchBox.setOnClickListener {
            // Drops repeated taps so search does not open twice. The "my resources" button has no
            // such guard.
            if (isFastClick(it)) return@setOnClickListener

            CloudDriveResourceSearchActivity.start(requireActivity())
            CloudDriveBridge.bridge().doActionEvent("cloud_resource_page_search_click")
        }
    }

    private fun initObservers() {

    }
}
