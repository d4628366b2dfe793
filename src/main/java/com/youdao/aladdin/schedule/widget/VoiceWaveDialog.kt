/*
 * Shows a bottom-anchored dialog with a wave animation and the recognized text, for a caller that
 * feeds it speech-recognition output. The caller drives the animation through startAnim, setVolume
 * and stopAnim. It pushes partial text with setContent and final text with setContentComplete,
 * which sends the text to the listener and closes the dialog. The confirm button sends the current
 * text instead. Before sending, text is cut to its first 100 characters, and blank text becomes
 * "". Every dismiss stops AsrManager listening and the animation, and show clears the text left
 * from the last use.
 */
package com.youdao.aladdin.schedule.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.youdao.aladdin.schedule.R
import com.youdao.hardward.speechRecognition.AsrManager
import com.youdao.hardware.common.widget.WaveView

class VoiceWaveDialog(context: Context) : Dialog(context) {
    private var voiceWaveView: WaveView? = null
    private var onConfirmClickListener: OnConfirmClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_voice_wave)
        initWindow()
        initView()
    }

    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    private fun initWindow() {
        // 背景透明
        window?.setBackgroundDrawable(ColorDrawable(0))
        // 居于底部
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
    }

    private fun initView() {
        voiceWaveView = findViewById(R.id.voiceWaveView)
        findViewById<TextView>(R.id.ala_tv_confirm).setOnClickListener {
            // Blank text becomes "", and text over 100 characters is cut to the first 100, e.g. a
            // 130-character result sends 100 characters.
            val content = if (findViewById<TextView>(R.id.ala_tv_content).text.toString().isBlank()) ""
                    else if (findViewById<TextView>(R.id.ala_tv_content).text.toString().length > 100) findViewById<TextView>(R.id.ala_tv_content).text.toString().substring(0, 100)
                    else findViewById<TextView>(R.id.ala_tv_content).text.toString()
            onConfirmClickListener?.onConfirmClickListener(content)
            dismiss()
        }
    }

    /**
     * 开始动画
     */
    fun startAnim() {
        voiceWaveView?.startAnim()
        voiceWaveView?.setState(100)
    }

    /**
     * 设置音量
     *
     * @param volume 计算出的音量
     */
    fun setVolume(volume: Float) {
        voiceWaveView?.setVolume(volume)
    }

    /**
     * 停止动画
     */
    fun stopAnim() {
        voiceWaveView?.stopAnim()
    }

    /**
     * The text view is touched only after super.show(), because the dialog's onCreate, which sets
     * the layout, runs during the first show.
     */
    override fun show() {
        super.show()
        findViewById<TextView>(R.id.ala_tv_content).text = ""
        findViewById<TextView>(R.id.ala_tv_content).visibility = View.GONE
    }

    /**
     * Confirm and setContentComplete both end here, so recognition is stopped on every way the
     * dialog closes.
     */
    override fun dismiss() {
        AsrManager.stopListening()
        stopAnim()
        super.dismiss()
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.ala_tv_content).text = content
        findViewById<TextView>(R.id.ala_tv_content).visibility = View.VISIBLE
    }

    fun setContentComplete(content: String) {
        findViewById<TextView>(R.id.ala_tv_content).text = content
        findViewById<TextView>(R.id.ala_tv_content).visibility = View.VISIBLE
        // This local content shadows the parameter and is read back from the TextView, using the
        // same blank and 100-character rule as the confirm button.
        val content = if (findViewById<TextView>(R.id.ala_tv_content).text.toString().isBlank()) ""
        else if (findViewById<TextView>(R.id.ala_tv_content).text.toString().length > 100) findViewById<TextView>(R.id.ala_tv_content).text.toString().substring(0, 100)
        else findViewById<TextView>(R.id.ala_tv_content).text.toString()
        onConfirmClickListener?.onConfirmClickListener(content)
        dismiss()

    }


    interface OnConfirmClickListener {
        fun onConfirmClickListener(content: String)
    }


}
