package com.youdao.wisdom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.youdao.wisdom.deeplink.DeepLinkWisdom

/**
 * A trampoline without a screen: a link in its intent goes through DeepLinkWisdom; anything else
 * (a notification tap, an IM chat target) opens MainActivity with the intent's extras.
 */
class RouterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        route(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        route(intent)
        finish()
    }

    private fun route(intent: Intent?) {
        if (intent?.data != null && DeepLinkWisdom.dispatch(this, intent)) {
            return
        }
        val main = MainActivity.getMainIntent(this)
        intent?.extras?.let { main.putExtras(it) }
        startActivity(main)
    }
}
