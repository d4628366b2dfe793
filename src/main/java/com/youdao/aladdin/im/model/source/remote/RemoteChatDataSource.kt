/*
 * Looks up a user's accid and profile through ChatApi and unwraps each response's data field into
 * the bean the caller expects. A single shared instance is exposed through getInstance, backed by
 * a holder object.
 */
package com.youdao.aladdin.im.model.source.remote

import com.youdao.aladdin.im.api.ChatApi
import com.youdao.aladdin.im.model.bean.UserBean
import com.youdao.aladdin.im.model.bean.UserInfoBean
import com.youdao.aladdin.im.model.source.ChatDataSource
import com.youdao.luna.appbase.network.NetworkManager
import io.reactivex.Single

class RemoteChatDataSource : ChatDataSource {

    override fun getAccid(yid: String, product: String): Single<UserBean> {
        return NetworkManager.getInstance().getApi(ChatApi::class.java)
            .getAccid(yid, product)
            .map {
                // A null or mismatched data value makes the cast throw, and the subscriber
                // receives that as onError.
                return@map it.data as UserBean
            }
    }

    override fun getUserInfo(accid: String): Single<UserInfoBean> {
        return NetworkManager.getInstance().getApi(ChatApi::class.java)
            .getUserInfo(accid)
            .map {
                return@map it.data as UserInfoBean
            }
    }

    /**
     * The holder object is initialised on the first access through getInstance, and the JVM runs
     * that initialisation once, so every caller of getInstance shares one instance.
     */
    private object ChatDataSourceHolder {
        val INSTANCE: RemoteChatDataSource = RemoteChatDataSource()
    }

    companion object {
        fun getInstance(): RemoteChatDataSource {
            return ChatDataSourceHolder.INSTANCE
        }
    }
}
