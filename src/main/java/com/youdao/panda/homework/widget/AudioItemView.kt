/*
 * A playback row for one audio attachment: setAudioData shows its length in whole seconds and
 * stores the URL. startPlay runs a frame animation on the voice icon while the shared AudioManager
 * plays that URL. Completion or error restores the static icon and fires OnCompleteListener;
 * stopPlay stops the shared player without firing it. The delete icon is visible only when
 * deletion is enabled, and it reports clicks through OnDeleteClickListener.
 */
package com.youdao.panda.homework.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.youdao.log.YdLog
import com.youdao.panda.homework.AudioManager
import com.youdao.panda.homework.R
import com.youdao.panda.homework.model.bean.SourceFileBean

/**
 * needDelete is read once in initView during construction; assigning the property later does not
 * change the icon, while isNeedDelete does.
 */
class AudioItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, needDelete: Boolean = false) : RelativeLayout(context, attrs, defStyleAttr) {
    private var onDeleteClickListener: OnDeleteClickListener? = null
    private var onCompleteListener: OnCompleteListener? = null
    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    fun setOnCompleteListener(onCompleteListener: OnCompleteListener) {
        this.onCompleteListener = onCompleteListener
    }

    private var url: String? = null
    var needDelete = needDelete

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.panda_view_audio_item, this, true)
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            onDeleteClickListener?.onDeleteClick()
        }
        if (needDelete) {
            findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
        } else
            findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
    }

    fun isNeedDelete(isNeedDelete: Boolean) {
        if (isNeedDelete) {
            findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
        } else findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
    }

    /**
     * The background is replaced with the frame list and cast, so that drawable must be an
     * AnimationDrawable; with no url set, the animation runs but nothing plays and no completion
     * fires.
     */
    fun startPlay() {
        findViewById<ImageView>(R.id.ivVoice).setBackgroundResource(R.drawable.panda_ic_anim_voice_list)
        val anim = findViewById<ImageView>(R.id.ivVoice).background as AnimationDrawable
        anim.start()
        url?.let {
            AudioManager.startPlay(it, object : OnPlayListener {
                override fun onPlaying(curPosition: Long) {
                }

                override fun onPrepared() {
                }

                // Completion and error end the same way, so the listener cannot tell them apart.
                override fun onCompletion() {
                    YdLog.d("Panda Homework", "audio playing complete")
                    findViewById<ImageView>(R.id.ivVoice).setBackgroundResource(R.drawable.panda_ic_voice_third)
                    onCompleteListener?.onComplete()
                }

                override fun onInterrupt() {
                }

                override fun onError(error: String?) {
                    YdLog.d("Panda Homework", "audio playing error")
                    findViewById<ImageView>(R.id.ivVoice).setBackgroundResource(R.drawable.panda_ic_voice_third)
                    onCompleteListener?.onComplete()
                }
            })
        }
    }

    /**
     * Stops whatever the shared AudioManager is playing, not only this row's URL, and does not
     * notify onCompleteListener.
     */
    fun stopPlay() {
        AudioManager.stopPlay()
        findViewById<ImageView>(R.id.ivVoice).setBackgroundResource(R.drawable.panda_ic_voice_third)
    }

    /**
     * Same animation as startPlay, but AudioManager is not touched.
     */
    fun startAnimation() {
        findViewById<ImageView>(R.id.ivVoice).setBackgroundResource(R.drawable.panda_ic_anim_voice_list)
        val anim = findViewById<ImageView>(R.id.ivVoice).background as AnimationDrawable
        anim.start()
    }

    fun stopAnimation() {
        findViewById<ImageView>(R.id.ivVoice).setBackgroundResource(R.drawable.panda_ic_voice_third)
    }

    fun setAudioData(audio: SourceFileBean) {
        // Milliseconds shown as whole seconds, e.g. 7800 gives 7".
        findViewById<TextView>(R.id.tvDuration).text = "${audio.duration / 1000}\""
        url = audio.url
    }

    interface OnCompleteListener {
        fun onComplete()
    }

    interface OnDeleteClickListener {
        fun onDeleteClick()
    }
}
