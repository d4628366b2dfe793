package com.youdao.aladdin.im.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.youdao.aladdin.im.utils.MediaPlayerManager

/**
 * Moves the call audio to a wired headset when one is plugged in (the speaker is turned off).
 */
class HeadsetPlugReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_HEADSET_PLUG && intent.getIntExtra("state", 0) == 1) {
            MediaPlayerManager.setSpeakerPhoneOn(context, false)
        }
    }
}
