/*
 * Hosts a subclass's view binding inside a shared container layout that has a title, a close
 * button and a placeholder area, and shows it as a dialog anchored to the bottom by default.
 * onCreateView inflates the container and asks bind for the content. onViewCreated wires the
 * shared controls before the subclass's initView and initObserver run, and onStart sizes the
 * window to the whole screen. Subclasses tune the behaviour by overriding the style, the gravity
 * and the outside-touch flag.
 */
package com.youdao.wisdom.base.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.LayoutBaseBottomDialogFragmentBinding

abstract class BaseBottomDialogFragment<T : ViewBinding> : DialogFragment() {

    private val TAG = this::class.java.simpleName

    private var containerBinding: LayoutBaseBottomDialogFragmentBinding? = null

    protected var contentBinding: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning -1 from getStyle keeps the style that DialogFragment uses by default.
        if (getStyle() != -1) setStyle(
            STYLE_NO_TITLE,
            getStyle(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        containerBinding = LayoutBaseBottomDialogFragmentBinding.inflate(
            inflater,
            container,
            false,
        )
        contentBinding = bind(inflater, containerBinding?.flContentContainer)
        // bind may attach its root to the container itself; only a root without a parent is added
        // here, since adding a view that already has a parent throws.
        if (contentBinding?.root?.parent == null) {
            containerBinding?.flContentContainer?.addView(contentBinding?.root)
        }
        return containerBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        innerInitView()
        initView()
        initObserver()
    }

    fun show(fragmentManager: FragmentManager) {
        // Skips a second show while this instance is added and its dialog is visible, so repeated
        // calls do not add the fragment twice.
        if (isAdded && dialog != null && dialog?.isShowing == true) return
        show(fragmentManager, TAG)
    }

    private fun innerInitView() {
        if (getIsCanceledOnTouchOutside()) {
            containerBinding?.vPlaceHolder?.setOnClickListener {
                dismiss()
            }
        }
        containerBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
        containerBinding?.tvTitle?.text = title
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to the full screen size and gravity decides where the container
        // sits; the non-null assertions require that a dialog and its window exist by onStart.
        val params = dialog!!.window!!.attributes
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        params.width = screenWidth
        params.height = screenHeight
        params.gravity = gravity
        dialog!!.window!!.attributes = params
        // One flag controls both cancelling by the back button and cancelling by an outside touch.
        dialog?.setCancelable(getIsCanceledOnTouchOutside())
        dialog?.setCanceledOnTouchOutside(getIsCanceledOnTouchOutside())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bindings are dropped here so the fragment no longer holds views after it is
        // destroyed.
        contentBinding = null
        containerBinding = null
    }

    protected open fun getIsCanceledOnTouchOutside() = true

    protected open val gravity = Gravity.BOTTOM

    protected open fun getStyle() = R.style.SimpleDialog

    protected abstract val title: String

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T

    protected open fun initView() {}

    protected abstract fun initObserver()
}
