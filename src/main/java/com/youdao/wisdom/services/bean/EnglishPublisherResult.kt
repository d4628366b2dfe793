/*
 * Holds a server reply that maps grade strings to lists of publisher entries, with Gson filling
 * each field by its serialized name. The outer result reports code and message through the
 * AccountServiceErrorResult overrides. The nested class picks one grade's list by comparing the
 * grade string with LogTag server names. A membership check then looks for a publisher in that
 * list by key.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdom.tag.LogTag

/**
 * The code property is named code_ because a public val named code would generate its own
 * getCode() and clash with the override. The private msg generates no getter, so it avoids that
 * clash.
 */
data class EnglishPublisherResult(
    @SerializedName("code")
    val code_: Int,
    @SerializedName("msg")
    private val msg: String,
    @SerializedName("data")
    val data: EnglishPublisher
):AccountServiceErrorResult() {
    override fun getCode(): Int {
        return code_
    }

    override fun getMsg(): String {
        return msg
    }

    data class EnglishPublisher(
        @SerializedName("learner_pupil_one")
        val learnerPupilOne:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_pupil_two")
        val learnerPupilTwo:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_pupil_three")
        val learnerPupilThree:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_pupil_four")
        val learnerPupilFour:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_pupil_five")
        val learnerPupilFive:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_pupil_six")
        val learnerPupilSix:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_junior_one_pupil_six")
        val learnerJuniorOnePupilSix:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_junior_one")
        val learnerJuniorOne:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_junior_two")
        val learnerJuniorTwo:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_junior_three")
        val learnerJuniorThree:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_senior_one")
        val learnerSeniorOne:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_senior_two")
        val learnerSeniorTwo:List<EnglishPublisherInfo>?=null,
        @SerializedName("learner_senior_three")
        val learnerSeniorThree:List<EnglishPublisherInfo>?=null

    )
    {
        /**
         * A null grade, or one matching no server name, falls to the else branch and returns null.
         * A grade whose JSON key was absent also yields null, since every list defaults to null.
         */
        fun getEnglishPublisherInfoList(grade:String?):List<EnglishPublisherInfo>? {
            return when(grade){
                LogTag.LEARNER_PUPIL_ONE.serverName()->learnerPupilOne
                LogTag.LEARNER_PUPIL_TWO.serverName()->learnerPupilTwo
                LogTag.LEARNER_PUPIL_THREE.serverName()->learnerPupilThree
                LogTag.LEARNER_PUPIL_FOUR.serverName()->learnerPupilFour
                LogTag.LEARNER_PUPIL_FIVE.serverName()->learnerPupilFive
                LogTag.LEARNER_PUPIL_SIX.serverName()->learnerPupilSix
                // Branches are tried in order, so if two LogTag server names were equal, the
                // earlier field would win.
                LogTag.LEARNER_JUNIOR_ONE_PUPIL_SIX.serverName()->learnerJuniorOnePupilSix
                LogTag.LEARNER_JUNIOR_ONE.serverName()->learnerJuniorOne
                LogTag.LEARNER_JUNIOR_TWO.serverName()->learnerJuniorTwo
                LogTag.LEARNER_JUNIOR_THREE.serverName()->learnerJuniorThree
                LogTag.LEARNER_SENIOR_ONE.serverName()->learnerSeniorOne
                LogTag.LEARNER_SENIOR_TWO.serverName()->learnerSeniorTwo
                LogTag.LEARNER_SENIOR_THREE.serverName()->learnerSeniorThree
                else -> null
            }
        }

        /**
         * Compares by key alone, not whole entries. For example, a list with keys a and b and a
         * publisherInfo with key b gives true. A missing list gives false. A null publisherInfo
         * matches any entry whose key is null.
         */
        fun hasPublisherInGrade(grade:String,publisherInfo: EnglishPublisherInfo?):Boolean{
            return getEnglishPublisherInfoList(grade)?.find {
                it.key==publisherInfo?.key
            }!=null
        }
    }


    /**
     * Data-class equality covers all three fields, while hasPublisherInGrade looks only at key.
     */
    data class EnglishPublisherInfo(
        val key:String?,
        val name:String?,
        val fullName:String?=null
    )
}
