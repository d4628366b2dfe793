package com.youdao.fr.ui.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.utils.FRVoiceFileBackup
import com.youdao.repeat.score.RepeatListener
import com.youdao.repeat.score.RepeatScore
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Runs one pronunciation scoring session at a time for a follow-read screen: start records and
 * scores a text (a new start cancels the running one), stop ends the recording so the final score
 * comes, cancel drops the session. It observes the screen's lifecycle and cancels when the screen
 * is destroyed. [useOboe] picks the low-latency native recorder where the device allows it.
 */
class RepeatScorePresenter(private val useOboe: Boolean) : DefaultLifecycleObserver {

    private var session: RepeatScore.Session? = null
    private val disposables = CompositeDisposable()

    fun start(text: String, listener: RepeatListener, useOboe: Boolean = this.useOboe) {
        cancel()
        session = RepeatScore.start(YDFollowRead.context, text, listener, useOboe)
    }

    fun stop() {
        session?.stop()
    }

    fun cancel() {
        session?.cancel()
        session = null
    }

    /**
     * Keeps a copy of a recording in the follow-read backup folder (the scoring session reuses its
     * own file); [onSuccess] gets the copy.
     */
    fun copyFile(file: File, onSuccess: (File) -> Unit, onError: (Throwable) -> Unit = {}) {
        disposables.add(
            FRVoiceFileBackup.copyFile(file, FRVoiceFileBackup.FR_VOICE_FILE_BASE_DIR)
                .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
        disposables.clear()
    }
}
