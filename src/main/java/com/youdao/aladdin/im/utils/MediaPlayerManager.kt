/*
 * A process-wide singleton that owns one MediaPlayer. The player plays the audio of IM chat
 * messages and raw-resource rings, and the singleton also switches AudioManager routing between
 * speaker, earpiece and Bluetooth SCO. Message playback runs through startPlay, which pauses the
 * previous player and resolves a local path or URL for the message. It then prepares the player
 * asynchronously and requests audio focus once preparation finishes; on completion it abandons
 * focus and clears curMessage. The ring methods assign their player to the same field, so
 * stopPlay, getCurrentPosition and release act only on the newest one. Two AudioManager fields
 * exist: service is set by init for message focus, while audioManager is created lazily by the
 * routing helpers.
 */
package com.youdao.aladdin.im.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.log.YdLog
import com.youdao.luna.businessbase.utils.LogUtils
import java.io.File

object MediaPlayerManager {
    private const val TAG = "MediaPlayerManager"

    /**
     * The single player shared by message playback and every ring method; each start method
     * replaces the reference.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The message that is playing or preparing, compared by equality in startPlay and
     * isPlayMessageAudio, and cleared on completion or in stopPlay.
     */
    private var curMessage:IMMessage? = null

    /**
     * Assigned only in init; before init the focus calls pass through the safe call and do
     * nothing.
     */
    private var service: AudioManager? = null
    private var context: Context? = null

    // Focus changes are ignored
    private val onFocusListener = AudioManager.OnAudioFocusChangeListener {
    }

    /**
     * Created only by setSpeakerPhoneOn, isHeadSetOn or pauseMusic, so resetAudioState,
     * recoverMusic and the speakerphone logging do nothing useful until one of those has run.
     */
    var audioManager: AudioManager? = null

    fun init(context: Context) {
        this.context = context.applicationContext
        service = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * A repeated call with the same message does nothing, so playback is not restarted. A
     * different message pauses the old player first, and prepareAsync returns at once while the
     * prepared listener starts playback.
     */
    fun startPlay(message: IMMessage) {
        if (message != curMessage) {
            YdLog.d(TAG, "startPlay")
            stopPlay()
            curMessage = message

            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(message.getMessagePath())
            mediaPlayer?.isLooping = false
            mediaPlayer?.prepareAsync()
            // Focus is requested only after preparation, so none is held while a remote URL is
            // still loading.
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start()
                requestFocus()
            }
            mediaPlayer?.setOnCompletionListener {
                abandonFocus()
                // Clearing curMessage lets the same message be started again by a later startPlay.
                if(mediaPlayer?.isPlaying == true){
                    mediaPlayer?.stop()
                }
                curMessage = null
            }
        }
    }

    private fun requestFocus() {
        service?.requestAudioFocus(
            onFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    private fun abandonFocus() {
        service?.abandonAudioFocus(onFocusListener)
    }


    /**
     * True from the moment startPlay accepts the message, including while it is still preparing.
     */
    fun isPlayMessageAudio(imMessage: IMMessage) :Boolean{
        return  curMessage == imMessage
    }

    /**
     * Returns 0 when no player exists; after stopPlay it reports the paused player's position.
     */
    fun getCurrentPosition():Int{
        if (mediaPlayer == null){
            return 0
        }
        return mediaPlayer?.currentPosition?:0
    }

    /**
     * Does nothing unless SystemUtils.isRingMode says ringing is allowed. The offset and length
     * from the descriptor select the resource's bytes inside the package. With looping true the
     * completion listener never fires, so the ring runs until stopCallRingPlay pauses it.
     */
    fun startRingPlay(context: Context, rawRes: Int, looping: Boolean = false) {
        if (SystemUtils.isRingMode(context)) {
            YdLog.d(TAG, "MediaPlayer  startRingPlay")
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            val afd: AssetFileDescriptor = context.resources.openRawResourceFd(rawRes)
            mediaPlayer?.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            mediaPlayer?.isLooping = looping
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                YdLog.d(TAG, "MediaPlayer  startCallRingPlay start")
                LogUtils.d(
                    TAG,
                    "startCallRingPlay ${audioManager?.isSpeakerphoneOn}"
                )
                mediaPlayer?.start()
            }
            mediaPlayer?.setOnCompletionListener {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                LogUtils.d(
                    TAG,
                    "resetAudioState ${audioManager?.isSpeakerphoneOn}"
                )
            }
        }
    }

    /**
     * Unlike startRingPlay, it first resets mode and speaker and plays on STREAM_VOICE_CALL, which
     * uses the earpiece unless the speaker is on.
     */
    fun startCallRingPlay(context: Context, rawRes: Int, looping: Boolean = false) {
        resetAudioState()
        if (SystemUtils.isRingMode(context)) {
            YdLog.d(TAG, "MediaPlayer  startCallRingPlay")
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            val afd: AssetFileDescriptor = context.resources.openRawResourceFd(rawRes)
            // The stream type is set before prepareAsync, since it must be set before preparation
            // to apply.
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
            mediaPlayer?.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            mediaPlayer?.isLooping = looping
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                YdLog.d(TAG, "MediaPlayer  startCallRingPlay start")
                LogUtils.d(
                    "MediaPlayerManager",
                    "startCallRingPlay ${audioManager?.isSpeakerphoneOn}"
                )
                mediaPlayer?.start()
            }
            mediaPlayer?.setOnCompletionListener {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
            }
        }
    }

