/*
 * Shows a title-only DialogFragment over the call-state-switch binding layout. Its title string
 * resource comes from the fragment arguments or from setTitleResId. The title id is read in
 * onCreate and applied to binding.tvTitle in onViewCreated, after onCreateView has filled the
 * binding. Cancel and dismiss events from the framework go to an optional listener after the base
 * handling runs.
 */
package com.youdao.aladdin.im.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.databinding.AlaDialogPandaCallstateSwitchBinding

class LoadingDialog() : DialogFragment() {

    private var titleResId: Int? = null

    lateinit var binding: AlaDialogPandaCallstateSwitchBinding

    private var onCancelOrDismissListener: OnCancelOrDismissListener? = null

    /**
     * Puts the id in the arguments rather than only in a field, because the framework restores
     * arguments when it recreates the fragment through the no-argument constructor.
     */
    constructor(titleResId: Int) : this() {
        val bundle = Bundle()
        bundle.putInt(TITLE_RES_ID, titleResId)
        this.arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getInt returns 0 for a missing key, and 0 is treated as meaning no title.
            val titleResId = getInt(TITLE_RES_ID)
            if (titleResId == 0) return
            this@LoadingDialog.titleResId = titleResId
        }

        setStyle(STYLE_NO_TITLE, R.style.SimpleDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AlaDialogPandaCallstateSwitchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initData()
        initListener()
    }

    private fun initViews() {
        // Runs from onViewCreated, so binding has already been assigned by onCreateView.
        titleResId?.let { binding.tvTitle.text = getString(it) }
    }

    private fun initData() {

    }

    private fun initListener() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelOrDismissListener?.onDismissListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelOrDismissListener?.onCancelListener()
    }

    fun setTitleResId(titleResId: Int): LoadingDialog {
        this.titleResId = titleResId
        return this
    }

    fun setOnCancelOrDismissListener(listener: OnCancelOrDismissListener): LoadingDialog {
        this.onCancelOrDismissListener = listener
        return this
    }

    companion object {

        const val TITLE_RES_ID = "title_res_id"

    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the event it needs.
     */
    interface OnCancelOrDismissListener {

        fun onCancelListener() {}
        fun onDismissListener() {}
    }

}
