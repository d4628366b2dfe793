/*
 * Fetches paraphrase data for a word as an Observable. When the follow-read context reports no
 * network, it emits a NetworkUnAvailableException at once. Otherwise it fills the word and type
 * into a URL template, sends a GET through the shared HTTP service, and converts the reply into a
 * WordParaphrase through a typed result token.
 */
package com.youdao.fr.service.request

import com.google.gson.reflect.TypeToken
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.exception.NetworkUnAvailableException
import com.youdao.fr.service.model.HttpResult
import com.youdao.fr.service.model.WordParaphrase
import com.youdao.fr.service.toHttpResult
import com.youdao.fr.service.util.NetworkUtils
import com.youdao.request.retrofit.HttpManager
import io.reactivex.Observable

internal class WordParaphraseRequest {
    fun getWordParaphraseData(word: String, type: String): Observable<WordParaphrase> {
        // The network check runs when this method is called, not when the Observable is
        // subscribed, so a later change in connectivity is not seen.
        return if (!NetworkUtils.isNetworkAvailable(YDFollowRead.context)) {
            Observable.error(
                NetworkUnAvailableException()
            )
        } else {
            val url = String.format(JSONREADURL, word, type)
            HttpManager.getInstance().httpService
                .get(url).toHttpResult(object : TypeToken<HttpResult<WordParaphrase>>() {})
        }
    }

    companion object {
        /**
         * Two placeholders, filled in order: the word first, then the type.
         */
        private const val JSONREADURL = "https://dict.youdao.com/dictserver/read/word?word=%s&type=%s"
    }
}
