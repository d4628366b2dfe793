/*
 * Opens the goods detail screen with a Goods object built in the test, passed through the static
 * starter and the intent it records on the application. One test fills every field and checks the
 * name, the description, the discounted price, and the original price shown struck through with a
 * suffix. The other leaves goodsNumber unset and expects the activity to finish.
 */
package com.youdao.wisdom

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.youdao.wisdom.services.bean.GoodsListResult
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Exchange goods for points (job 14): the goods page the mall opens shows name, text and price. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoodsDetailActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(goods: GoodsListResult.Goods): GoodsDetailActivity {
        val app = MineTestEnv.start()
        GoodsDetailActivity.goGoodsDetailActivity(app, goods)
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun discountedGoodsShowStruckOriginalPrice() {
        val screen = open(GoodsListResult.Goods().apply {
            // With price 100 and priceOff 80, tv_points shows "80" and tv_original_points shows
            // "100" with the points suffix appended, so priceOff is the price shown and price is
            // the crossed-out one.
            goodsNumber = "g1"; goodsName = "Pen"; goodsInfo = "A pen"; price = "100"; priceOff = "80"
        })
        // The toolbar has a tv_title of its own (the page title), so the page's views are looked up in its content.
        val page = screen.mContentBinding.root
        assertEquals(screen.getString(R.string.goods_detail), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Pen", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("A pen", page.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        assertEquals("80", page.findViewById<TextView>(R.id.tv_points).text.toString())
        val original = page.findViewById<TextView>(R.id.tv_original_points)
        assertEquals(View.VISIBLE, original.visibility)
        assertEquals("100积分", original.text.toString())
        // STRIKE_THRU_TEXT_FLAG is a bit in the TextView's paint flags, so a non-zero AND means
        // the original price is drawn struck through.
        assertTrue(original.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
    }

    @Test
    fun goodsWithoutNumberCloseThePage() {
        val screen = open(GoodsListResult.Goods().apply { goodsName = "Pen"; price = "1"; priceOff = "1" })
        assertTrue(screen.isFinishing)
    }
}
