/*
 * Displays one text chat message inside the base holder's container, inflating the text layout
 * once at construction. Each bind of a message chooses the owner or friend text view by direction
 * and shows a resend icon only for failed outgoing messages. Long presses on either text view are
 * passed to the shared action listener together with that view's location.
 */
package com.youdao.aladdin.im.adapter.viewholder

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.hardware.common.utils.getViewLocation

class MsgViewHolderText(itemView: View) : MsgViewHolderBase(itemView) {

    private lateinit var container: FrameLayout

    private lateinit var tvContentOwner: EditText

    private lateinit var tvContentFriend: EditText

    private lateinit var ivFailed: ImageView

    init {
        initView()
    }
    fun initView(){
        container = itemView.findViewById(R.id.container)
        // Inflating into the container attaches the layout there, so the lookups below search
        // inside it.
        View.inflate(itemView.context,R.layout.ala_item_chat_text,container)
        tvContentOwner = container.findViewById(R.id.tv_content_owner)
        tvContentFriend = container.findViewById(R.id.tv_content_friend)
        ivFailed = container.findViewById(R.id.iv_failed)
    }
    override fun setIMMessage(message: IMMessage) {
        super.setIMMessage(message)
        if(message.direct == MsgDirectionEnum.Out){
            tvContentOwner.setText(message.content)
            tvContentFriend.visibility = View.GONE
            tvContentOwner.visibility = View.VISIBLE
            ivFailed.visibility = View.GONE
            if(message.status == MsgStatusEnum.fail){
                ivFailed.visibility = View.VISIBLE
            }else{
                ivFailed.visibility = View.GONE
            }
            // The listener is set again on each bind so that a reused holder resends the message
            // it now shows.
            ivFailed.setOnClickListener { onResendMsg(message) }
        }else{
            tvContentFriend.setText(message.content)
            tvContentFriend.visibility = View.VISIBLE
            tvContentOwner.visibility = View.GONE
            // Incoming messages never show the failure icon.
            ivFailed.visibility = View.GONE
        }
        // Returning false leaves the long press unconsumed, so the view's own long-press handling
        // can still run.
        tvContentOwner.setOnLongClickListener {
            onMessageActionListener?.onLongClick(message,tvContentOwner.getViewLocation(),false)
            false
        }
        tvContentFriend.setOnLongClickListener {
            onMessageActionListener?.onLongClick(message,tvContentFriend.getViewLocation(),false)
            false
        }
    }
}
