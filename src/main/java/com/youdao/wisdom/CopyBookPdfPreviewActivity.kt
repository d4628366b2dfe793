/*
 * Opens a PDF preview screen for a copy book that shows one or two pages in a ViewPager2, chosen
 * by the "from" code given to startActivity. The caller's JSON payload is never put in the Intent;
 * only the id from PdfPreviewFragment.createPdfStrDataId travels there, and initView removes the
 * entry under that id from PdfPreviewFragment.mPdfExtraDataMap. Chinese and English requests are
 * split into a copy tab and a practice tab whose bodies differ only in options.type, while bar and
 * matts data give a single tab. The number of tabs then decides whether a plain title or the
 * TabLayout is shown.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.wisdom.adapter.CopyBookAdapter
import com.youdao.wisdom.bean.CopyBookPdfData
import com.youdao.wisdom.bean.CopyBookRequestData
import com.youdao.wisdom.bean.CopyBookTabInfo
import com.youdao.wisdom.databinding.ActivityCopyBookPdfPreviewBinding
import com.youdao.wisdom.databinding.LayoutCopyBookPdfCustomTabBinding
import com.youdao.wisdom.fragment.PdfPreviewFragment
import com.youdao.wisdombase.base.GsonInstance

class CopyBookPdfPreviewActivity : MvvmActivity<ActivityCopyBookPdfPreviewBinding>() {

    /**
     * Set in initView before it is handed to the ViewPager2.
     */
    private lateinit var mAdapter: CopyBookAdapter

    companion object {
        private const val FROM_KEY = "PDF_FROM"
        private const val EXTRA_DATA_ID = "extra_data_id"
        /**
         * Source codes passed as "from"; they pick the initView branch and which statistics events
         * fire.
         */
        const val PDF_FROM_COPY_BOOK_CHINESE = 1
        const val PDF_FROM_COPY_BOOK_ENGLISH = 2
        const val PDF_FROM_COPY_BOOK_BAR = 3
        const val PDF_FROM_COPY_BOOK_MATTS = 4
        /**
         * Written into options.type of the request body, so the copy tab gets "0" and the practice
         * tab gets "1".
         */
        const val COPY_BOOK_TYPE_COPY = "0"
        const val COPY_BOOK_TYPE_PRACTICE = "1"

        /**
         * When extraData is null no EXTRA_DATA_ID is put, so initView looks up its fallback key
         * and adds a tab only if something is stored under it.
         */
        fun startActivity(context: Context, from: Int, extraData: String?) {
            val intent = Intent(context, CopyBookPdfPreviewActivity::class.java).apply {
                putExtra(FROM_KEY, from)
                extraData?.let { putExtra(EXTRA_DATA_ID, PdfPreviewFragment.createPdfStrDataId(it)) }
                //非Activity context启动时需要 NEW_TASK 标记
                if (context !is Activity) {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun bind() = ActivityCopyBookPdfPreviewBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
        binding.ivBack.setOnClickListener {
            finish()
        }
        val tabList = arrayListOf<CopyBookTabInfo>()
        // A missing extra gives -1, which falls to the empty else branch, so no tab is built and
        // neither the title nor the TabLayout is made visible.
        val from = intent.getIntExtra(FROM_KEY, -1)
        when (from) {
            PDF_FROM_COPY_BOOK_CHINESE -> {
                val extraDataId = intent.getStringExtra(EXTRA_DATA_ID) ?: " "
                // remove rather than get, so each stored payload is consumed once and a later
                // lookup with the same id returns null.
                val data = PdfPreviewFragment.mPdfExtraDataMap.remove(extraDataId)
                if (data != null) {
                    val originalBody = GsonInstance.gson.fromJson(data, CopyBookRequestData::class.java)
                    // If options is null both copies stay null, and the copy and practice tabs
                    // then request identical bodies.
                    val copyOptions = originalBody.options?.copy(type = COPY_BOOK_TYPE_COPY)
                    val practiceOptions = originalBody.options?.copy(type = COPY_BOOK_TYPE_PRACTICE)
                    val copyBody = originalBody.copy(options = copyOptions)
                    val practiceBody = originalBody.copy(options = practiceOptions)

                    val copyTabText = getString(R.string.copy_book_pdf_tab_zh_left)
                    // Each tab's body is serialized again and given its own id, which is then
                    // passed with the source code to makeCopyBookSubjectArgs.
                    val copyBookData = GsonInstance.gson.toJson(copyBody)
                    val copyTabInfo = CopyBookTabInfo(
                        clazz = PdfPreviewFragment::class.java,
                        text = copyTabText,
                        args = PdfPreviewFragment.makeCopyBookSubjectArgs(
                            PdfPreviewFragment.createPdfStrDataId(copyBookData),
                            PDF_FROM_COPY_BOOK_CHINESE
                        )
                    )

                    val practiceTabText = getString(R.string.copy_book_pdf_tab_zh_right)
                    val practiceBookData = GsonInstance.gson.toJson(practiceBody)
                    val practiceTabInfo = CopyBookTabInfo(
                        clazz = PdfPreviewFragment::class.java,
                        text = practiceTabText,
                        args = PdfPreviewFragment.makeCopyBookSubjectArgs(
                            PdfPreviewFragment.createPdfStrDataId(practiceBookData),
                            PDF_FROM_COPY_BOOK_CHINESE
                        )
                    )

                    // Order matters: position 0 is the copy tab and position 1 the practice tab,
                    // which the tab listener below relies on for its statistics events.
                    tabList.add(copyTabInfo)
                    tabList.add(practiceTabInfo)
                }
            }
            //英文
            PDF_FROM_COPY_BOOK_ENGLISH -> {
                // Same flow as the Chinese branch; only the tab string resources and the source
                // code passed to the fragment differ.
                val extraDataId = intent.getStringExtra(EXTRA_DATA_ID) ?: " "
                val data = PdfPreviewFragment.mPdfExtraDataMap.remove(extraDataId)
                if (data != null) {
                    val originalBody = GsonInstance.gson.fromJson(data, CopyBookRequestData::class.java)
                    val copyOptions = originalBody.options?.copy(type = COPY_BOOK_TYPE_COPY)
                    val practiceOptions = originalBody.options?.copy(type = COPY_BOOK_TYPE_PRACTICE)
                    val copyBody = originalBody.copy(options = copyOptions)
                    val practiceBody = originalBody.copy(options = practiceOptions)

                    val copyTabText = getString(R.string.copy_book_pdf_tab_en_left)
                    val copyBookData = GsonInstance.gson.toJson(copyBody)
                    val copyTabInfo = CopyBookTabInfo(
                        clazz = PdfPreviewFragment::class.java,
                        text = copyTabText,
                        args = PdfPreviewFragment.makeCopyBookSubjectArgs(
                            PdfPreviewFragment.createPdfStrDataId(copyBookData),
                            PDF_FROM_COPY_BOOK_ENGLISH
                        )
                    )

                    val practiceTabText = getString(R.string.copy_book_pdf_tab_en_right)
                    val practiceBookData = GsonInstance.gson.toJson(practiceBody)
                    val practiceTabInfo = CopyBookTabInfo(
                        clazz = PdfPreviewFragment::class.java,
                        text = practiceTabText,
                        args = PdfPreviewFragment.makeCopyBookSubjectArgs(
                            PdfPreviewFragment.createPdfStrDataId(practiceBookData),
                            PDF_FROM_COPY_BOOK_ENGLISH
                        )
                    )

                    tabList.add(copyTabInfo)
                    tabList.add(practiceTabInfo)
                }
            }
            PDF_FROM_COPY_BOOK_BAR, PDF_FROM_COPY_BOOK_MATTS -> {
                val extraDataId = intent.getStringExtra(EXTRA_DATA_ID) ?: " "
                val data = PdfPreviewFragment.mPdfExtraDataMap.remove(extraDataId)
                if (data != null) {
                    // Bar and matts payloads are parsed as CopyBookPdfData, not as a request body,
                    // and yield one tab.
                    val pdfData = GsonInstance.gson.fromJson(data, CopyBookPdfData::class.java)

                    // fromType always equals from here, since only these two codes reach this
                    // branch.
                    val fromType = if (from == PDF_FROM_COPY_BOOK_BAR) {
                        PDF_FROM_COPY_BOOK_BAR
                    } else {
                        PDF_FROM_COPY_BOOK_MATTS
                    }
                    val tabText = pdfData.title
                    val pdfTabInfo = CopyBookTabInfo(
                        clazz = PdfPreviewFragment::class.java,
                        text = tabText,
                        args = PdfPreviewFragment.makeArgs(
                            pdfData.url ?: " ",
                            pdfData.title ?: " ",
                            null,
                            pdfData.pdfName ?: " ",
                            fromType
                        )
                    )

                    tabList.add(pdfTabInfo)
                }
            }
            else -> {}
        }

        mAdapter = CopyBookAdapter(this, tabList)
        binding.viewPager.adapter = mAdapter
        // With a limit of 1 the page next to the current one is also created, so in the two-tab
        // case both fragments exist together.
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        // One tab shows its text as the screen title, two tabs show the TabLayout, and any other
        // count makes neither visible here.
        when (tabList.size) {
            1 -> {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = tabList[0].text
            }
            2 -> {
                binding.tlTabLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Only the Chinese and English sources log events, with position 0 reported as copy and 1
        // as practice; bar and matts tabs log nothing.
        binding.tlTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (from) {
                    PDF_FROM_COPY_BOOK_CHINESE -> {
                        if (tab?.position == 0) {
                            AppContext.doActionStatistics(null, "copybook_pdf_page_zh_copy_click")
                        } else if(tab?.position == 1){
                            AppContext.doActionStatistics(null, "copybook_pdf_page_zh_practice_click")
                        }
                    }
                    PDF_FROM_COPY_BOOK_ENGLISH -> {
                        if (tab?.position == 0) {
                            AppContext.doActionStatistics(null, "copybook_pdf_page_en_copy_click")
                        } else if(tab?.position == 1){
                            AppContext.doActionStatistics(null, "copybook_pdf_page_en_practice_click")
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // attach has to come after the adapter is set, since TabLayoutMediator throws when the
        // ViewPager2 has no adapter; each tab gets a custom view showing the text from tabList at
        // the same position.
        TabLayoutMediator(binding.tlTabLayout, binding.viewPager) { tab, position ->
            val customViewBinding =
                LayoutCopyBookPdfCustomTabBinding.inflate(LayoutInflater.from(this))
            customViewBinding.tvText.text = tabList[position].text
            tab.customView = customViewBinding.root
        }.attach()
    }

    /**
     * Nothing is observed; all the screen's data comes from the Intent and the shared map.
     */
    override fun initObserver() {
    }

}
