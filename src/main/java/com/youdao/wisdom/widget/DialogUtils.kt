/*
 * Builds a device-picker dialog that shows the current device in a header and the other devices in
 * a scrolling list below it. showDeviceList hands SimpleDialog.Builder a content listener whose
 * initViews, initData and initListeners set up the list, fill the header and attach click
 * handlers. The listener's lateinit fields are assigned in initViews and read later by checkShadow
 * from scroll callbacks, so scrolling relies on initViews having run first. Picking a row
 * dismisses the dialog and reports the row through OnDeviceListUpdate, while the add entry opens
 * scanning instead.
 */
package com.youdao.wisdom.widget

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.RVHelper
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.utils.DeviceUtils
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.EquipmentAdapter
import com.youdao.wisdom.component.WisdomScanMessenger
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.view.SimpleDialog
import com.youdao.ydmaterial.utils.Utils

object DialogUtils {
    /**
     * Used only as the log tag for the scroll diagnostics below.
     */
    private var TAG = DialogUtils::class.java.simpleName
    /**
     * Returns the built dialog without showing it, so the caller decides when to display it.
     * currentDevice may be null, in which case the header keeps its layout defaults and the list
     * holds every entry.
     */
    fun showDeviceList(context: AppCompatActivity, equipmentListData: List<DeviceListResult.Datum>,currentDevice: DeviceListResult.Datum?,callback: OnDeviceListUpdate): SimpleDialog {

        // Scroll threshold in pixels for the header shadow, computed once per call and captured by
        // checkShadow.
        val dp8 = Utils.dip2px(AppContext.context(),8f)
        return SimpleDialog.Builder(context).setContentView(R.layout.view_equipment_choose)
                .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                    // These lateinit fields are assigned in initViews; checkShadow reads mRvHelper
                    // and viewShadow, so a scroll event before initViews would throw. viewLine and
                    // data4Dialog are not read again after assignment.
                    lateinit var mRvHelper: RVHelper
                    lateinit var viewLine: View
                    lateinit var viewShadow: View
                    lateinit var data4Dialog: ArrayList<DeviceListResult.Datum>
                    override fun initViews(simpleDialog: SimpleDialog) {
                        val rlRoot = simpleDialog.getView<View>(R.id.rl_root)
                        val layoutParams = rlRoot.layoutParams
                        // The dialog takes the full screen width minus 15dp on each side; for
                        // example, a 1080 px screen where 15dp is 45 px gives 990 px.
                        layoutParams.width = DeviceUtils.getScreenWH(simpleDialog.context).widthPixels - UIUtils.dip2px(simpleDialog.context, 15f) * 2
                        rlRoot.layoutParams = layoutParams
                        viewLine = simpleDialog.getView(R.id.view_line_below_curr_equipment)
                        viewShadow = simpleDialog.getView(R.id.view_shadow_below_curr_equipment)
                        val rvView = simpleDialog.findViewById<RecyclerView>(R.id.rv_content)
                        rvView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        mRvHelper = RVHelper(rvView)
                        // The shadow is rechecked on every scroll step and again when scrolling
                        // settles.
                        rvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    checkShadow()
                                }
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                YLog.d(TAG, "dy = $dy,dx = $dx,mRvHelper.isValid() = ${mRvHelper.isValid()}")
                                checkShadow();
                            }
                        })

                        // The list works on a copy, so removing an entry never changes the
                        // caller's list.
                        data4Dialog = ArrayList<DeviceListResult.Datum>(equipmentListData)
                        // Removes the first element equal to currentDevice, so the selected device
                        // appears only in the header and not a second time in the list.
                        currentDevice?.let {currnetDetail->
                            data4Dialog.remove(currnetDetail)
                        }

                        // A row tap dismisses the dialog before the callback runs, so the callback
                        // sees an already dismissed dialog.
                        rvView.adapter = EquipmentAdapter(context,data4Dialog,{event ->
                            simpleDialog.dismiss()
                            callback.chooseDeviceUpdate(event)
                        })
                    }

                    override fun initData(simpleDialog: SimpleDialog) {
                        currentDevice?.let {
                            Glide.with(context).asBitmap().load(Uri.parse(it.deviceImg)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.dictpen_icon).into(simpleDialog.getView<View>(R.id.iv_curr_equipment_icon) as ImageView)
                            (simpleDialog.getView<View>(R.id.tv_curr_equipment_title) as TextView).text = it.deviceName
                            val tvTime = simpleDialog.getView<View>(R.id.tv_curr_equipment_subtitle) as TextView
                            val viewLine = simpleDialog.getView<View>(R.id.view_line)
                            // A null sync time is treated like an empty one, and both hide the
                            // time view and its separator.
                            val syntime = it.syntime ?: ""
                            if (!TextUtils.isEmpty(syntime)) {
                                // The time is also hidden when the trimmed value equals this
                                // literal marker; any other non-empty value is shown exactly as
                                // received, without trimming.
                                if ("未知" != syntime.trim()) {
                                    tvTime.visibility = View.VISIBLE
                                    viewLine.visibility = View.VISIBLE
                                    tvTime.text = syntime
                                } else {
                                    tvTime.visibility = View.GONE
                                    viewLine.visibility = View.GONE
                                }
                            } else {
                                tvTime.visibility = View.GONE
                                viewLine.visibility = View.GONE
                            }
                            (simpleDialog.getView<View>(R.id.tv_curr_equipment_nickname) as TextView).text = it.deviceYidNickname
                            (simpleDialog.getView<View>(R.id.tv_curr_equipment_sn) as TextView).text = String.format("SN: %s", it.limitSn)
                        }
                    }

                    override fun initListeners(simpleDialog: SimpleDialog) {
                        // Tapping the current device's header only closes the dialog and does not
                        // call the callback.
                        simpleDialog.getView<View>(R.id.rl_curr_equipment).setOnClickListener { v -> simpleDialog.dismiss() }
                        // Scanning is started first, and the dialog is dismissed afterwards.
                        simpleDialog.getView<View>(R.id.tv_add_equipment).setOnClickListener { v ->
                            WisdomScanMessenger.openScan()
                            simpleDialog.dismiss()
                        }
                    }

                    // The shadow appears only when the list is scrolled more than dp8 pixels; if
                    // dp8 is 16, a scroll of 20 shows it and a scroll of 16 or less hides it.
                    // INVISIBLE keeps the shadow's space in the layout.
                    private fun checkShadow() {
                        // When mRvHelper reports that it is not valid, the shadow keeps whatever
                        // state it had before.
                        if (mRvHelper.isValid()) {
                            val rvScrollY: Int = mRvHelper.getRVScrollY()

                            YLog.d(TAG, "rvScrollY = $rvScrollY,mShadowThreShold = $dp8")

                            if (rvScrollY > dp8) {
                                viewShadow.visibility = View.VISIBLE
                            } else {
                                viewShadow.visibility = View.INVISIBLE
                            }
                        }
                    }
                }).maxHeight(UIUtils.dip2px(context, 500f)).setPreContentSize(false).style(R.style.SimpleDialog).setGravity(Gravity.TOP).cancelable(true).cancelOnTouchout(true).setY(UIUtils.dip2px(context, 125f) - StatusBarUtil.getStatusBarHeight(context)).build()
    }

    /**
     * Receives the device the user picked from the list.
     */
    interface OnDeviceListUpdate{
        fun chooseDeviceUpdate(datum: DeviceListResult.Datum)
    }
}
