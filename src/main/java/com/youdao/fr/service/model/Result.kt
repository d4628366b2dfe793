/*
 * Holds a pronunciation assessment as an Android Parcelable: matched text, four float scores,
 * per-word scores, a final flag, a status and the recorded voice file. writeToParcel lays the
 * fields out in a fixed order and nests each Word through Word's own writeToParcel. Creator reads
 * them back in that same order, so a change to one side must be mirrored on the other.
 */
package com.youdao.fr.service.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.util.ArrayList

data class Result(val refText: String, //匹配的文本
                  val fluency: Float,//流利度
                  val integrity: Float, //完整度
                  val overall: Float, //综合得分
                  val pronunciation: Float, //发音
                  val words: List<Word>?, val isFinal: Boolean, val status: String, var sourceVoiceFile: File?): Parcelable{

    /**
     * Leaves out sourceVoiceFile.
     */
    override fun toString(): String {
        return "Result(refText='$refText', fluency=$fluency, integrity=$integrity, overall=$overall, pronunciation=$pronunciation, words=$words, isFinal=$isFinal, status='$status')"
    }
    /**
     * False when words is null or empty; the scores are not inspected.
     */
    fun check(): Boolean {
      return !(words == null || words.isEmpty())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refText)
        parcel.writeFloat(fluency)
        parcel.writeFloat(integrity)
        parcel.writeFloat(overall)
        parcel.writeFloat(pronunciation)
        // A flag of 1 followed by the count and each Word, or a lone 0 for null words, lets
        // Creator tell null apart from an empty list. For example, two words are written as 1, 2,
        // word, word.
        if (words != null) {
            parcel.writeInt(1)
            parcel.writeInt(words.size)
            for (word in words) {
                word.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isFinal) 1 else 0)
        parcel.writeString(status)
        // Written as Serializable, so a null file round-trips as null.
        parcel.writeSerializable(sourceVoiceFile)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = Creator()
    }

    class Creator : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            val refText = parcel.readString();
            val fluency = parcel.readFloat()
            val integrity = parcel.readFloat()
            val overall = parcel.readFloat()
            val pronunciation = parcel.readFloat()
            var words:ArrayList<Word>? = null
            if (parcel.readInt() != 0) {
                var len = parcel.readInt()
                var requestParamMap = ArrayList<Word>(len)
                while (len != 0) {
                    requestParamMap.add(Word.CREATOR.createFromParcel(parcel))
                    len--
                }
                words = requestParamMap
            }
            // The final three values are read in argument order after the words block. A null
            // refText or status in the parcel throws.
            return Result(refText!!,fluency, integrity, overall, pronunciation,words,
                    parcel.readInt() !=0, parcel.readString()!!,
                    parcel.readSerializable() as File?)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
