/*
 * Shows a two-column grid of subjects for one child and device, and opens the notebook screen for
 * the tapped subject. initView reads the extras put by start, has the presenter build its adapter
 * before attaching it, shows the loading view, then wires the listeners. The list is fetched in
 * onResume, so it reloads each time the screen returns to the front. The presenter reports back
 * through showToast and through loadingFinish, which hides the loading view.
 */
package com.youdao.aladdin.notebook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.youdao.aladdin.notebook.Injection
import com.youdao.aladdin.notebook.adapter.SubjectAdapter
import com.youdao.aladdin.notebook.databinding.AlaActivityNotebookSubjectBinding
import com.youdao.aladdin.notebook.model.bean.SubjectBean
import com.youdao.aladdin.notebook.presenter.NotebookSubjectPresenter
import com.youdao.aladdin.notebook.view.NotebookSubjectView
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import kotlin.jvm.JvmStatic

class NotebookSubjectActivity : MvpActivity<AlaActivityNotebookSubjectBinding,NotebookSubjectPresenter>(), NotebookSubjectView {
    private lateinit var childId: String
    private lateinit var deviceSn: String
    private lateinit var url: String
    override fun initView() {
        super.initView()
        // The !! makes a missing extra throw at startup, so this screen must be opened through
        // start, which puts all three.
        childId = intent.getStringExtra(CHILD_ID_KEY)!!
        deviceSn = intent.getStringExtra(DEVICE_SN_KEY)!!
        url = intent.getStringExtra(URL_KEY)!!
        // initAdapter must run before the adapter is read on the next line and before initListener
        // registers the click listener on it.
        mvpPresenter.initAdapter()
        binding.recyclerView.adapter = mvpPresenter.adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this,2)
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
        initListener()
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The safe call skips registration if the presenter has no adapter, and then taps do
        // nothing.
        mvpPresenter.adapter?.setOnItemClickListener(object : SubjectAdapter.OnItemClickListener {
            override fun onItemClick(subjectBean: SubjectBean) {
                // A subject with a null or blank webUrl only gets a toast. Otherwise the subject
                // fields are passed on with this screen's own childId, url and deviceSn, not the
                // webUrl.
                if (subjectBean.webUrl.isNullOrBlank()) {
                    ToastUtils.show(this@NotebookSubjectActivity,"跳转地址错误，请稍后再试")
                    return
                }
                NotebookActivity.start(
                    this@NotebookSubjectActivity,
                    subjectBean.subject,
                    subjectBean.subjectName,
                    childId,
                    url,
                    deviceSn
                )
            }

        })
    }
    override fun onResume() {
        super.onResume()
        // Because the fetch runs here rather than in initView, the list refreshes after returning,
        // for example from NotebookActivity.
        mvpPresenter.getSubjectList(childId)
    }
    override fun createPresenter(): NotebookSubjectPresenter {
        return NotebookSubjectPresenter(this, Injection.provideNotebookSubjectRepository(),this)
    }


    override fun bind(): AlaActivityNotebookSubjectBinding {
        return AlaActivityNotebookSubjectBinding.inflate(layoutInflater)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this,msg)
    }
    override fun loadingFinish() {
        binding.loadingView.visibility = View.GONE
    }
    companion object {
        private const val CHILD_ID_KEY = "childId"
        private const val DEVICE_SN_KEY = "deviceSn"
        private const val URL_KEY = "url"
        @JvmStatic
        fun start(context: Context, childId: String, deviceSn: String, url: String) {
            val intent = Intent(context, NotebookSubjectActivity::class.java)
            // A non-Activity context has no task to launch into, so Android requires NEW_TASK
            // there. From an Activity, the screen joins the caller's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY,childId)
            intent.putExtra(DEVICE_SN_KEY,deviceSn)
            intent.putExtra(URL_KEY,url)
            context.startActivity(intent)
        }
    }

}
