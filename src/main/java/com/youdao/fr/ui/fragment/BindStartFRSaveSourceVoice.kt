/*
 * Stores the given file as the result's sourceVoiceFile, replacing any earlier value.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.service.model.Result
import java.io.File

internal class BindStartFRSaveSourceVoice(
    private val frResult: Result,
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        frResult.sourceVoiceFile = file
    }
}