    /**
     * The speaker is chosen only when on is true and no wired or Bluetooth headset is connected.
     * Otherwise, SCO is started if a Bluetooth device is connected or bluetooth is true, and the
     * earpiece is used if not. Example: on true with a Bluetooth headset connected goes to the
     * else branch, where isBluetoothA2dpOn is true, so SCO starts and the speaker is turned off.
     */
    fun setSpeakerPhoneOn(context: Context, on: Boolean, bluetooth:Boolean = false) {
        if (audioManager == null) {
            val am = context.applicationContext.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
            audioManager = am
        }
        val isBluetoothOn = isBluetoothA2dpOn(context)
        LogUtils.d(
           TAG,
            "bluetooth : isBluetoothA2dpOn $isBluetoothOn${audioManager!!.isWiredHeadsetOn} on: $on"
        )
        if (on && !isHeadSetOn(context)) {
            audioManager?.setMode(AudioManager.MODE_IN_COMMUNICATION)
            audioManager?.apply {
                // Writes back the current voice-call volume with flags 0, leaving the level
                // unchanged and showing no volume UI.
                setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0
                )
            }
            audioManager?.stopBluetoothSco()
            audioManager?.isBluetoothScoOn = false

            LogUtils.d(TAG, "stop bluetooth, on is true")
            audioManager?.isSpeakerphoneOn = true
        } else {
            audioManager?.setMode(AudioManager.MODE_IN_COMMUNICATION)

            if (!isBluetoothA2dpOn(context) && !bluetooth) {
                audioManager?.stopBluetoothSco()
                audioManager?.isBluetoothScoOn = false
                LogUtils.d(TAG, "stopBluetoothSco bluetooth")
            } else {
                audioManager?.startBluetoothSco()
                audioManager?.isBluetoothScoOn = true
                LogUtils.d(TAG, "startBluetoothSco bluetooth")
            }
            audioManager?.apply {
                setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0
                )
            }
            audioManager?.isSpeakerphoneOn = false
        }
    }

    /**
     * True for a wired headset or any Bluetooth device connected on the A2DP or HEADSET profile.
     */
    fun isHeadSetOn(context: Context): Boolean {
        if (audioManager == null) {
            audioManager = context.applicationContext.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
        }
        return audioManager!!.isWiredHeadsetOn || isBluetoothA2dpOn(context)
    }

    @SuppressLint("MissingPermission")
    private fun isBluetoothA2dpOn(context:Context): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adp = bluetoothManager.adapter
        // A missing or disabled adapter counts as no Bluetooth device.
        if (adp == null || !adp.isEnabled) {
            return false
        } else {
            val a2dp = adp.getProfileConnectionState(BluetoothProfile.A2DP)
            val headset = adp.getProfileConnectionState(BluetoothProfile.HEADSET)
            LogUtils.d(
                TAG,
                "a2dp $a2dp headset $headset"
            )
            return a2dp == BluetoothProfile.STATE_CONNECTED || headset == BluetoothProfile.STATE_CONNECTED
        }
    }

    /**
     * Reverses setSpeakerPhoneOn by returning to normal mode with the speaker off.
     */
    fun resetAudioState() {
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.isSpeakerphoneOn = false
    }

    /**
     * Takes transient voice-call focus with no listener so that other apps pause their audio;
     * recoverMusic gives it back.
     */
    fun pauseMusic(context: Context) {
        if (audioManager == null) {
            val am = context.applicationContext.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
            audioManager = am
        }
        audioManager?.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    fun recoverMusic() {
        audioManager?.abandonAudioFocus(null)
    }

    /**
     * Resets state and then routes to the loudspeaker through setSpeakerPhoneOn, so mode ends in
     * communication before the ring starts. If a headset is connected, the bluetooth flag picks
     * between SCO and earpiece.
     */
    fun startCallRingPlayBySpeakOn(
        context: Context,
        rawRes: Int,
        looping: Boolean = false,
        bluetooth:Boolean = false
    ) {
        resetAudioState()
        if (SystemUtils.isRingMode(context)) {
            YdLog.d(TAG, "MediaPlayer  startCallRingPlayByCallMode")
            setSpeakerPhoneOn(context, true, bluetooth)
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            val afd: AssetFileDescriptor = context.resources.openRawResourceFd(rawRes)
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
            mediaPlayer?.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            mediaPlayer?.isLooping = looping
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                LogUtils.d(
                    TAG,
                    "MediaPlayer  startCallRingPlayByCallMode start ${audioManager?.isSpeakerphoneOn}"
                )
                mediaPlayer?.start()
            }
            mediaPlayer?.setOnCompletionListener {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
            }
        }
    }

    /**
     * Releases the current player but keeps the field and curMessage unchanged.
     */
    fun release() {
        mediaPlayer?.release()
    }


    /**
     * Pauses whichever player is current, ring or message, exactly as stopPlay does.
     */
    fun stopCallRingPlay() {
        YdLog.d(TAG, "stopCallRingPlay")
        MediaPlayerManager.stopPlay()
    }

    /**
     * Pauses instead of stopping, so the player stays prepared, and clears curMessage only when a
     * player exists. Exceptions from the player are logged and not rethrown.
     */
    fun stopPlay() {
        YdLog.d(TAG, "stopPlay")
        try {
            mediaPlayer?.let {
                if (it.isPlaying){
                    it.pause()
                }
                curMessage = null
            }
        } catch (e: Exception) {
            YdLog.d("Youdao", "stopError $e")
        }
    }

    // Local file when it exists, otherwise the remote url
    private fun IMMessage.getMessagePath(): String {
        // The cast throws ClassCastException for a non-audio attachment, and a non-blank path
        // whose file is gone also falls back to the url.
        val audAttachment = attachment as AudioAttachment
        val path = audAttachment.path
        val url = audAttachment.url
        if (path.isNullOrBlank()) {
            return url
        } else {
            val f = File(path)
            return if (f.exists()) {
                path
            } else {
                url
            }
        }
    }
}
