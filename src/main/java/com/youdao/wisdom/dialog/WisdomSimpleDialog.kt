/*
 * Shows a two-button confirm dialog whose title and subtitle come from string resource ids. The
 * ids arrive through the constructor, which stores them in arguments for onCreate to restore, or
 * through the chained setters. onCreate also applies the no-title style, and onViewCreated then
 * fills the texts and wires the buttons. Each button dismisses the dialog before calling its
 * OnBtClickListener method, and cancel and dismiss events are forwarded to
 * OnCancelOrDismissListener.
 */
package com.youdao.wisdom.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.DialogWisdomSimpleBinding

class WisdomSimpleDialog() : DialogFragment() {
    companion object {
        const val TITLE_RES_ID = "title_res_id"
        const val SUB_TITLE_RES_ID = "sub_title_res_id"
    }

    lateinit var binding: DialogWisdomSimpleBinding

    private var titleResId: Int? = null
    private var subTitleResId: Int? = null
    private var onBtClickListener: OnBtClickListener? = null
    private var onCancelOrDismissListener: OnCancelOrDismissListener? = null
    /**
     * The ids are written to arguments, not just the fields, so onCreate can read them back when
     * the fragment is rebuilt from its arguments.
     */
    constructor(titleResId: Int, subTitleResId: Int) : this() {
        val bundle = Bundle()
        bundle.putInt(TITLE_RES_ID, titleResId)
        bundle.putInt(SUB_TITLE_RES_ID, subTitleResId)
        arguments = bundle
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, and 0 is not a valid resource id. So 0 counts as
            // unset and leaves the field as it was, including a value given by a setter.
            it.getInt(TITLE_RES_ID).let { it1 ->
                if (it1 == 0) return@let else titleResId = it1
            }
            it.getInt(SUB_TITLE_RES_ID).let { it1 ->
                if (it1 == 0) return@let else subTitleResId = it1
            }
        }

        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.SimpleDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWisdomSimpleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initViews needs binding, and onCreateView has assigned it before this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initData()
        initListener()
    }

    private fun initListener() {
        binding.tvLeft.setOnClickListener {
            this.dismiss()
            onBtClickListener?.onLeftBtClick()
        }
        binding.tvRight.setOnClickListener {
            this.dismiss()
            onBtClickListener?.onRightBtClick()
        }
    }

    private fun initViews() {
        // A null id leaves the layout's own text in place.
        this.titleResId?.let { binding.tvTitle.text = getString(it) }
        this.subTitleResId?.let { binding.tvSubTitle.text = getString(it) }
        binding.tvLeft.text = getString(R.string.cancel)
        binding.tvRight.text = getString(R.string.commit)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelOrDismissListener?.onDismissListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelOrDismissListener?.onCancelListener()
    }

    private fun initData() {

    }

    /**
     * Takes effect only if called before onViewCreated, because initViews reads the field once. A
     * non-zero id in the arguments overrides it if this is called before onCreate.
     */
    fun setTitleResId(titleResId: Int): WisdomSimpleDialog {
        this.titleResId = titleResId
        return this
    }

    fun setSubTitleResId(subTitleResId: Int): WisdomSimpleDialog {
        this.subTitleResId = subTitleResId
        return this
    }
    /**
     * Both methods have empty defaults, so an implementer overrides only the button it needs.
     */
    interface OnBtClickListener {
        fun onLeftBtClick() {}
        fun onRightBtClick() {}
    }
    interface OnCancelOrDismissListener {
        fun onCancelListener() {}
        fun onDismissListener() {}
    }

    fun setOnBtClickListener(listener: OnBtClickListener): WisdomSimpleDialog {
        this.onBtClickListener = listener
        return this
    }

    fun setOnCancelOrDismissListener(listener: OnCancelOrDismissListener): WisdomSimpleDialog {
        this.onCancelOrDismissListener  = listener
        return this
    }
}
