/*
 * Builds repositories for the IM module, each backed by a newly created remote data source. The
 * call-record and user-info repositories are constructed fresh on every call, while the chat
 * repository is obtained through ChatRepository.getInstance.
 */
package com.youdao.aladdin.im

import com.youdao.aladdin.im.model.source.remote.RemoteCallRecordDataSource
import com.youdao.aladdin.im.model.source.remote.RemoteCallUserInfoDataSource
import com.youdao.aladdin.im.model.source.remote.RemoteChatDataSource
import com.youdao.aladdin.im.model.source.repository.CallRecordRepository
import com.youdao.aladdin.im.model.source.repository.CallUserInfoRepository
import com.youdao.aladdin.im.model.source.repository.ChatRepository

object Injection {
    fun provideCallRecordRepository(): CallRecordRepository {
        return CallRecordRepository(RemoteCallRecordDataSource())
    }

    fun provideCallUserInfoRepository(): CallUserInfoRepository {
        return CallUserInfoRepository(RemoteCallUserInfoDataSource())
    }

    fun provideChatRepository(): ChatRepository {
        // A new RemoteChatDataSource is created on every call, even though this goes through
        // getInstance.
        return ChatRepository.getInstance(RemoteChatDataSource())
    }
}
