/*
 * Draws a pop-up action bar with copy, delete, transfer and hide icons for one chat message and
 * places it next to that message on screen. The view inflates its layout into itself at
 * construction and wires each icon to the OnHandleActionListener. initData must run before any
 * icon tap, because the click handlers read the lateinit message. initData picks the visible icons
 * from the message type, then positions the rl_handler bar above the message, below it, or at the
 * bottom of the visible area, and shows one matching arrow image.
 */
package com.youdao.aladdin.im.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.hardware.common.utils.dp2px

class MessageHandleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var onHandleActionListener: OnHandleActionListener? = null

    /**
     * Set by initData; reading it from a click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: IMMessage

    init {
        initView()
    }

    fun setOnHandleActionListener(onHandleActionListener: OnHandleActionListener) {
        this.onHandleActionListener = onHandleActionListener
    }

    private fun initView() {
        // With attachToRoot true, inflate returns this view itself, so the background listener
        // covers the whole overlay; taps on the icons go to their own listeners instead.
        LayoutInflater.from(context).inflate(R.layout.ala_view_message_handle_view, this, true)
            .setOnClickListener { onHandleActionListener?.onBackgroundClick() }

        findViewById<ImageView>(R.id.iv_copy).setOnClickListener{
                onHandleActionListener?.onHandleClick(HandleType.COPY, message)
        }
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            onHandleActionListener?.onHandleClick(HandleType.DELETE, message)
        }
        findViewById<ImageView>(R.id.iv_transfer).setOnClickListener {
            onHandleActionListener?.onHandleClick(HandleType.TRANSFER, message)
        }
        findViewById<ImageView>(R.id.iv_hide).setOnClickListener {
            onHandleActionListener?.onHandleClick(HandleType.HIDE, message)
        }
    }

    /**
     * Reads location as left, top, right and bottom of the message, in the same frame as
     * getWindowVisibleDisplayFrame.
     */
    fun initData(location: IntArray, message: IMMessage, isAudioText: Boolean) {
        this.message = message

        // Icon sets by type: text gets copy and delete, image or video gets only delete, audio
        // gets transfer and delete, or only hide when isAudioText is true. Any other type leaves
        // the icons as they were.
        if (message.msgType == MsgTypeEnum.text) {
            findViewById<ImageView>(R.id.iv_copy).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_transfer).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_hide).visibility = View.GONE
        } else if (message.msgType == MsgTypeEnum.image || message.msgType == MsgTypeEnum.video) {
            findViewById<ImageView>(R.id.iv_copy).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_transfer).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_hide).visibility = View.GONE
        } else if (message.msgType == MsgTypeEnum.audio && !isAudioText) {
            findViewById<ImageView>(R.id.iv_copy).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_transfer).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_hide).visibility = View.GONE
        } else if (message.msgType == MsgTypeEnum.audio && isAudioText) {
            findViewById<ImageView>(R.id.iv_copy).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_transfer).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_hide).visibility = View.VISIBLE
        }

        // Horizontal centre of the message; for example, left 100 and right 500 give 300.
        val messageX = (location[0] + location[2]) / 2
        val rect = Rect()
        (context as AppCompatActivity).window.decorView.getWindowVisibleDisplayFrame(rect)

        val full = rect.bottom

        val top = location[1]
        val bottom = full - location[3]

        val params =
            findViewById<RelativeLayout>(R.id.rl_handler).layoutParams as LayoutParams
        // 92dp is the room the bar needs. If neither side has it, the bar sits at full minus 92dp,
        // at the bottom of the visible area, with a top arrow.
        if (top < 92.dp2px() && bottom < 92.dp2px()) {
            params.topMargin = full - 92.dp2px()
            // Screen width is split into fifths using integer division. At 1080 px the left zone
            // ends at 432 and the centre zone at 648, so a messageX of 300 is left-aligned.
            if (messageX >= 0 && messageX <= ScreenUtils.getScreenWidth() / 5 * 2) {
                findViewById<ImageView>(R.id.iv_top_left).visibility = View.VISIBLE
                params.addRule(ALIGN_PARENT_LEFT)
                // Starts the bar 38dp left of the message centre. At density 3, 38dp is 114 px, so
                // a messageX of 300 gives a left margin of 186.
                params.leftMargin = messageX - 38.dp2px()
            } else if (messageX > ScreenUtils.getScreenWidth() / 5 * 2 && messageX <= ScreenUtils.getScreenWidth() / 5 * 3) {
                findViewById<ImageView>(R.id.iv_top_center).visibility = View.VISIBLE
                params.addRule(CENTER_HORIZONTAL)
            } else {
                findViewById<ImageView>(R.id.iv_top_right).visibility = View.VISIBLE
                params.addRule(ALIGN_PARENT_RIGHT)
                // Mirrors the left case, measured from the right edge: width 1080, messageX 900
                // and 114 px give a right margin of 66.
                params.rightMargin = ScreenUtils.getScreenWidth() - messageX - 38.dp2px()
            }
        } else {
            // When there is more space above than below, the bar goes above the message with its
            // top 92dp over the message top, and a bottom arrow image is shown.
            if (top > bottom) {
                params.addRule(ALIGN_PARENT_TOP)
                if (messageX >= 0 && messageX <= ScreenUtils.getScreenWidth() / 5 * 2) {
                    findViewById<ImageView>(R.id.iv_bottom_left).visibility = View.VISIBLE
                    params.addRule(ALIGN_PARENT_LEFT)
                    params.topMargin = top - 92.dp2px()
                    params.leftMargin = messageX - 38.dp2px()
                } else if (messageX > ScreenUtils.getScreenWidth() / 5 * 2 && messageX <= ScreenUtils.getScreenWidth() / 5 * 3) {
                    findViewById<ImageView>(R.id.iv_bottom_center).visibility = View.VISIBLE
                    params.addRule(CENTER_HORIZONTAL)
                    params.topMargin = top - 92.dp2px()
                } else {
                    findViewById<ImageView>(R.id.iv_bottom_right).visibility = View.VISIBLE
                    params.addRule(ALIGN_PARENT_RIGHT)
                    params.rightMargin = ScreenUtils.getScreenWidth() - messageX - 38.dp2px()
                    params.topMargin = top - 92.dp2px()
                }
            } else {
                // Otherwise the bar starts at the message's bottom edge, location[3], with a top
                // arrow image.
                if (messageX >= 0 && messageX <= ScreenUtils.getScreenWidth() / 5 * 2) {
                    findViewById<ImageView>(R.id.iv_top_left).visibility = View.VISIBLE
                    params.addRule(ALIGN_PARENT_LEFT)
                    params.leftMargin = messageX - 38.dp2px()
                    params.topMargin = location[3]
                } else if (messageX > ScreenUtils.getScreenWidth() / 5 * 2 && messageX <= ScreenUtils.getScreenWidth() / 5 * 3) {
                    findViewById<ImageView>(R.id.iv_top_center).visibility = View.VISIBLE
                    params.addRule(CENTER_HORIZONTAL)
                    params.topMargin = location[3]
                } else {
                    findViewById<ImageView>(R.id.iv_top_right).visibility = View.VISIBLE
                    params.addRule(ALIGN_PARENT_RIGHT)
                    params.rightMargin = ScreenUtils.getScreenWidth() - messageX - 38.dp2px()
                    params.topMargin = location[3]
                }
            }
        }

        // Reassigning the params makes the view request a new layout with the new margins and
        // rules.
        findViewById<RelativeLayout>(R.id.rl_handler).layoutParams = params
    }

    enum class HandleType {
        COPY, DELETE, HIDE, TRANSFER
    }

    interface OnHandleActionListener {
        fun onBackgroundClick()
        fun onHandleClick(handleType: HandleType, message: IMMessage)
    }
}
