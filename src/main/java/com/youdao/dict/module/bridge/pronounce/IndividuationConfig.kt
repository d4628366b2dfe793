/*
 * Carries pronunciation preferences (speed, how many times to play, British or American voice) as
 * three ints that Android can pass between components through a Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order, because the Parcel stores only the raw
 * ints. The IntDef annotations are source-only, so lint checks the arguments but nothing rejects
 * other values at runtime.
 */
package com.youdao.dict.module.bridge.pronounce

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class IndividuationConfig(
    @VoiceSpeed val voiceSpeed: Int,
    @VoicePlayModel val voicePlayModel: Int,
    @VoiceModel val voiceModel: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(voiceSpeed)
        parcel.writeInt(voicePlayModel)
        parcel.writeInt(voiceModel)
    }

    class Creator: Parcelable.Creator<IndividuationConfig> {
        override fun createFromParcel(`in`: Parcel): IndividuationConfig {
            // Arguments are evaluated left to right, so the three reads land in speed, play model
            // and voice model, the order writeToParcel wrote them.
            return IndividuationConfig(`in`.readInt(), `in`.readInt(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<IndividuationConfig?> {
            return arrayOfNulls(size)
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(VOICE_SPEED_SLOW, VOICE_SPEED_NORMAL, VOICE_SPEED_FAST)
    annotation class VoiceSpeed

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(VOICE_PLAY_MODEL_NEVER, VOICE_PLAY_MODEL_ONE, VOICE_PLAY_MODEL_THREE)
    annotation class VoicePlayModel

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(VOICE_MODEL_ENG, VOICE_MODEL_AME)
    annotation class VoiceModel

    companion object {
        /**
         * 语速：慢
         */
        const val VOICE_SPEED_SLOW = 1

        /**
         * 语速：常规
         */
        const val VOICE_SPEED_NORMAL = 2

        /**
         * 语速：快
         */
        const val VOICE_SPEED_FAST = 3

        /**
         * 播放方式：从不
         */
        const val VOICE_PLAY_MODEL_NEVER = Int.MAX_VALUE

        /**
         * 播放方式：当前一次
         */
        const val VOICE_PLAY_MODEL_ONE = 1

        /**
         * 播放方式：当前三次
         */
        const val VOICE_PLAY_MODEL_THREE = 3

        /**
         * 发音模式：英式
         */
        const val VOICE_MODEL_ENG = 1

        /**
         * 发音模式：美式
         */
        const val VOICE_MODEL_AME = 2

        @JvmField val CREATOR: Parcelable.Creator<IndividuationConfig> = Creator()

    }
}
