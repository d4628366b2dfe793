/*
 * Lets the user edit one question's labels and save them. initView reads the child id, question id
 * and label names from the intent and hands the names to the presenter's getLabelList. refreshView
 * then rebuilds the label row, giving each LabelItemView a listener that forwards clicks, adds,
 * deletes and finished input to the presenter. Saving first submits a label that is still being
 * typed, then calls modifyQuestion. modifySuccess then shows a toast, posts a QuestionRefreshEvent
 * and closes the screen.
 */
package com.youdao.aladdin.notebook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.youdao.aladdin.notebook.Injection
import com.youdao.aladdin.notebook.databinding.AlaActivityNotebookEditBinding
import com.youdao.aladdin.notebook.event.QuestionRefreshEvent
import com.youdao.aladdin.notebook.model.bean.LabelBean
import com.youdao.aladdin.notebook.model.source.NotebookEditDataResource
import com.youdao.aladdin.notebook.presenter.NotebookEditPresenter
import com.youdao.aladdin.notebook.view.NotebookEditView
import com.youdao.aladdin.notebook.widget.LabelItemView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class NotebookEditActivity : MvpActivity<AlaActivityNotebookEditBinding, NotebookEditPresenter>(),
    NotebookEditView {
    private val TAG = "NotebookEditActivity"
    private lateinit var childId: String
    private lateinit var questionId: String
    private var labelList : ArrayList<String>? = null

    override fun initView() {
        super.initView()
        // Both ids are required: a missing extra throws here, while start always supplies them.
        childId = intent.getStringExtra(CHILD_ID_KEY)!!
        questionId = intent.getStringExtra(QUESTION_ID_KEY)!!
        // Label names may be absent; the possibly null list goes to the presenter unchanged.
        labelList = intent.getStringArrayListExtra(LABEL_LIST_KEY)
        YdLog.d(TAG, "$childId  $questionId $labelList")
        mvpPresenter.getLabelList(childId,labelList)
        mvpPresenter.childId = childId

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSave.setOnClickListener {
            // 最后一个标签若仍处于输入状态，保存前先提交
            if (binding.flLabel.childCount > 0){
                // Only the last child is checked, and every child is expected to be a
                // LabelItemView, since the cast throws otherwise. Only a label whose type is -2 is
                // submitted.
                val child = binding.flLabel.getChildAt(binding.flLabel.childCount - 1)
                (child as LabelItemView).let {
                    if (it.labelBean?.labelType == -2){
                        it.labelBean?.let { it1 -> mvpPresenter.addLabel(it1) }
                    }
                }
            }
            // Called after addLabel, so any pending label is handed over before the save request.
            mvpPresenter.modifyQuestion(childId, questionId)
        }
    }

    override fun createPresenter(): NotebookEditPresenter {
        return NotebookEditPresenter(this,Injection.provideNotebookEditRepository() as NotebookEditDataResource)
    }

    override fun bind(): AlaActivityNotebookEditBinding {
        return AlaActivityNotebookEditBinding.inflate(layoutInflater)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    override fun refreshView(labelList: MutableList<LabelBean>?) {
        // A null or empty list returns before clearing, so the labels already shown stay in place.
        if (labelList == null || labelList.isEmpty()){
            return
        }

        // Views are rebuilt from scratch on each call, one per LabelBean, in list order.
        binding.flLabel.removeAllViews()
        for(labelBean: LabelBean in labelList){
            val labelItemView = LabelItemView(this)
            labelItemView.setLabelInfo(labelBean)
            labelItemView.setOnEditListener(object : LabelItemView.OnEditListener {
                override fun onLabelClick(labelBean: LabelBean) {
                    mvpPresenter.refreshLabel(labelBean)
                }

                override fun onAddClick(labelBean: LabelBean) {
                    StatisticsHelper.doActionStatistics(null, "topic_details_tag_personalized_click")
                    mvpPresenter.refreshAdd(labelBean)
                }

                override fun onDeleteClick(labelBean: LabelBean) {
                    StatisticsHelper.doActionStatistics(null,"topic_details_tag_close_click")
                    mvpPresenter.deleteLabel(labelBean)
                    // Deleting posts a refresh event straight away, while other edits only do so
                    // after a successful save.
                    EventBus.getDefault().post(QuestionRefreshEvent(questionId))
                }

                override fun onInputFinish(labelBean: LabelBean) {
                    mvpPresenter.addLabel(labelBean)
                }

            })
            binding.flLabel.addView(labelItemView)
        }
    }

    override fun modifySuccess() {
        ToastUtils.show(this,"修改成功")
        EventBus.getDefault().post(QuestionRefreshEvent(questionId))
        finish()
    }

    companion object {
        private const val CHILD_ID_KEY = "childId"
        private const val QUESTION_ID_KEY = "questionId"
        private const val LABEL_LIST_KEY = "labelList"

        /**
         * Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK. The label names travel as a string
         * array list under LABEL_LIST_KEY.
         */
        @JvmStatic
        fun start(
            context: Context, childId: String, questionId: String, labelList: ArrayList<String>
        ){
            Intent(context, NotebookEditActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(CHILD_ID_KEY, childId)
                putExtra(QUESTION_ID_KEY, questionId)
                putStringArrayListExtra(LABEL_LIST_KEY, labelList)
                context.startActivity(this)
            }
        }
    }
}
