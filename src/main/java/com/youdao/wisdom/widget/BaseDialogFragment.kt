/*
 * Base for dialog fragments built from a view binding. Subclasses supply bind, which onCreateView
 * uses to fill binding; onViewCreated then calls initView and initObserver in that order. onStart
 * stretches the dialog window to the display size and applies the gravity and cancel settings from
 * overridable getters.
 */
package com.youdao.wisdom.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.youdao.wisdom.R

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    protected lateinit var binding: T
    private val TAG = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A getStyle result of -1 skips the style change.
        if (getStyle() != -1) setStyle(STYLE_NO_TITLE, getStyle())
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = bind(inflater, container)
        return binding.root
    }

    protected open fun getStyle() = R.style.SimpleDialog

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    protected open fun initView() {}

    protected abstract fun initObserver()

    fun show(fragmentManager: FragmentManager) {
        // Skips a second show while this instance is already displayed.
        if (isAdded && dialog != null && dialog!!.isShowing) {
            return
        }
        // The fragment tag is the subclass's simple name.
        show(fragmentManager, TAG)
    }

    protected abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        val metrics = resources.displayMetrics
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels
        params.gravity = getGravity()
        window.attributes = params
        // Back-press cancel and outside-touch cancel both follow the same getter.
        dialog?.setCancelable(getIsCanceledOnTouchOutside())
        dialog?.setCanceledOnTouchOutside(getIsCanceledOnTouchOutside())
    }

    protected open fun getGravity() = Gravity.CENTER

    /**
     * 点击屏幕外部是否消失弹框
     */
    protected open fun getIsCanceledOnTouchOutside() = true

}
