/*
 * initData fetches the account's device list and moves the multi-state view from loading to error,
 * empty or content; tapping the error view retries. Rows come from the private adapter, which
 * takes a full replacement list each time. Tapping a row that has a serial number opens that
 * device's update page for a result, and an OK result fetches the list again so the versions shown
 * follow the update.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.databinding.ActivityDeviceUpdateListBinding
import com.youdao.wisdom.databinding.ItemDeviceUpdateListBinding
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.VersionInfoListResult
import com.youdao.wisdombase.WisdomNormalActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 设备升级: each device of the account with the firmware it runs and the newest one; a device with
 * an update opens its update page.
 */
class DeviceUpdateListActivity : WisdomNormalActivity<ActivityDeviceUpdateListBinding>() {

    companion object {
        /**
         * Matched in onActivityResult to recognize the result of the update page.
         */
        private const val REQUEST_CODE_4_DEVICE_UPDATE = 1001

        fun goDeviceUpdateListActivity(context: Context?) {
            context ?: return
            val intent = Intent(context, DeviceUpdateListActivity::class.java)
            // Outside an activity, starting a screen needs a new task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private val adapter = UpdateAdapter()

    override fun getPageTitle(): String = getString(R.string.ota_update_title)

    override fun isRightOptionsExits() = false

    override fun getMainContentViewLayoutId() = R.layout.activity_device_update_list

    override fun initViews() {
        mContentBinding.rvContent.layoutManager = LinearLayoutManager(this)
        mContentBinding.rvContent.adapter = adapter
        // getView may return null, in which case no retry listener is set.
        mContentBinding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.setOnClickListener { initData() }
    }

    override fun initData() {
        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.LOADING)
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views may be changed.
        addDisposable(ProviderFactory.getNetServiceProvider()
            .get(AccountService::class.java).getVersionInfoList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = it.data
                // A nonzero code shows the error state even if data is present; code 0 with a null
                // or empty list shows the empty state.
                if (it.code != 0) {
                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
                } else if (list.isNullOrEmpty()) {
                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT)
                    adapter.setItems(list)
                }
            }, {
                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
            })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the update page reported RESULT_OK; a cancelled visit leaves the list
        // as it was.
        if (requestCode == REQUEST_CODE_4_DEVICE_UPDATE && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    private inner class UpdateAdapter : RecyclerView.Adapter<UpdateAdapter.Holder>() {
        private val items = ArrayList<VersionInfoListResult.Data>()

        fun setItems(list: List<VersionInfoListResult.Data>) {
            items.clear()
            items.addAll(list)
            // The whole list is replaced, so every row is bound again.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemDeviceUpdateListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val b = holder.binding
            // The placeholder shows while the image loads.
            Glide.with(b.ivDeviceImg).load(item.deviceImg).placeholder(R.drawable.default_device_img).into(b.ivDeviceImg)
            b.tvProductName.text = item.productName
            b.tvDeviceVersion.text = item.current?.version
            val newest = item.newest?.version
            // Versions are compared as text: current 1.2.0 with newest 1.3.0 shows the new version
            // and its notes, while equal strings or a null newest hide them.
            val hasUpdate = newest != null && newest != item.current?.version
            // Visibility is set in both directions because a recycled holder keeps the previous
            // row's state.
            b.tvDeviceNewVersion.visibility = if (hasUpdate) View.VISIBLE else View.GONE
            b.tvDeviceNewVersion.text = newest
            b.tvUpdateContentTitle.visibility = if (hasUpdate) View.VISIBLE else View.GONE
            b.tvUpdateContent.visibility = if (hasUpdate) View.VISIBLE else View.GONE
            b.tvUpdateContent.text = item.newest?.remark
            // The link row depends only on upgradeUrl, not on hasUpdate.
            b.tvUpdateUrl.visibility = if (item.upgradeUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            b.tvUpdateUrl.text = item.upgradeUrl
            // No divider under the last row.
            b.viewLine.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
            b.rlDevice.setOnClickListener {
                // A device without a serial number ignores taps.
                val sn = item.deviceSN ?: return@setOnClickListener
                DeviceUpdateActivity.goDeviceUpdateActivity(this@DeviceUpdateListActivity, sn, REQUEST_CODE_4_DEVICE_UPDATE)
            }
        }

        inner class Holder(val binding: ItemDeviceUpdateListBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
