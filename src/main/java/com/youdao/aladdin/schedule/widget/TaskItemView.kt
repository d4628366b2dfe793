/*
 * Renders one task row whose look follows the state of the bound TaskInfo, and reports taps and
 * typed text to a listener. The constructor inflates the row layout into this view and wires the
 * click and editor-action handlers once. Assigning taskInfo, through the property or setTaskInfo,
 * re-runs showView, which picks the background and text colour and which of the content label, add
 * icon, new-task input and edit box are visible. The new-task handler writes the typed text into
 * the bound TaskInfo before notifying OnViewClickListener, while the edit handler notifies with
 * old and new text first and writes afterwards.
 */
package com.youdao.aladdin.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.bean.TaskInfo
import com.youdao.hardware.common.utils.hideSoftKeyboard
import com.youdao.hardware.common.utils.showSoftKeyboard

class TaskItemView : RelativeLayout {

    /**
     * The JVM names stop the property's accessors from clashing with the explicit getTaskInfo and
     * setTaskInfo below. The setter redraws the row on every assignment; a null value matches no
     * branch in showView, so nothing changes.
     */
    @get:JvmName("taskInfoValue") @set:JvmName("taskInfoValue")
    var taskInfo: TaskInfo? = null
        set(value) { field = value; showView() }
    private var root: RelativeLayout? = null
    private var ivAdd: ImageView? = null
    private var tvContent: TextView? = null
    private var rlEdit: RelativeLayout? = null
    private var etInput: EditText? = null
    private var ivDelete: ImageView? = null
    private var etEditInput: EditText? = null

    /**
     * Optional; each callback is skipped while this is null, and handlers read it when the event
     * fires, so it may be set after construction.
     */
    private var onViewClickListener: OnViewClickListener? = null

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        this.onViewClickListener = onViewClickListener
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // With attachToRoot true, inflate returns this view itself, so root is the TaskItemView
        // and its background and click listener cover the whole row.
        root =
            LayoutInflater.from(context).inflate(R.layout.ala_item_task_view, this, true) as RelativeLayout
        ivAdd = findViewById(R.id.ala_iv_task_add)
        tvContent = findViewById(R.id.ala_tv_task_content)
        rlEdit = findViewById(R.id.ala_rl_task_edit)
        etInput = findViewById(R.id.ala_et_task_input)
        ivDelete = findViewById(R.id.ala_iv_edit_delete)
        etEditInput = findViewById(R.id.ala_et_edit_input)

