/*
 * A TimerTask that posts the fragment's screenshotWhat message to its timeHandler on each run.
 */
package com.youdao.aladdin.im.fragment

import java.util.TimerTask

class ScreenshotTimerTask(val fragment: VideoCallFragment) : TimerTask(){

    override fun run() {
        fragment.timeHandler.sendEmptyMessage(fragment.screenshotWhat)
    }
}
