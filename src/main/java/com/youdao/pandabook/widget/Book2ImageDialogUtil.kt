/*
 * Builds the dialogs used in the book photo flow. Two factories return bottom-styled SimpleDialogs
 * that show tags in a single-choice TagFlowLayout. They preselect the tag equal to the current
 * key, enable the submit button only while a tag is selected, and report the selection through
 * OnTagChosenListener before dismissing. The remaining factories fill a CommonDialog2 with fixed
 * string resources and attach the caller's button listener. No method here shows its dialog; each
 * only returns it, so the caller must show it.
 */
package com.youdao.pandabook.widget

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.pandabook.R
import com.youdao.pandabook.model.adapter.PandaBook2ImageTagAdapter
import com.youdao.wisdombase.view.SimpleDialog
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 书籍拍照对话框工具类
 */
object Book2ImageDialogUtil {

    /**
     * Callback shared by the two tag dialogs; it receives the adapter's selectedData at the moment
     * submit is clicked, and that value may be null.
     */
    interface OnTagChosenListener {
        fun onTagChosen(currChooseTag: String?)
    }

    //国内外版本tag对话框
    fun getEnglishPublisherTagDialog(
        activity: AppCompatActivity,
        tagList: List<String>,
        currentChoseTagKey: String?,
        tagChosenListener: OnTagChosenListener? = null
    ): SimpleDialog {
        return SimpleDialog.Builder(activity)
            .setContentView(R.layout.panda_dialog_layout_english_version)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {
                    // All tag setup sits inside the null-checked apply, so if the layout has no
                    // flowLayout view, no adapter, preselection or submit listener is set up at
                    // all.
                    val flowLayout = simpleDialog.getView<TagFlowLayout>(R.id.flowLayout)
                    flowLayout?.apply {
                        // Allows at most one tag to be selected at a time.
                        setMaxSelectCount(1)
                        val bookVersionTagAdapter = PandaBook2ImageTagAdapter(tagList)
                        // The submit button's look and enabled state change only inside this
                        // callback: fully opaque and clickable while a tag is selected, half
                        // transparent and disabled once the selection is cleared. Before the first
                        // callback, the button keeps the state set in the layout.
                        bookVersionTagAdapter.onSelectChangeListener = object : PandaBook2ImageTagAdapter.OnSelectChangeListener{
                            override fun onSelectChange() {
                                if (bookVersionTagAdapter.selectedData != null){
                                    simpleDialog.getView<AppCompatTextView>(R.id.tvSubmit)?.apply {
                                        alpha = 1f
                                        isEnabled = true
                                    }
                                } else {
                                    simpleDialog.getView<AppCompatTextView>(R.id.tvSubmit)?.apply {
                                        alpha = 0.5f
                                        isEnabled = false
                                    }
                                }
                            }
                        }
                        // Finds the position of the current key: with tags [a, b, c] and key b the
                        // index is 1, so that tag is preselected. A null or unknown key gives -1,
                        // and the dialog opens with nothing selected.
                        val index = tagList.indexOfFirst {
                            it == currentChoseTagKey
                        }
                        adapter = bookVersionTagAdapter
                        if (index != -1){
                            bookVersionTagAdapter.setSelectedList(intArrayOf(index))
                        }
                        // Submitting passes the current selection to the optional listener and
                        // then dismisses; with no listener the click only closes the dialog.
                        simpleDialog.getView<AppCompatTextView>(R.id.tvSubmit)?.setOnClickListener {
                            tagChosenListener?.onTagChosen(bookVersionTagAdapter.selectedData)
                            simpleDialog.dismiss()
                        }
                        // An empty list shows the empty-state panel and sets its tip text. The
                        // flow layout still gets the empty adapter.
                        if (tagList.isEmpty()){
                            simpleDialog.getView<ConstraintLayout>(R.id.clEmpty)?.also {
                                it.visibility = View.VISIBLE
                                it.findViewById<AppCompatTextView>(R.id.tvEmptyTip)?.apply {
                                    text =  context.getString(R.string.panda_book_2_image_has_not_version)
                                }
                            }
                        }
                    }
                }

                // The close icon and the placeholder view share one listener, so tapping either
                // dismisses without calling the tag listener.
                override fun initListeners(simpleDialog: SimpleDialog) {
                    val closeListener = View.OnClickListener { simpleDialog.dismiss() }
                    simpleDialog.getView<AppCompatImageView>(R.id.ivClose).setOnClickListener(closeListener)
                    simpleDialog.getView<View>(R.id.vPlaceHolder).setOnClickListener(closeListener)
                }

                // Nothing to load here; the tags and current key come in through the factory
                // arguments.
                override fun initData(simpleDialog: SimpleDialog) {
                }

            })
            .style(R.style.BottomSimpleDialog)
            .windowWidth(Int.MAX_VALUE)
            .windowHeight(Int.MAX_VALUE)
            .cancelable(true)
            .cancelOnTouchout(true)
            .build()
    }

    //年级tag对话框
    fun getGradeTagDialog(
        activity: AppCompatActivity,
        tagList: List<String>,
        currentChoseTagKey: String?,
        tagChosenListener: OnTagChosenListener? = null
    ): SimpleDialog {
        // Same flow as the publisher dialog, using the grade layout, but there is no empty-state
        // handling when tagList is empty.
        return SimpleDialog.Builder(activity)
            .setContentView(R.layout.panda_dialog_layout_grade)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {
                    val flowLayout = simpleDialog.getView<TagFlowLayout>(R.id.flowLayout)
                    flowLayout?.apply {
                        setMaxSelectCount(1)
                        val tagAdapter = PandaBook2ImageTagAdapter(tagList)
                        tagAdapter.onSelectChangeListener = object : PandaBook2ImageTagAdapter.OnSelectChangeListener{
                            override fun onSelectChange() {
                                if (tagAdapter.selectedData != null){
                                    simpleDialog.getView<AppCompatTextView>(R.id.tvSubmit)?.apply {
                                        alpha = 1f
                                        isEnabled = true
                                    }
                                } else {
                                    simpleDialog.getView<AppCompatTextView>(R.id.tvSubmit)?.apply {
                                        alpha = 0.5f
                                        isEnabled = false
                                    }
                                }
                            }
                        }
                        // As in the publisher dialog, a key not found in tagList (index -1) leaves
                        // every tag unselected.
                        val index = tagList.indexOfFirst {
                            it == currentChoseTagKey
                        }
                        adapter = tagAdapter
                        if (index != -1){
                            tagAdapter.setSelectedList(intArrayOf(index))
                        }
                        // Reports the selection, possibly null, to the optional listener before
                        // dismissing.
                        simpleDialog.getView<AppCompatTextView>(R.id.tvSubmit)?.setOnClickListener {
                            tagChosenListener?.onTagChosen(tagAdapter.selectedData)
                            simpleDialog.dismiss()
                        }
                    }
                }

                // Both the close icon and the placeholder area dismiss the dialog without
                // reporting a tag.
                override fun initListeners(simpleDialog: SimpleDialog) {
                    val closeListener = View.OnClickListener { simpleDialog.dismiss() }
                    simpleDialog.getView<AppCompatImageView>(R.id.ivClose).setOnClickListener(closeListener)
                    simpleDialog.getView<View>(R.id.vPlaceHolder).setOnClickListener(closeListener)
                }

                override fun initData(simpleDialog: SimpleDialog) {
                }

            })
            .style(R.style.BottomSimpleDialog)
            .windowWidth(Int.MAX_VALUE)
            .windowHeight(Int.MAX_VALUE)
            .cancelable(true)
            .cancelOnTouchout(true)
            .build()
    }

    /**
     * Grade tip prompt: passes null as the third text and gives only the ok text. Clicks go to the
     * caller's listener.
     */
    fun getGradeTipDialog(activity: AppCompatActivity, listener: CommonDialog2.OnButtonClickListener): CommonDialog2 {
        val dialog = CommonDialog2(activity)
        dialog.setContent(activity.getString(R.string.panda_grade_tip_title),
            activity.getString(R.string.panda_grade_tip_summary),
            null,
            activity.getString(R.string.panda_grade_tip_ok))
        dialog.setOnButtonClickListener(listener)
        return dialog
    }

    /**
     * Term tip prompt, built the same way as the grade tip, with null as the third text.
     */
    fun getTermTipDialog(activity: AppCompatActivity, listener: CommonDialog2.OnButtonClickListener): CommonDialog2 {
        val dialog = CommonDialog2(activity)
        dialog.setContent(activity.getString(R.string.panda_term_tip_title),
            activity.getString(R.string.panda_term_tip_summary),
            null,
            activity.getString(R.string.panda_term_tip_ok))
        dialog.setOnButtonClickListener(listener)
        return dialog
    }

    //书房删除提示
    fun getRemoveTipDialog(context: Context, listener: CommonDialog2.OnButtonClickListener): CommonDialog2 {
        // Takes any Context rather than an activity, and sets both a cancel and an ok text.
        val dialog = CommonDialog2(context)
        dialog.setContent(context.getString(R.string.panda_book_info_remove_title),
            context.getString(R.string.panda_book_info_remove_sub_title),
            context.getString(R.string.panda_book_info_remove_cancel),
            context.getString(R.string.panda_book_info_remove_ok))
        dialog.setOnButtonClickListener(listener)
        return dialog
    }

    //书房删除正在上传课本提示
    fun getUploadRemoveTipDialog(context: Context, listener: CommonDialog2.OnButtonClickListener): CommonDialog2 {
        // Uses the same title and button texts as the remove prompt; only the subtitle resource
        // differs.
        val dialog = CommonDialog2(context)
        dialog.setContent(context.getString(R.string.panda_book_info_remove_title),
            context.getString(R.string.panda_book_info_remove_upload_sub_title),
            context.getString(R.string.panda_book_info_remove_cancel),
            context.getString(R.string.panda_book_info_remove_ok))
        dialog.setOnButtonClickListener(listener)
        return dialog
    }

    //重新拍照弹出对话框
    fun getReTakePicTipDialog(context: Context, listener: CommonDialog2.OnButtonClickListener): CommonDialog2 {
        // Retake-photo prompt with its own title, subtitle, cancel and ok texts; the caller's
        // listener decides what each button does.
        val dialog = CommonDialog2(context)
        dialog.setContent(context.getString(R.string.panda_book_info_retake_pic_title),
            context.getString(R.string.panda_book_info_retake_pic_sub_title),
            context.getString(R.string.panda_book_info_retake_pic_cancel),
            context.getString(R.string.panda_book_info_retake_pic_ok))
        dialog.setOnButtonClickListener(listener)
        return dialog
    }

}