        // The handlers read taskInfo when the event fires, so they report whichever item is bound
        // at that moment, not the one present at setup.
        root?.setOnClickListener {
            onViewClickListener?.onViewClickListener(taskInfo)
        }
        ivDelete?.setOnClickListener {
            onViewClickListener?.onViewDeleteClickListener(taskInfo)
        }
        // On Done, the typed text becomes the task content before onEditTextInputDone fires, so
        // the listener receives the already updated TaskInfo.
        etInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                taskInfo?.content = etInput?.text.toString()
                onViewClickListener?.onEditTextInputDone(taskInfo)
            }
            // Returning true consumes every editor action, Done or not, so the keyboard's default
            // handling never runs for this field.
            true
        }
        // The listener is called before content is overwritten so it gets both texts: with content
        // "Read" and typed "Read ch.2", it receives ("Read", "Read ch.2", type), then content
        // becomes "Read ch.2".
        etEditInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onViewClickListener?.onEditModifyListener(
                    taskInfo?.content,
                    etEditInput?.text.toString(),
                    taskInfo?.type
                )
                // Swapping this with the listener call above would pass the new text as both the
                // old and the new content.
                taskInfo?.content = etEditInput?.text.toString()
                etEditInput.hideSoftKeyboard(context)
            }
            true
        }
    }

    fun setTaskInfo(taskInfo: TaskInfo?) {
        this.taskInfo = taskInfo
        showView()
    }

    fun getTaskInfo(): TaskInfo? {
        return taskInfo
    }

    /**
     * Clears leftover text from the new-task input before redrawing, so a reused row starts empty;
     * showView refills the edit box itself.
     */
    fun refreshView() {
        etInput?.setText("")
        showView()
    }

    fun showSoftKeyboard() {
        etInput?.showSoftKeyboard(context)
    }

    /**
     * Each branch refills the edit box with the current content, so it opens prefilled whenever
     * the row switches to EDIT.
     */
    fun showView() {
        when (taskInfo?.state) {
            Type.DEFAULT -> {
                root?.background = context.getDrawable(R.drawable.ala_bg_task_default)

                ivAdd?.visibility = View.GONE
                tvContent?.visibility = View.VISIBLE
                tvContent?.text = taskInfo?.content
                tvContent?.setTextColor(context.getColor(R.color.color_neutral_g50))
                rlEdit?.visibility = View.GONE
                etInput?.visibility = View.GONE
                etEditInput?.setText(taskInfo?.content)
            }
            Type.DEFAULT_SELECT -> {
                root?.background = context.getDrawable(R.drawable.ala_bg_task_select)

                ivAdd?.visibility = View.GONE
                tvContent?.visibility = View.VISIBLE
                tvContent?.text = taskInfo?.content
                tvContent?.setTextColor(context.getColor(R.color.color_aladdin_theme_50))
                rlEdit?.visibility = View.GONE
                etInput?.visibility = View.GONE
                etEditInput?.setText(taskInfo?.content)
            }
            Type.DEFAULT_UN_EDIT -> {
                root?.background = context.getDrawable(R.drawable.ala_bg_task_unedit)

                ivAdd?.visibility = View.GONE
                tvContent?.visibility = View.VISIBLE
                tvContent?.text = taskInfo?.content
                tvContent?.setTextColor(context.getColor(R.color.color_neutral_g40))
                rlEdit?.visibility = View.GONE
                etInput?.visibility = View.GONE
                etEditInput?.setText(taskInfo?.content)
            }
            Type.ADD -> {
                root?.background = context.getDrawable(R.drawable.ala_bg_task_default)

                // The add icon copies this row's own visibility rather than a fixed constant.
                ivAdd?.visibility = visibility
                tvContent?.visibility = View.VISIBLE
                tvContent?.text = taskInfo?.content
                tvContent?.setTextColor(context.getColor(R.color.color_neutral_g50))
                rlEdit?.visibility = View.GONE
                etInput?.visibility = View.GONE
                etEditInput?.setText(taskInfo?.content)
            }
            // The content label is hidden and its text is not refreshed here; only the new-task
            // input shows.
            Type.INPUT -> {
                root?.background = context.getDrawable(R.drawable.ala_bg_task_operate)

                ivAdd?.visibility = View.GONE
                tvContent?.visibility = View.GONE
                rlEdit?.visibility = View.GONE
                etInput?.visibility = View.VISIBLE

                etEditInput?.setText(taskInfo?.content)
            }
            // Only the edit container shows; the content label and new-task input are hidden.
            Type.EDIT -> {
                root?.background = context.getDrawable(R.drawable.ala_bg_task_default)

                ivAdd?.visibility = View.GONE
                tvContent?.visibility = View.GONE
                rlEdit?.visibility = View.VISIBLE
                etInput?.visibility = View.GONE
                etEditInput?.setText(taskInfo?.content)
            }
            else -> {}
        }
    }

    /**
     * States showView switches on: the three DEFAULT states differ only in background and text
     * colour, and ADD also sets the add icon's visibility.
     */
    enum class Type {
        DEFAULT,
        DEFAULT_SELECT,
        DEFAULT_UN_EDIT,
        ADD,
        INPUT,
        EDIT,
    }

    interface OnViewClickListener {
        fun onViewClickListener(taskInfo: TaskInfo?)
        fun onEditTextInputDone(taskInfo: TaskInfo?)
        fun onViewDeleteClickListener(taskInfo: TaskInfo?)
        /**
         * type comes straight from taskInfo.type and is null when no task is bound.
         */
        fun onEditModifyListener(
            olderContent: String?,
            newContent: String?,
            type: Int?
        )
    }
}
