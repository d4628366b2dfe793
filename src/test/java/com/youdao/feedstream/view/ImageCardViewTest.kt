/*
 * One test sets up the base module and base app with a simple agent and stats, then builds an
 * image card in a plain activity. It gives the card a record with two images, measures and lays it
 * out so the grid creates its children, and taps the second image. Robolectric records the preview
 * launch on the activity's shadow, and the test checks that launch's class and extras.
 */
package com.youdao.feedstream.view

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.baseapp.SimpleAgent
import com.youdao.baseapp.SimpleStats
import com.youdao.feedstream.R
import com.youdao.feedstream.model.CommonData
import com.youdao.feedstream.model.EventInfo
import com.youdao.feedstream.model.ImageData
import com.youdao.feedstream.model.OriginRecord
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An image card of the home feed: several images go in the grid, and a tap previews that image among all of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageCardViewTest {

    @Test
    fun twoImagesFillTheGridAndATapPreviewsThatImage() {
        val app = RuntimeEnvironment.getApplication()
        // The base module and base app are set up before any card is built.
        BaseModuleApplication.init(app)
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder().agent(SimpleAgent()).stats(SimpleStats()).build()
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = ImageCardView(activity)
        val images = listOf(ImageData("https://img.example/a.png", 10, 10), ImageData("https://img.example/b.png", 10, 10))
        // Arguments are positional; the backslash stops Kotlin from reading $BLANK$ as a string
        // template, so the format keeps the literal placeholder.
        card.setData(
            OriginRecord(
                "y1", "HWPanda", "pen", "photo", "photos", EventInfo(listOf("2"), "拍了\$BLANK\$张"), "image", "e1", 0,
                1L, 2L, CommonData(images, null, null, null), null, null
            )
        )
        // The width is exact at 1080, and the height may grow up to 1920 so the card sizes itself.
        // The layout then uses the measured height.
        card.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
        card.layout(0, 0, 1080, card.measuredHeight)

        val grid = card.findViewById<RecyclerView>(R.id.rvMultiple)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, grid.adapter!!.itemCount)
        // Child index 1 is the second image, so the preview should open at position 1.
        grid.getChildAt(1).performClick()

        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PicturesPreviewActivity::class.java.name, preview.component!!.className)
        // The preview gets every image URL in the record's order, not just the tapped one.
        assertEquals(arrayListOf("https://img.example/a.png", "https://img.example/b.png"), preview.getStringArrayListExtra("urlList"))
        assertEquals(1, preview.getIntExtra("position", -1))
    }
}
