/*
 * Builds sentence follow-read data that carries a voice config with VOICE_SPEED_FAST,
 * VOICE_PLAY_MODEL_THREE and VOICE_MODEL_AME, puts it in a Bundle and writes that Bundle through a
 * Parcel and back. Reading the three values from the returned FRData shows the config survives
 * being parceled inside it.
 */
package com.youdao.dict.module.bridge.pronounce

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.youdao.fr.ui.model.FRData
import com.youdao.fr.ui.split_sentence.FRDataBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IndividuationConfigTest {

    @Test
    fun thePlayerSettingsCrossIntoTheFollowReadScreen() {
        val config = IndividuationConfig(IndividuationConfig.VOICE_SPEED_FAST,
            IndividuationConfig.VOICE_PLAY_MODEL_THREE, IndividuationConfig.VOICE_MODEL_AME)
        val frData = FRDataBuilder.buildSentenceFRData("1", config, "test",
            "http://dict.youdao.com/dictvoice?audio=hi", "Hi, you!", 0, false)
        // The follow-read screen's intent extras are written to a parcel on the way to the screen.
        val extras = Bundle().apply { putParcelable("fr_data_key", frData) }
        val parcel = Parcel.obtain()
        parcel.writeBundle(extras)
        // Rewinds the parcel so readBundle starts from the first written byte and not from the
        // end.
        parcel.setDataPosition(0)
        // FRData's class loader lets the bundle build the FRData and its nested config when it
        // reads them back.
        val arrived = parcel.readBundle(FRData::class.java.classLoader)!!.getParcelable<FRData>("fr_data_key")!!
        // The parcel is recycled only after getParcelable has built the object.
        parcel.recycle()

        val settings = arrived.individuationConfig!!
        assertEquals(IndividuationConfig.VOICE_SPEED_FAST, settings.voiceSpeed)
        assertEquals(IndividuationConfig.VOICE_PLAY_MODEL_THREE, settings.voicePlayModel)
        assertEquals(IndividuationConfig.VOICE_MODEL_AME, settings.voiceModel)
    }
}
