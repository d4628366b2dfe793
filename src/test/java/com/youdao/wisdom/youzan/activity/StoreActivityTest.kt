package com.youdao.wisdom.youzan.activity

import android.app.Application
import android.os.Looper
import android.view.View
import com.youdao.oralloginsdk.entity.User
import com.youdao.wisdom.LocalApi
import com.youdao.wisdom.R
import com.youdao.wisdom.youzan.activity.ui.StoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Youzan mini-store (job 12): the store screen opens on its shop page and closes from its button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun storeOpensItsShopAndClosesFromItsButton() {
        val app = RuntimeEnvironment.getApplication()
        // The login module is set up at the app's start; nobody is signed in here.
        User.init(app)
        val intent = StoreActivity.createIntent(app, "https://shop.example/p/1")
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val store = activity.supportFragmentManager.findFragmentById(R.id.container) as StoreFragment
        assertEquals(app.getString(R.string.youzan_hint), ShadowToast.getTextOfLatestToast())
        // Without a shop login nothing is loaded yet; the reload button loads the shop's page.
        store.binding.noNetworkView.btReload.performClick()
        assertEquals("https://shop.example/p/1", store.binding.storeView.url)
        assertEquals(View.INVISIBLE, store.binding.noNetworkView.root.visibility)

        store.binding.imFinish.performClick()
        assertTrue(activity.isFinishing)
    }
}
