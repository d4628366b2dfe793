/*
 * Checks that FRDataBuilder splits one sentence into words and symbols, each carrying a server
 * index, and that the FRData it builds keeps those indexes and its source after a round trip
 * through a Parcel.
 */
package com.youdao.fr.ui.split_sentence

import android.app.Application
import android.os.Parcel
import com.youdao.fr.ui.model.FRData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FRDataBuilderTest {

    @Test
    fun sentenceIsSplitIntoScoredWordsAndSurvivesAParcel() {
        val data = FRDataBuilder.buildSentenceFRData("1", null, "test", "http://dict.youdao.com/dictvoice?audio=hi", "Hi, you!", 0, false)

        val sentence = data.frSentences.single()
        assertEquals(listOf("Hi", ", ", "you", "!"), sentence.splitWordList.map { it.word })
        // words carry the index the scoring result uses; the symbols between them carry none
        assertEquals(listOf(0, -1, 1, -1), sentence.splitWordList.map { it.serverIndex })
        // Only words enter validWordIndexMap, keyed by their server indexes 0 and 1; the symbols
        // at -1 are left out.
        assertEquals(setOf(0, 1), sentence.validWordIndexMap.keys)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(data, 0)
        // The read position goes back to the start; otherwise reading would begin after the
        // written data.
        parcel.setDataPosition(0)
        // FRData's class loader lets the Parcel create the class, and !! fails the test if the
        // read returns null.
        val copy = parcel.readParcelable<FRData>(FRData::class.java.classLoader)!!
        // Hands the parcel back to the pool once the copy has been read.
        parcel.recycle()
        assertEquals(data.frSentences.single().splitWordList.map { it.serverIndex },
            copy.frSentences.single().splitWordList.map { it.serverIndex })
        assertEquals(data.source, copy.source)
    }
}
