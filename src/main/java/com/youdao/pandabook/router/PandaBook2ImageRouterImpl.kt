/*
 * Plugs into the module router: asking it to open the book-to-image page launches
 * Book2ImageConfigActivity, and its init step does nothing.
 */
package com.youdao.pandabook.router

import android.content.Context
import com.youdao.luna.router.provider.ModulePandaBook2ImageRouter
import com.youdao.pandabook.activity.Book2ImageConfigActivity

class PandaBook2ImageRouterImpl : ModulePandaBook2ImageRouter {
    override fun openBook2ImagePage(context: Context) {
        Book2ImageConfigActivity.start(context)
    }

    override fun init(context: Context?) {
    }
}
