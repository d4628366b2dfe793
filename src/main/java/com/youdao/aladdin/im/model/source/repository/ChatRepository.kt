/*
 * Provides accid and profile lookups through a process-wide ChatRepository that forwards each call
 * to a RemoteChatDataSource.
 */
package com.youdao.aladdin.im.model.source.repository

import com.youdao.aladdin.im.model.bean.UserBean
import com.youdao.aladdin.im.model.bean.UserInfoBean
import com.youdao.aladdin.im.model.source.ChatDataSource
import com.youdao.aladdin.im.model.source.remote.RemoteChatDataSource
import io.reactivex.Single

class ChatRepository private constructor(private val remoteChatDataSource: RemoteChatDataSource):
    ChatDataSource {

    companion object {
        private lateinit var INSTANCE: ChatRepository
        /**
         * The instance is built only on the first call. Any later call ignores the
         * remoteChatDataSource it passes and returns the repository built with the first one.
         */
        fun getInstance(remoteChatDataSource: RemoteChatDataSource): ChatRepository {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = ChatRepository(remoteChatDataSource)
            }
            return INSTANCE
        }
    }

    override fun getAccid(yid: String, product: String): Single<UserBean> {
        return remoteChatDataSource.getAccid(yid,product)
    }

    override fun getUserInfo(accid: String): Single<UserInfoBean> {
        return remoteChatDataSource.getUserInfo(accid)
    }
}
