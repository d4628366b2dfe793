/*
 * Builds the session cookie string and keeps the parent or child app mode in MMKV under
 * "app_mode", saved as the user's yid, an underscore, then the mode.
 */
package com.youdao.wisdom.utils

import android.annotation.SuppressLint
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdombase.base.Preference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun getCookie(): String = String.format("DICT_SESS=%s;DICT_LOGIN=%s",AppContext.user().sessionCookie,AppContext.user().loginCookie)

fun setAppModeLocal(isParentMode:Boolean){
    Preference.defaultMMKV().encode("app_mode","${AppContext.user().yid}_${if(isParentMode) "parent" else "child"}")
}

@SuppressLint("CheckResult")
fun getAppModeFromServer(cb:((Boolean)->Unit)? = null){
    // Fetches the mode on an IO thread and calls cb on the main thread; on a nonzero code, missing
    // data or an error, cb gets the locally stored mode instead.
    ProviderFactory.getNetServiceProvider().get(AccountService::class.java).getAppMode()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if(it.code == 0 && it.data != null){
                val isParentModel = it.data == "parent"
                setAppModeLocal(isParentModel)
                //回调
                cb?.invoke(isParentModel)
            }else{
                cb?.invoke("parent" == getAppModeLocal())
            }
        },{

            cb?.invoke("parent" == getAppModeLocal())
        })
}

/**
 * 本地存储的是否为家长模式
 */
fun isAppParentModeLocal():Boolean{
    val value = getAppModeLocal() ?: return false
    return "parent" == value
}

fun getAppModeLocal():String?{
   val value = Preference.defaultMMKV().getString("app_mode",null) ?: return null
    // Only the current yid prefix is stripped, so a value saved for another user never equals
    // "parent".
    return value.replace("${AppContext.user().yid}_","")
}

fun removeAppMode(){
    Preference.defaultMMKV().remove("app_mode")
}
