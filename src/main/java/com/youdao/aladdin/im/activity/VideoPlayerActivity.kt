/*
 * Plays a video given either as a plain URL or as an IM message with a VideoAttachment, and lets
 * the user download the message's video. initView connects a media scanner, starts presenter
 * progress observation, reads the intent extras, shows the download button only when the local mp4
 * is missing, then picks the play source in initPlayer. Download progress returns through
 * downloadProgress, which calls downloadComplete at 100 to hide the controls and hand the file to
 * the scanner. onDestroy undoes initView's setup by stopping observation and disconnecting the
 * scanner.
 */
package com.youdao.aladdin.im.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.databinding.AlaActivityVideoPlayerBinding
import com.youdao.aladdin.im.presenter.VideoPlayerPresenter
import com.youdao.aladdin.im.view.VideoPlayerView
import com.youdao.hardware.common.utils.FileUtil
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.appbase.utils.StatusBarUtil
import com.youdao.luna.businessbase.utils.PermissionUtil
import com.youdao.luna.businessbase.utils.ToastUtils
import java.io.File
import java.io.Serializable

/**
 * 视频播放
 */
class VideoPlayerActivity : MvpActivity<AlaActivityVideoPlayerBinding, VideoPlayerPresenter>(),
    VideoPlayerView {

    /**
     * Used only when no message extra was passed, because initPlayer prefers the message.
     */
    private var videoUrl: String? = null  //超链接
    private var message: IMMessage? = null//消息

    //实现此类后媒体内容提供者可以临时链接到媒体扫瞄
    private var mMediaScannerConnection: MediaScannerConnection? = null

    //管理外部存储的权限
    private val storagePermission = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    companion object {
        private const val VIDEO_URL = "videoUrl" //视频路径
        private const val MESSAGE = "message" //视频消息
        // onRequestPermissionsResult matches this code to start the download once storage access
        // is granted.
        private const val STORAGE_PERMISSION_CODE = 20 //存储权限
        //当需要视频路径链接时传入视频路径
        fun start(context: Context, videoUrl: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(VIDEO_URL, videoUrl)
            context.startActivity(intent)
        }
        //当需要消息类型传入消息参数
        fun start(context: Context, imMessage: IMMessage) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // initView reads this back with getSerializableExtra and casts it to IMMessage.
            intent.putExtra(MESSAGE, imMessage)
            context.startActivity(intent)
        }
    }

    //绑定数据绑定
    override fun bind(): AlaActivityVideoPlayerBinding =
        AlaActivityVideoPlayerBinding.inflate(layoutInflater)

    //初始化视图
    override fun initView() {
        super.initView()
        //实现此类后媒体内容提供者可以临时链接到媒体扫瞄
        mMediaScannerConnection = MediaScannerConnection(this, null)
        // Connected here so that downloadComplete can later pass the finished file to the scanner.
        mMediaScannerConnection!!.connect() // 建立连接
        //设置状态栏颜色
        setStatusBarColor(true)
        //监听附件下载进度
        mvpPresenter.observeAttachmentProgress(true)
        //获取到视频链接
        videoUrl = intent.getStringExtra(VIDEO_URL)
        //获取到视频消息
        message = intent.getSerializableExtra(MESSAGE) as IMMessage?
        //判断视频是否存在，存在不显示下载按钮，不存在显示下载按钮
        if (message != null) {
            // The local copy is named by the attachment md5, e.g. dir "/d/video" and md5 "ab12"
            // give "/d/video/ab12.mp4". initPlayer builds the same path, so change both together.
            if (!File("${FileUtil().getFileDirPath("video")}${File.separator}${(message!!.attachment as VideoAttachment).md5}.mp4").exists()) {
                binding.ivDownload.visibility = View.VISIBLE
            }
        }
        //下载视频
        binding.ivDownload.setOnClickListener {
            //先判断消息是否存在，消息存在判断权限，判断有权限进行下载
            if (message != null) {
                //根据权限情况来请求
                if (PermissionUtil.isAllPermissionGrantedForAppCompat(this, storagePermission, STORAGE_PERMISSION_CODE)) {
                    // Disabled so repeated taps cannot start a second download. The button is
                    // hidden again in downloadComplete.
                    binding.ivDownload.isEnabled = false
                    mvpPresenter.downloadResource(message!!)
                } else {
                    ToastUtils.show(this,"请先申请存储权限")
                }
            }
        }

        //点击返回按钮关闭当前界面
        binding.ivBack.setOnClickListener {
            finish()
        }
        //初始化视频
        initPlayer()
    }

    /**
     * Returns unchanged below Lollipop, since statusBarColor needs that API level. initView always
     * passes true.
     */
    private fun setStatusBarColor(isDarkFont: Boolean) {
//设置状态栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (isDarkFont) {
            window.statusBarColor = resources.getColor(R.color.color_neutral_g120)
            StatusBarUtil.setSystemStatusBarLightMode(this,false)
        } else {
            window.statusBarColor = resources.getColor(R.color.color_neutral_g00)
            StatusBarUtil.setSystemStatusBarLightMode(this,true)
        }
    }

    //初始化视频
    private fun initPlayer() {
        //消息存在传入消息链接,消息不存在传入视频链接
        val url = if (message != null) {
            val attachment =
                message!!.attachment as VideoAttachment
            val filePath =
                "${FileUtil().getFileDirPath("video")}${File.separator}${attachment.md5}.mp4"
            if (File(filePath).exists()) filePath else attachment.url
        } else {
            videoUrl
        }
        //链接有字传入视频链接，没字不传
        if (!url.isNullOrEmpty()) {
            binding.videoPlayer.setUp(url)
        }
    }
    //获取到权限后进行下载
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        paramArrayOfInt: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // The download runs only when checkGrantResults accepts the results. Otherwise nothing
            // happens and the button stays enabled.
            if (PermissionUtil.checkGrantResults(paramArrayOfInt)) {
                if (message != null) {
                    mvpPresenter.downloadResource(message!!)
                }
            }
        }
    }

    //暂停视频播放
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onPause()
    }
    //销毁视频
    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.onDestroy()
        //停止监听附件下载进度
        mvpPresenter.observeAttachmentProgress(false)
        // 断开连接
        if (mMediaScannerConnection != null) {
            mMediaScannerConnection!!.disconnect()
        }
    }

    override fun createPresenter(): VideoPlayerPresenter = VideoPlayerPresenter(this)

    //下载进度
    override fun downloadProgress(progress: Int) {
        binding.cpStatus.visibility = View.VISIBLE
        binding.cpStatus.progress = progress
        // Reaching exactly 100 is what triggers completion from the progress path.
        if (progress == 100) {
            downloadComplete()
        }
    }

    //下载完成
    override fun downloadComplete() {
        binding.cpStatus.visibility = View.GONE
        binding.ivDownload.visibility = View.GONE
        //下载完成将视频文件交给媒体扫描
        mMediaScannerConnection?.scanFile(
            (message!!.attachment as VideoAttachment).path, "video/mp4"
        )
    }
}
