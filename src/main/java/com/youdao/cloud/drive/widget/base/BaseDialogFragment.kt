/*
 * Gives dialogs a shared lifecycle: onCreate applies a style, onCreateView stores the subclass's
 * binding, onViewCreated runs initView then initObserver, and onStart sizes and positions the
 * window. Subclasses change style, gravity, animation and cancelability by overriding the
 * protected getters.
 */
package com.youdao.cloud.drive.widget.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.youdao.cloud.drive.R

/**
 * 基Dialog的类
 *
 */
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    private val TAG = javaClass.simpleName
    protected var binding: T? = null

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取主题风格
        if (getStyle() != -1) {
        // A getStyle() result of -1 skips setStyle and keeps DialogFragment's default style.
        setStyle(STYLE_NO_TITLE, getStyle())
    }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored before the root is returned, so initView and initObserver can read
        // it.
        return bind(inflater, container).also { binding = it }?.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    /**
     * 初始化View
     */
    protected open fun initView() {}

    /**
     * 初始化观察者
     */
    protected abstract fun initObserver()

    /**
     * 显示`Dialog`
     */
    fun show(fragmentManager: FragmentManager) {
        // Showing is skipped only when the fragment is added and its dialog is visible; otherwise
        // it shows with the class's simple name as tag.
        if (isAdded) {
            dialog?.run {
                if (isShowing) return
            }
        }
        show(fragmentManager, TAG)
    }

    override fun onStart() {
        super.onStart()
        // This throws if no dialog or window exists yet.
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        // The window fills the display's pixel width and height.
        params.width = width
        params.height = height
        params.gravity = getGravity()
        params.windowAnimations = getAnimation()
        window.attributes = params
        // One getter controls both back-key cancelling and outside-touch cancelling.
        dialog.setCancelable(getIsCanceledOnTouchOutside())
        dialog.setCanceledOnTouchOutside(getIsCanceledOnTouchOutside())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared in onDestroy, not onDestroyView.
        binding = null
    }

    @StyleRes
    protected open fun getStyle() = R.style.CloudDrive_Theme_Light_NoTitle_Dialog

    /**
     * 获取位置
     */
    protected open fun getGravity() = Gravity.CENTER

    /**
     * 是否可取消（返回键及点击外部）
     */
    protected open fun getIsCanceledOnTouchOutside() = true

    /**
     * 设置`Dialog`的动画样式
     */
    @StyleRes
    protected open fun getAnimation() = R.style.CloudDrive_Animation_Alpha
}
