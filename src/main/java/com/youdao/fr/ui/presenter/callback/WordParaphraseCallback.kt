package com.youdao.fr.ui.presenter.callback

import com.youdao.fr.service.model.WordParaphrase

/**
 * View callbacks for loading a word paraphrase; the paraphrase and the error are never null.
 */
interface WordParaphraseCallback {
    fun showWordParaphrase(wordParaphrase: WordParaphrase)
    fun showWordParaphraseLoadingView()
    fun showWordParaphraseFailView(throwable: Throwable)
    fun showWordParaphraseSuccessView()
}
