/*
 * Binds the shared parts of a chat message row: the parent avatar on the right, the child avatar
 * on the left, the timestamp header and the read status. Both avatars are loaded once in init from
 * the account managers, and tapping either one opens that person's detail page through the router.
 * Per message, setIMMessage calls setType to pick the side and status. Callers must call
 * isShowTime separately with the whole list, because the time header depends on the previous
 * message. Resend requests go to an optional listener set from outside.
 */
package com.youdao.aladdin.im.adapter.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.luna.router.provider.ModuleAppRouter

import de.hdodenhof.circleimageview.CircleImageView

open class MsgViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    var tvTime: TextView = itemView.findViewById(R.id.tv_time)
    private val ivLeftAvatar: CircleImageView = itemView.findViewById(R.id.iv_avatar_left)
    private val ivRightAvatar: CircleImageView = itemView.findViewById(R.id.iv_avatar_right)
    var tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    var onMessageActionListener: OnMessageActionListener? = null

    init {
        initBaseView()
    }

    interface OnMessageActionListener {
        fun onLongClick(
            message: IMMessage,
            location: IntArray,
            isAudioText: Boolean
        )

        fun onResendMsg(message: IMMessage)
        fun onAudioClick(message: IMMessage)
    }

    /**
     * Has the same effect as assigning onMessageActionListener directly.
     */
    fun setOnMessageActionListener1(onMessageActionListener: OnMessageActionListener){
        this.onMessageActionListener =onMessageActionListener
    }
    private fun initBaseView() {
        try {
            // Any exception from starting the parent avatar load is ignored so that creating the
            // holder does not fail; load errors after that show the default drawable.
            Glide.with(itemView.context)
                .load(ParentInfoManager.getAvatar()).error(R.drawable.ala_message_avatar_default)
                .placeholder(R.drawable.ala_message_avatar_default).into(ivRightAvatar)
        } catch (ignored: Exception) {
        }
        ivLeftAvatar.setOnClickListener {
            ARouter.getInstance().navigation(
                ModuleAppRouter::class.java
            )
                .openChildDetailPage(
                    itemView.context,
                    ChildAccountManager.getChildId(),
                    ChildAccountManager.getNickname()
                )
        }
        // The child avatar is loaded only when the stored value is non-blank; otherwise the view
        // keeps what the layout gives it.
        if (!ChildAccountManager.getAvatar().isNullOrBlank()) {
            Glide.with(itemView.context)
                .load(ChildAccountManager.getAvatar()).error(R.drawable.ala_message_avatar_default)
                .placeholder(R.drawable.ala_message_avatar_default).into(ivLeftAvatar)
        }
        ivRightAvatar.setOnClickListener {
            ARouter.getInstance().navigation(
                ModuleAppRouter::class.java
            ).openParentDetailPage(itemView.context)
        }

    }

    //是否显示时间
    fun isShowTime(
        messages: List<IMMessage>,
        position: Int
    ) {
        // The first row always shows its time because there is no earlier message to compare with.
        if (position == 0) {
            setTime(messages[position].time)
        } else {
            val interval = messages[position].time - messages[position - 1].time
            // A gap of more than 300,000 ms (five minutes) shows the header. For example, 10:00
            // then 10:06 shows it, while 10:00 then 10:05 exactly hides it.
            if (interval > 1000 * 60 * 5) {
                setTime(messages[position].time)
            } else {
                tvTime.visibility = View.GONE
            }
        }
    }

    //设置时间
    fun setTime(time: Long) {
        tvTime.visibility = View.VISIBLE
        // The days are compared as yyyyMMdd strings, so a message from today shows only HH:mm.
        if (stamp2Date("yyyyMMdd", time) == stamp2Date(
                "yyyyMMdd",
                System.currentTimeMillis()
            )
        ) {
            tvTime.text = stamp2Date("HH:mm", time)
        } else if (stamp2Date("yyyyMMdd", time) == stamp2Date(
                "yyyyMMdd",
                System.currentTimeMillis() - 60 * 60 * 24 * 1000
            )
        ) {
            // This branch is reached when the message's day equals the day of now minus 86,400,000
            // ms; any older message gets the full date.
            tvTime.text = "昨天" + stamp2Date("HH:mm", time)
        } else {
            tvTime.text = stamp2Date("yyyy年MM月dd日 HH:mm", time)
        }
    }

    //设置消息类型
    fun setType(message: IMMessage) {
        // Outgoing messages sit on the right with a status label, and incoming ones sit on the
        // left with none.
        if (message.direct == MsgDirectionEnum.Out) {
            ivLeftAvatar.visibility = View.GONE
            ivRightAvatar.visibility = View.VISIBLE
            // Read takes priority over success, so a delivered message the other side has read
            // shows the read label.
            if (message.isRemoteRead || message.status == MsgStatusEnum.read) {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = "已读"
                tvStatus.setTextColor(itemView.context.getColor(R.color.color_neutral_g60))
            } else if (message.status == MsgStatusEnum.success) {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = "未读"
                val typedValue = TypedValue()
                // The unread colour comes from the current theme's attribute rather than a fixed
                // colour resource.
                itemView.context.theme.resolveAttribute(R.attr.theme_color, typedValue, true)
                tvStatus.setTextColor(typedValue.data)
            } else {
                tvStatus.visibility = View.GONE
            }
        } else {
            ivRightAvatar.visibility = View.GONE
            ivLeftAvatar.visibility = View.VISIBLE
            tvStatus.visibility = View.GONE
        }
    }

    /**
     * Overrides that skip this call leave avatar and status visibility as set by the row's
     * previous binding.
     */
    open fun setIMMessage(message: IMMessage) {
        setType(message)
    }

    fun onResendMsg(message: IMMessage) {
        // Does nothing when no listener has been set.
        onMessageActionListener?.onResendMsg(message)
    }


}
