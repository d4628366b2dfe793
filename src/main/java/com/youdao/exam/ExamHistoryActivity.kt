/*
 * Shows the user's exam records as a list grouped by day, two cards per row, and lets the user
 * open a record, page further back, refresh, or select records and delete them.
 * ExamHistoryActivity sends AccountService requests through RxJava on an io thread and handles the
 * results on the main thread. It passes each result to ExamRecordAdapter, which keeps records
 * sorted newest first and builds the row layout from them. Paging asks for records older than the
 * last held record's updateTime. A checkbox switches to edit mode, where load-more,
 * pull-to-refresh and opening records stop, and card taps build a selection that the delete bar
 * tracks through OnItemChosenChangeCallback.
 */
package com.youdao.exam

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.DateUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.exam.databinding.ActivityExamHistoryBinding
import com.youdao.exam.databinding.ExamItemRecordViewBinding
import com.youdao.exam.service.AccountService
import com.youdao.exam.service.bean.AccountSimpleResult
import com.youdao.exam.service.bean.ExamRecordListResult
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.service.CommonErrorResult
import com.youdao.wisdombase.view.SimpleDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class ExamHistoryActivity : WisdomNormalActivity<ActivityExamHistoryBinding>() {
    companion object {
        /**
         * Request code passed to ExamResultActivity when a card is opened; onActivityResult
         * reloads the whole list when that screen returns RESULT_OK with it.
         */
        const val REQUEST_CODE_4_EXAM_RESULT = 100

        @JvmStatic
        fun goExamResultActivity(context: Context) {
            val intent = Intent(context, ExamHistoryActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var examRecordAdapter: ExamRecordAdapter
    private var exitCommitDialog: SimpleDialog? = null

    override fun getPageTitle(): String {
        return getString(R.string.exam_history_title)
    }

    override fun initViews() {
        mToolbarContentBinding.tvTitle.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.c_FF3A3A3A
            )
        )
        // The error layout's reload button reruns the full loadData; if getView returns null, no
        // handler is attached.
        mContentBinding.msvContent.getView(
            MultiStateView.ViewState.ERROR
        )?.let {
            it.findViewById<View>(R.id.bt_reload)?.setOnClickListener { loadData() }
        }

        // Edit mode starts off, with the bottom delete bar hidden and the tip invisible;
        // exitModifyMode later restores this same state.
        mContentBinding.rlExamModifyTools.visibility = View.GONE
        mContentBinding.tvDeleteTip.visibility = View.INVISIBLE
        mContentBinding.cbModify.text = "编辑"
        mContentBinding.cbModify.isChecked = false

        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A)

        val spaceH = UIUtils.dip2px(this, 10f)
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = spaceH
            }
        }
        mContentBinding.swipeRefresh.setOnRefreshListener { refreshContent() }
        mContentBinding.rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // While edit mode is on, a load-more trigger gets an immediate answer with hasMore true
        // and no request is sent, so the footer stays usable once editing ends; otherwise the next
        // older page is fetched.
        val loadMoreListener = SwipeRecyclerView.LoadMoreListener {
            if (mContentBinding.cbModify.isChecked) {
                mContentBinding.rvContent.loadMoreFinish(false, true)
            } else {
                loadMoreData()
            }
        }
        // useDefaultLoadMore installs SwipeRecyclerView's standard footer; the listener above runs
        // when the list is scrolled to its end.
        mContentBinding.rvContent.useDefaultLoadMore()
        mContentBinding.rvContent.setLoadMoreListener(loadMoreListener)
    }

    override fun initData() {
        // The callback ignores its arguments, because refreshCheckedUI reads the counts straight
        // from the adapter; the adapter starts with an empty list that loadData fills.
        examRecordAdapter = ExamRecordAdapter(ArrayList(), this, object : OnItemChosenChangeCallback {
            override fun onItemChosenChange(totalSize: Int, currChosenSize: Int) {
                refreshCheckedUI()
            }
        })
        mContentBinding.rvContent.adapter = examRecordAdapter
        loadData()
    }

    /**
     * Keeps the delete bar in step with the selection. Example: with 3 of 5 records checked, the
     * tip shows exam_delete_tip_text for 3 as HTML and is enabled, select-all is unchecked and
     * delete is enabled. With none checked, the tip uses exam_delete_tip_text_0 and both the tip
     * and delete are disabled.
     */
    private fun refreshCheckedUI() {
        val count = examRecordAdapter.checkNum
        val tipTemplate: String = getString(R.string.exam_delete_tip_text, count)
        mContentBinding.tvDeleteTip.isEnabled = count != 0
        mContentBinding.tvDeleteTip.text = if (count == 0) {
            getString(R.string.exam_delete_tip_text_0)
        } else {
            Html.fromHtml(tipTemplate)
        }
        // Select-all follows an exact match of the two counts, so checking the last unchecked card
        // by hand also ticks it.
        mContentBinding.cbChooseAll.isChecked = examRecordAdapter.checkNum == examRecordAdapter.recordNum
        mContentBinding.tvDeleteExam.isEnabled = examRecordAdapter.checkNum != 0
    }

    /**
     * Full reload, used on start, on a reload tap, after the result screen returns OK, and after
     * every shown record is deleted. It shows the loading state, replaces all adapter data with
     * the first page, and ends on the content, empty or error view; unlike refreshContent, a
     * failure here swaps the list for the error view.
     */
    private fun loadData() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.LOADING
        addDisposable(
            CommonErrorResult
                .wrapObservableCompat(
                    ProviderFactory
                        .getNetServiceProvider()
                        .get(AccountService::class.java)
                        .eraseRecordList
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ commonResult: ExamRecordListResult ->
                    if (commonResult.code == 0) {
                        // addNewData clears before adding, so records from earlier pages are
                        // dropped and paging restarts from this first page.
                        val examRecordList = commonResult.data.records
                        examRecordAdapter.addNewData(examRecordList)
                        // itemCount is the number of rows, which is zero exactly when no records
                        // came back.
                        if (examRecordAdapter.itemCount > 0) {
                            // The arguments are dataEmpty and hasMore; the footer offers more only
                            // while the server reports hasMore.
                            mContentBinding.rvContent.loadMoreFinish(false, commonResult.data.hasMore)
                            showContent()
                        } else {
                            showEmpty()
                        }
                    } else {
                        showError()
                        // A nonzero code means the server refused; the error view offers a reload
                        // while the toast shows the code.
                        ToastUtils.show(this, getString(R.string.bpServer_error_with_code, commonResult.code))
                    }
                }) { throwable: Throwable? ->
                    ToastUtils.show(this, R.string.bpServer_exception_retry)
                    showError()
                }
        )
    }

    /**
     * The content state also shows the top edit bar and allows pull-to-refresh. showError and
     * showEmpty hide both edit bars, and only showEmpty keeps refresh on, so an empty list can be
     * pulled to check again.
     */
    private fun showContent() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.CONTENT
        mContentBinding.llTopModifyTools.visibility = View.VISIBLE
        mContentBinding.swipeRefresh.isEnabled = true
    }

    private fun showError() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.ERROR
        mContentBinding.llTopModifyTools.visibility = View.GONE
        mContentBinding.rlExamModifyTools.visibility = View.GONE
        mContentBinding.swipeRefresh.isEnabled = false
    }

    private fun showEmpty() {
        mContentBinding.msvContent.viewState = MultiStateView.ViewState.EMPTY
        mContentBinding.llTopModifyTools.visibility = View.GONE
        mContentBinding.rlExamModifyTools.visibility = View.GONE
        mContentBinding.swipeRefresh.isEnabled = true
    }

    /**
     * Fetches the page after the oldest held record. The adapter is sorted newest first, so its
     * last record's updateTime is the cursor, or 0 when nothing is held; the page is merged into
     * the list, not swapped in.
     */
    private fun loadMoreData() {
        val accountService = ProviderFactory.getNetServiceProvider().get(
            AccountService::class.java
        )
        addDisposable(
            CommonErrorResult.wrapObservableCompat(accountService.getEraseRecordList(examRecordAdapter.getLastDataUpdateTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseResponse: ExamRecordListResult ->
                    if (responseResponse.code == 0) {
                        mContentBinding.rvContent.loadMoreFinish(false, responseResponse.data.hasMore)
                        val examCheckResultDataList: List<ExamRecordListResult.RecordWrapper> =
                            responseResponse.data.records
                        // addData merges and re-sorts, so the list stays ordered by updateTime
                        // even when a page overlaps what is already shown.
                        examRecordAdapter.addData(examCheckResultDataList)
                    } else {
                        // On a failed page, hasMore is reported as true so the footer lets the
                        // user try again instead of marking the end.
                        mContentBinding.rvContent.loadMoreFinish(false, true)
                        ToastUtils.show(
                            this, getString(R.string.bpServer_error_with_code, responseResponse.code)
                        )
                    }
                }) { throwable: Throwable? ->
                    mContentBinding.rvContent.loadMoreFinish(false, true)
                    ToastUtils.show(this, R.string.bpServer_exception_retry)
                }
        )
    }

    override fun initListeners() {
        super.initListeners()
        // Both views route to this activity's onClick. Edit mode switches through the checkbox
        // listener, so setting isChecked in code, as deleteRecordDataList does, also changes mode.
        mContentBinding.llChooseAll.setOnClickListener(this)
        mContentBinding.tvDeleteExam.setOnClickListener(this)
        mContentBinding.cbModify.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enterModifyMode()
            } else {
                exitModifyMode()
            }
        }
    }

    /**
     * The adapter shows checkboxes and grey masks, pull-to-refresh turns off, and the delete bar
     * and tip appear. Load-more is reported finished with hasMore false, so no paging runs while
     * editing.
     */
    private fun enterModifyMode() {
        mContentBinding.cbModify.text = "取消"
        examRecordAdapter.setModifiable(true)
        mContentBinding.swipeRefresh.isEnabled = false
        mContentBinding.rlExamModifyTools.visibility = View.VISIBLE
        mContentBinding.tvDeleteTip.visibility = View.VISIBLE
        val count = examRecordAdapter.checkNum
        val tipTemplate: String = getString(R.string.exam_delete_tip_text, count)
        mContentBinding.tvDeleteTip.isEnabled = count != 0
        mContentBinding.tvDeleteTip.text = if (count == 0) {
            getString(R.string.exam_delete_tip_text_0)
        } else {
            Html.fromHtml(tipTemplate)
        }
        // Select-all and the delete button start cleared on entry.
        mContentBinding.cbChooseAll.isChecked = false
        mContentBinding.rvContent.loadMoreFinish(false, false)
        mContentBinding.tvDeleteExam.isEnabled = false
    }

    /**
     * setModifiable(false) discards the selection. Load-more reopens with hasMore true, so the
     * next scroll to the end asks the server again.
     */
    private fun exitModifyMode() {
        mContentBinding.cbModify.text = "编辑"
        examRecordAdapter.setModifiable(false)
        mContentBinding.swipeRefresh.isEnabled = true
        mContentBinding.rlExamModifyTools.visibility = View.GONE
        mContentBinding.tvDeleteTip.visibility = View.INVISIBLE
        mContentBinding.rvContent.loadMoreFinish(false, true)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.tv_delete_exam) {
            // Deletes only while the button is enabled, which refreshCheckedUI ties to a non-empty
            // selection.
            if (mContentBinding.tvDeleteExam.isEnabled) {
                deleteRecordDataList(examRecordAdapter.getCheckedDataList())
            }
        } else if (v?.id == R.id.ll_choose_all) {
            // The row flips the checkbox itself, then passes the new state to the adapter: checked
            // selects every held record, unchecked clears the selection.
            mContentBinding.cbChooseAll.isChecked = !mContentBinding.cbChooseAll.isChecked
            examRecordAdapter.chooseAll(mContentBinding.cbChooseAll.isChecked)
            refreshCheckedUI()
        }
    }

    /**
     * dataList must be non-empty, since the last comma is removed with deleteCharAt. It is a copy
     * from getCheckedDataList, taken before the next line unchecks cbModify, which fires
     * exitModifyMode and clears the adapter's own selection. Example: groupIds 11, 12 and 15 are
     * sent as "11,12,15".
     */
    private fun deleteRecordDataList(dataList: ArrayList<ExamRecordListResult.RecordWrapper>) {
        mContentBinding.cbModify.isChecked = false
        showDefaultLoading()
        val builder = StringBuilder()
        for (wrapper in dataList) {
            builder.append(wrapper.groupId).append(",")
        }
        builder.deleteCharAt(builder.length - 1)
        val accountService = ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
        addDisposable(
            CommonErrorResult.wrapObservableCompat(accountService.deleteGroups(builder.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseResponse: AccountSimpleResult ->
                    hideDefaultLoading()
                    if (responseResponse.code == 0) {
                        ToastUtils.show(this, "删除成功")
                        // On success, the deleted records are removed locally instead of
                        // reloading. Only when none remain is the list fetched again, so older
                        // server records can appear or the empty view can show.
                        val size = examRecordAdapter.deleteData(dataList)
                        if (size == 0) {
                            loadData()
                        }
                    } else {
                        ToastUtils.show(this, getString(R.string.bpServer_error_with_code, responseResponse.code))
                    }
                }) { throwable: Throwable? ->
                    hideDefaultLoading()
                    ToastUtils.show(this, R.string.bpServer_exception_retry)
                }
        )
    }

    /**
     * Pull-to-refresh sends the same request as loadData, but the current list stays visible while
     * it runs. A failure only shows a toast and stops the spinner; success replaces the data and
     * switches to the empty view when nothing came back.
     */
    private fun refreshContent() {
        mContentBinding.swipeRefresh.isRefreshing = true
        addDisposable(
            CommonErrorResult
                .wrapObservableCompat(
                    ProviderFactory
                        .getNetServiceProvider()
                        .get(AccountService::class.java)
                        .eraseRecordList
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ commonResult: ExamRecordListResult ->
                    mContentBinding.swipeRefresh.isRefreshing = false
                    if (commonResult.code == 0) {
                        val examRecordList = commonResult.data.records
                        examRecordAdapter.addNewData(examRecordList)
                        if (examRecordAdapter.itemCount == 0) {
                            showEmpty()
                        }
                        mContentBinding.rvContent.loadMoreFinish(false, commonResult.data.hasMore)
                    } else {
                        ToastUtils.show(this, getString(R.string.bpServer_error_with_code, commonResult.code))
                    }
                }) { throwable: Throwable? ->
                    mContentBinding.swipeRefresh.isRefreshing = false
                    ToastUtils.show(this, R.string.bpServer_exception_retry)
                }
        )
    }

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_exam_history
    }

    override fun isRightOptionsExits(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for returns from the record screen opened by a card, and only when that
        // screen reports RESULT_OK.
        if (requestCode == REQUEST_CODE_4_EXAM_RESULT && resultCode == RESULT_OK) {
            loadData()
        }
    }

    /**
     * Each adapter position is one row of up to two same-day records, built from dataList by
     * getCovertItemCount each time getItemCount runs. checkedDataList holds selected records taken
     * from dataList itself. realPosition and the time label fields are written onto the records
     * during that rebuild and read back in onBindViewHolder.
     */
    class ExamRecordAdapter(
        private val dataList: ArrayList<ExamRecordListResult.RecordWrapper>,
        private val activity: AppCompatActivity,
        private val cb: OnItemChosenChangeCallback?
    ) : BaseRVAdapter<ExamRecordAdapter.ExamRecordHolder>() {

        companion object {
            /**
             * Matches the two card slots, One and Two, in each row layout that onBindViewHolder
             * fills.
             */
            const val maxNumberInRow = 2
        }

        /**
         * When true, cards show masks and checkboxes, and taps select records instead of opening
         * them.
         */
        private var isModifiableState = false
        private val checkedDataList: ArrayList<ExamRecordListResult.RecordWrapper> = ArrayList()


        private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        /**
         * Comparing o2 with o1 sorts by descending updateTime, so the last element is the oldest
         * record, which loadMoreData uses as its cursor.
         */
        private val comparator = Comparator { o1: ExamRecordListResult.RecordWrapper, o2: ExamRecordListResult.RecordWrapper ->
            java.lang.Long.compare(o2.updateTime!!, o1.updateTime!!)
        }
        /**
         * Rows built from dataList and indexed by adapter position in onBindViewHolder; binding
         * relies on getItemCount having rebuilt it for the current dataList.
         */
        private val recycleItemList: ArrayList<ArrayList<ExamRecordListResult.RecordWrapper>> = ArrayList()

        init {
            dataList.sortWith(comparator)
        }

        /**
         * Replaces everything and re-sorts; the selection is left untouched.
         */
        fun addNewData(examRecordList: List<ExamRecordListResult.RecordWrapper>) {
            dataList.clear()
            dataList.addAll(examRecordList)
            dataList.sortWith(comparator)
            notifyDataSetChanged()
        }

        /**
         * Merge for load-more: entries equal to incoming ones are removed first so an overlapping
         * page does not appear twice, then the whole list is re-sorted by updateTime.
         */
        fun addData(examRecordList: List<ExamRecordListResult.RecordWrapper>) {
            dataList.removeAll(examRecordList)
            dataList.addAll(examRecordList)
            dataList.sortWith(comparator)
            notifyDataSetChanged()
        }

        fun getLastDataId(): Long {
            return if (dataList.isEmpty()) {
                0L
            } else {
                dataList[dataList.size - 1].id!!
            }
        }

        /**
         * Cursor for the next page: the updateTime of the oldest held record, or 0 when the list
         * is empty.
         */
        fun getLastDataUpdateTime(): Long {
            return if (dataList.isEmpty()) {
                0L
            } else {
                dataList[dataList.size - 1].updateTime!!
            }
        }

        /**
         * Returns a copy, so clearing the selection later does not empty a list the caller is
         * holding.
         */
        fun getCheckedDataList(): ArrayList<ExamRecordListResult.RecordWrapper> {
            return ArrayList(checkedDataList)
        }

        /**
         * Returns how many records remain after removal, so the caller can decide whether to
         * reload.
         */
        fun deleteData(deleteDataList: ArrayList<ExamRecordListResult.RecordWrapper>): Int {
            dataList.removeAll(deleteDataList)
            notifyDataSetChanged()
            return dataList.size
        }

        val checkNum: Int
            get() = checkedDataList.size

        /**
         * Selecting all copies every record held so far, so only records from pages already loaded
         * can be selected.
         */
        fun chooseAll(choose: Boolean) {
            if (choose) {
                checkedDataList.clear()
                checkedDataList.addAll(dataList)
            } else {
                checkedDataList.clear()
            }
            notifyDataSetChanged()
        }

        val recordNum: Int
            get() = dataList.size

        /**
         * Returns the row count, not the record count. Each call also rebuilds recycleItemList and
         * rewrites each record's realPosition and label, which onBindViewHolder relies on.
         */
        override fun getItemCount(): Int {
            return getCovertItemCount()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamRecordHolder {
            return ExamRecordHolder(
                ExamItemRecordViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }

        override fun onBindViewHolder(holder: ExamRecordHolder, position: Int) {
            // The row's first record finds its dataList entry through realPosition; every row
            // holds at least one record, because rows are only added non-empty.
            val recordDataList = recycleItemList[position]
            val realDataPosition = recordDataList[0].realPosition

            val recordDataOne = dataList[realDataPosition]
            // Only the first record of each day has isNeedShowTime set, so only that day's first
            // row shows the date header.
            if (recordDataOne.isNeedShowTime) {
                holder.bind.tvDay.text = recordDataOne.timeStr
                holder.bind.tvDay.visibility = View.VISIBLE
            } else {
                holder.bind.tvDay.visibility = View.GONE
            }
            // The count label is the number of pictures in the record, and the first picture is
            // the thumbnail.
            holder.bind.tvNumTipOne.text = recordDataOne.picUrls.size.toString() + "张"
            if (isModifiableState) {
                holder.bind.viewGrayMaskOne.visibility = View.VISIBLE
                holder.bind.cbChooseOne.visibility = View.VISIBLE
                // The checkbox state is recomputed from checkedDataList on every bind, so a
                // recycled holder never keeps another row's ticks.
                holder.bind.cbChooseOne.isChecked = checkedDataList.contains(recordDataOne)
            } else {
                holder.bind.viewGrayMaskOne.visibility = View.GONE
                holder.bind.cbChooseOne.visibility = View.GONE
            }
            Glide
                .with(activity)
                .asBitmap()
                .load(Uri.parse(recordDataOne.picUrls[0]))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_exam_record)
                .into(holder.bind.ivExamRecordOne)
            // The tag is how the holder's click listeners find, at click time, the record this
            // card shows.
            holder.bind.cvRecordOne.tag = recordDataOne
            // Card two is hidden first and shown only when the row has a second record, so a
            // recycled holder never shows a second card from an earlier bind.
            holder.bind.cvRecordTwo.visibility = View.INVISIBLE
            if (recordDataList.size > 1) {
                val realDataTwoPosition = recordDataList[1].realPosition
                val recordDataTwo = dataList[realDataTwoPosition]
                holder.bind.tvNumTipTwo.text = recordDataTwo.picUrls.size.toString() + "张"
                if (isModifiableState) {
                    holder.bind.viewGrayMaskTwo.visibility = View.VISIBLE
                    holder.bind.cbChooseTwo.visibility = View.VISIBLE
                    holder.bind.cbChooseTwo.isChecked = checkedDataList.contains(recordDataTwo)
                } else {
                    holder.bind.viewGrayMaskTwo.visibility = View.GONE
                    holder.bind.cbChooseTwo.visibility = View.GONE
                }
                Glide
                    .with(activity)
                    .asBitmap()
                    .load(Uri.parse(recordDataTwo.picUrls[0]))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_exam_record)
                    .into(holder.bind.ivExamRecordTwo)
                holder.bind.cvRecordTwo.visibility = View.VISIBLE
                holder.bind.cvRecordTwo.tag = recordDataTwo
            }
        }

        /**
         * Leaving edit mode also drops the selection; every row is rebound to show or hide its
         * masks and checkboxes.
         */
        fun setModifiable(modifiable: Boolean) {
            isModifiableState = modifiable
            if (!modifiable) {
                checkedDataList.clear()
            }
            notifyDataSetChanged()
        }

        // Groups records into rows of up to maxNumberInRow items, starting a new row at each new day
        private fun getCovertItemCount(): Int {
            // Example: records A, B and C from today and D from yesterday, sorted newest first,
            // give rows [A,B], [C] and [D]. A and D carry the header flag, and the count is 3; an
            // empty dataList gives 0 rows.
            recycleItemList.clear()
            var tempList = ArrayList<ExamRecordListResult.RecordWrapper>()
            dataList.forEachIndexed { index, realData ->
                realData.realPosition = index
                if (index == 0) {
                    setTimeTagAndStr(true, realData)
                    tempList.add(realData)
                } else {
                    // Neighbours in the sorted list are compared, so a change of day starts a new
                    // row even when the current row has room.
                    val currTime = dataList[index - 1].updateTime
                    if (DateUtils.isSameDay(currTime!!, realData.updateTime!!)) {
                        setTimeTagAndStr(false, realData)
                        // A full row is flushed before adding, so a third record from the same day
                        // starts a new row without a header.
                        if (tempList.size >= maxNumberInRow) {
                            recycleItemList.add(tempList)
                            tempList = ArrayList()
                        }
                        tempList.add(realData)
                    } else {
                        // tempList is never empty here, since it always holds at least the
                        // previous record.
                        recycleItemList.add(tempList)
                        setTimeTagAndStr(true, realData)
                        tempList = ArrayList()
                        tempList.add(realData)
                    }
                }
            }
            if (tempList.size > 0) {
                recycleItemList.add(tempList)
            }
            return recycleItemList.size
        }

        /**
         * The label is "今天" for today, "昨天" for the day before within the current year, and
         * otherwise a full date in dateFormat's pattern. The clock is read on each call, so labels
         * reflect the time of the latest rebuild.
         */
        private fun setTimeTagAndStr(needShowTime: Boolean, recordData: ExamRecordListResult.RecordWrapper) {
            recordData.isNeedShowTime = needShowTime
            val timer = System.currentTimeMillis()
            val currDayInYear = DateUtils.getDayInYear(timer)
            val currYear = DateUtils.getYear(timer)
            if (DateUtils.isSameDay(recordData.updateTime!!, timer)) {
                recordData.timeStr = "今天"
            } else if (DateUtils.getYear(recordData.updateTime!!) == currYear &&
                DateUtils.getDayInYear(recordData.updateTime!!) == currDayInYear - 1
            ) {
                recordData.timeStr = "昨天"
            } else {
                recordData.timeStr = dateFormat.format(Date(recordData.updateTime!!))
            }
        }

        /**
         * Listeners are attached once per holder and read the card's tag at click time, so they
         * follow whichever record was last bound.
         */
        inner class ExamRecordHolder(itemView: View) : BaseViewHolder<ExamItemRecordViewBinding>(itemView) {
            init {
                bind.cvRecordOne.setOnClickListener { view: View ->
                    if (isModifiableState) {
                        // Tapping the card drives selection: the box is flipped, then the record
                        // is removed and added back so it appears in checkedDataList at most once.
                        bind.cbChooseOne.isChecked = !bind.cbChooseOne.isChecked
                        if (view.tag is ExamRecordListResult.RecordWrapper) {
                            if (bind.cbChooseOne.isChecked) {
                                checkedDataList.remove(view.tag as ExamRecordListResult.RecordWrapper)
                                checkedDataList.add(view.tag as ExamRecordListResult.RecordWrapper)
                            } else {
                                checkedDataList.remove(view.tag as ExamRecordListResult.RecordWrapper)
                            }
                        }
                        // Reports after each tap so the activity updates the delete bar and the
                        // select-all state.
                        cb?.onItemChosenChange(dataList.size, checkedDataList.size)
                    } else if (view.tag is ExamRecordListResult.RecordWrapper) {
                        // Outside edit mode, the record is serialized to JSON with Gson and sent
                        // to ExamResultActivity under REQUEST_CODE_4_EXAM_RESULT, so its outcome
                        // reaches onActivityResult.
                        ExamResultActivity.goExamResultActivityWithRecord(
                            activity as Activity,
                            REQUEST_CODE_4_EXAM_RESULT,
                            GsonInstance.gson.toJson(view.tag as ExamRecordListResult.RecordWrapper),
                            "from_history"
                        )
                    }
                }
                // Same handling as card one, applied to the row's second record.
                bind.cvRecordTwo.setOnClickListener { view: View ->
                    if (isModifiableState) {
                        bind.cbChooseTwo.isChecked = !bind.cbChooseTwo.isChecked
                        if (view.tag is ExamRecordListResult.RecordWrapper) {
                            if (bind.cbChooseTwo.isChecked) {
                                checkedDataList.remove(view.tag as ExamRecordListResult.RecordWrapper)
                                checkedDataList.add(view.tag as ExamRecordListResult.RecordWrapper)
                            } else {
                                checkedDataList.remove(view.tag as ExamRecordListResult.RecordWrapper)
                            }
                        }
                        cb?.onItemChosenChange(dataList.size, checkedDataList.size)
                    } else if (view.tag is ExamRecordListResult.RecordWrapper) {
                        ExamResultActivity.goExamResultActivityWithRecord(
                            activity as Activity,
                            REQUEST_CODE_4_EXAM_RESULT,
                            GsonInstance.gson.toJson(view.tag as ExamRecordListResult.RecordWrapper),
                            "from_history"
                        )
                    }
                }
            }
        }
    }

    /**
     * Reports selection changes from the adapter's card taps, passing the total record count and
     * the selected count.
     */
    interface OnItemChosenChangeCallback {
        fun onItemChosenChange(totalSize: Int, currChosenSize: Int)
    }
}
