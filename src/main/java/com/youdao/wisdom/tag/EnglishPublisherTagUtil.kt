/*
 * Builds dialogs around tag choice without showing them: a publisher picker fragment preset with
 * the current tag key and grade, and two CommonDialogs whose texts come from the given activity's
 * string resources. Callers show each returned instance themselves and get clicks through the
 * listener they pass in; the picker's listener defaults to null.
 */
package com.youdao.wisdom.tag

import androidx.appcompat.app.AppCompatActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.widget.CommonDialog
import com.youdao.wisdom.widget.EnglishPublisherDialogFragment

object EnglishPublisherTagUtil {


    fun getEnglishPublisherTagDialog(
        grade: String,
        currentChoseTagKey: String?,
        tagChosenListener: EnglishPublisherDialogFragment.OnTagSelectListener? = null
    ): EnglishPublisherDialogFragment {
        val fragment = EnglishPublisherDialogFragment()
        // The tag key may be null, for when no publisher has been chosen yet.
        fragment.setDefaultChoseTagAndGrade(currentChoseTagKey, grade)
        fragment.setOnTagSelectListener(tagChosenListener)
        return fragment
    }

    fun getGradeTipDialog(
        activity: AppCompatActivity,
        listener: CommonDialog.OnButtonClickListener
    ): CommonDialog {
        val dialog = CommonDialog(activity)
        // Unlike the publisher tip below, this passes only one button text, with null in the slot
        // where that dialog puts its ok text.
        dialog.setContent(
            activity.getString(R.string.profile_user_grade_tip_title),
            activity.getString(R.string.profile_user_grade_tip_summary),
            null, activity.getString(R.string.profile_user_grade_tip_ok)
        )
        dialog.setOnButtonClickListener(listener)
        return dialog
    }

    fun getEnglishPublisherTipDialog(
        activity: AppCompatActivity,
        listener: CommonDialog.OnButtonClickListener
    ): CommonDialog {
        val dialog = CommonDialog(activity)
        dialog.setContent(
            activity.getString(R.string.profile_user_english_publisher_tip_title),
            activity.getString(R.string.profile_user_english_publisher_tip_summary),
            activity.getString(R.string.profile_user_english_publisher_tip_ok),
            activity.getString(R.string.profile_user_english_publisher_tip_cancel)
        )
        dialog.setOnButtonClickListener(listener)
        return dialog
    }
}
