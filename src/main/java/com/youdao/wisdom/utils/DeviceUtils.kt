/*
 * Holds the selected device and the device list in memory and keeps the selection saved for each
 * account. Assigning equipmentListData restores the saved selection, keeps the current one if it
 * is still in the list or otherwise picks the first entry, and then lets a pending
 * recent_login_hid override that choice. Assigning currDatum sets the selection directly. Both
 * setters persist changes through updateCurrDevicePreference and post DeviceListUpdateEvent, and
 * the list setter also mirrors the list into InnerRAMRepository.
 */
package com.youdao.wisdom.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.youdao.baseapp.AppContext
import com.youdao.log.YdLog
import com.youdao.wisdom.InnerRAMRepository
import com.youdao.wisdom.common.ReportWordCardUpdate
import com.youdao.wisdom.event.DeviceListUpdateEvent
import com.youdao.wisdom.services.bean.DeviceListResult.Datum
import com.youdao.wisdombase.base.DelayTaskDispatcher
import com.youdao.wisdombase.base.Preference
import org.greenrobot.eventbus.EventBus

object DeviceUtils {

    private val TAG: String = "DeviceUtils"

    /**
     * Cleared on the first list assignment, so ReportWordCardUpdate is dispatched once while this
     * object lives.
     */
    var isFirst = true

    private var mCurrDatum: Datum? = null

    /**
     * Each read stamps the current user's yid onto the stored datum before returning it.
     */
    var currDatum: Datum?
    get() {
        mCurrDatum?.appYid = AppContext.user().yid;
        return mCurrDatum
    }
    set(currDatum) {
        // Persists before replacing the field, because the old value must still be there to
        // compare against the new one.
        updateCurrDevicePreference(mCurrDatum, currDatum)
        this.mCurrDatum = currDatum

        // clear cache login
        val loginHid: String? =
            Preference.defaultMMKV().decodeString("recent_login_hid", null)
        val hid4Account: String? =
            Preference.defaultMMKV().decodeString("recent_login_hid_4_account", null)
        // Once a device is chosen explicitly, any pending login hid saved for this account is
        // dropped, so the next list update cannot override the choice.
        if (!TextUtils.isEmpty(loginHid) && AppContext.user().yid == hid4Account) {
            Preference.defaultMMKV().remove("recent_login_hid")
            Preference.defaultMMKV().remove("recent_login_hid_4_account")
        }

        EventBus.getDefault().post(DeviceListUpdateEvent())
    }


    /**
     * Starts as an empty list. Each assignment recomputes mCurrDatum, so assign it whenever a
     * fresh device list arrives.
     */
    var equipmentListData: List<Datum>? = ArrayList<Datum>()
        set(value) {
            field = value
            val tempCurrDatum = mCurrDatum
            var tempDatum: Datum? = null


            // The saved selection is used only when it was stored for the account that is logged
            // in now.
            var loginAccount = Preference.defaultMMKV().getString("user_curr_datum_yid", null)
            if (AppContext.user().isLogin && AppContext.user().yid == loginAccount) {
                var content = Preference.defaultMMKV().getString("user_curr_datum", null)
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // Parses the string that updateCurrDevicePreference stored from
                        // Datum.toString. If parsing throws, both saved keys are removed.
                        tempDatum = Gson().fromJson(content, Datum::class.java)
                        if (!value.isNullOrEmpty() && value.contains(tempDatum)) {
                            mCurrDatum = tempDatum
                        }
                    } catch (e: Throwable) {
                        Preference.defaultMMKV().remove("user_curr_datum")
                        Preference.defaultMMKV().remove("user_curr_datum_yid")
                    }
                }
            }

            if (!equipmentListData.isNullOrEmpty()) {
                if (equipmentListData!!.size > 0) {
                    // For example, with a list [A, B] and mCurrDatum equal to B, the index is 1
                    // and B is kept. A current device that is not in the list gives -1 and falls
                    // back to A, and a null or empty list clears the selection.
                    val indexSelect = equipmentListData!!.indexOfFirst { it == mCurrDatum }
                    YdLog.d(TAG, "index ${indexSelect}")
                    mCurrDatum = if (indexSelect > -1) {
                        equipmentListData!![indexSelect]
                    } else {
                        equipmentListData!![0]
                    }
                }
            } else {
                mCurrDatum = null
            }
            val loginHid: String? =
                Preference.defaultMMKV().decodeString("recent_login_hid", null)
            val hid4Account: String? =
                Preference.defaultMMKV().decodeString("recent_login_hid_4_account", null)
            // A hid recorded at a recent login for this account overrides both the saved device
            // and the first device. Its markers are removed only when a matching device is found,
            // so they wait for a list that contains that device.
            if (!TextUtils.isEmpty(loginHid) && AppContext.user().yid == hid4Account) {
                if (!value.isNullOrEmpty()) {
                    for (d in value) {
                        YdLog.d(TAG, "getHid ${d.hid},loginHid $loginHid")
                        if (d.hid == loginHid) {
                            mCurrDatum = d
                            Preference.defaultMMKV().remove("recent_login_hid")
                            Preference.defaultMMKV().remove("recent_login_hid_4_account")
                            break
                        }
                    }
                }
            }

            // Compares against the selection held before this assignment, so preferences are
            // rewritten only when the selection actually changed.
            updateCurrDevicePreference(tempCurrDatum, mCurrDatum)
            EventBus.getDefault().post(DeviceListUpdateEvent())
            InnerRAMRepository.putDeviceInfoList(equipmentListData)

            if (isFirst) {
                isFirst = false

                DelayTaskDispatcher.Builder()
                    .addTask(ReportWordCardUpdate)
                    .build()
                    .start()

            }
        }

    /**
     * Does nothing when the two values are equal, including when both are null. A null new value
     * removes the saved keys. Otherwise it stores the datum's string form together with the
     * current yid and updates InnerRAMRepository.
     */
    fun updateCurrDevicePreference(
        tempDatumSource: Datum?,
        tempDatumNew: Datum?
    ) {
        if (tempDatumSource != tempDatumNew) {
            YdLog.d(TAG, "updateCurrDevicePreference")
            if (tempDatumNew == null) {
                Preference.defaultMMKV().remove("user_curr_datum")
                Preference.defaultMMKV().remove("user_curr_datum_yid")
            } else {
                Preference.defaultMMKV().putString(
                    "user_curr_datum",
                    tempDatumNew.toString()
                )
                Preference.defaultMMKV().putString(
                    "user_curr_datum_yid",
                    AppContext.user().yid
                )
                InnerRAMRepository.putCurrDeviceInfo(tempDatumNew)
            }
        }
    }
}
