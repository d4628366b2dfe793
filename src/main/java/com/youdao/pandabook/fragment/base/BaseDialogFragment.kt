/*
 * Base for full-screen dialog fragments built on a view binding. onCreateView calls the subclass's
 * bind and stores the result in binding. onViewCreated then runs initView and initObserver, in
 * that order. onStart sizes the window to the display and applies the overridable gravity and
 * cancel flag. onDestroy clears binding.
 */
package com.youdao.pandabook.fragment.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.youdao.pandabook.R

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    private val TAG = this::class.java.simpleName
    protected var binding: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass can return -1 from getStyle to skip setStyle and keep the default dialog
        // style.
        if (getStyle() != -1) {
            setStyle(STYLE_NO_TITLE, getStyle())
        }
    }

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T?

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If bind returns null, binding becomes null and no view is returned.
        return bind(inflater, container).also { binding = it }?.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    protected open fun initView() {
    }

    protected abstract fun initObserver()

    fun show(fragmentManager: FragmentManager) {
        // The dialog is shown unless it is both added and showing, so a second add under the same
        // tag is avoided.
        if (!isAdded || dialog?.isShowing != true) {
            this.show(fragmentManager, TAG)
        }
    }

    override fun onStart() {
        super.onStart()
        //1.得到当前的Window
        val dialogWindow: Window = dialog!!.window!!
        val lp = dialogWindow.attributes
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // Width and height are set to the full display pixel size.
        lp.width = width
        lp.height = height
        lp.gravity = getGravity()
        dialogWindow.attributes = lp
        // The same flag controls both cancelling with back and cancelling by touching outside.
        dialog?.setCancelable(getIsCanceledOnTouchOutside())
        dialog?.setCanceledOnTouchOutside(getIsCanceledOnTouchOutside())
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    @StyleRes
    protected open fun getStyle(): Int {
        return R.style.SimpleDialog
    }

    protected open fun getGravity(): Int {
        return Gravity.CENTER
    }

    protected open fun getIsCanceledOnTouchOutside(): Boolean {
        return true
    }
}
