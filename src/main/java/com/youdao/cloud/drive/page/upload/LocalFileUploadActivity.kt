/*
 * Builds a file picker over the public download folder. It lists every regular file found at any
 * depth below that folder, newest first, and lets the user select single files or all of them.
 * onCreate starts and binds the upload service and keeps the connection id. upload looks up the
 * service interface by that id and hands it the selected absolute paths with the column key, and
 * onDestroy unbinds.
 */
package com.youdao.cloud.drive.page.upload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.cloud.drive.adapter.CloudDriveLocalFileAdapter
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveActivityLocalFileUploadBinding
import java.io.File

/**
 * Lists the files in the phone's download folder; the audio, video and lyric files among them can
 * be picked and handed to CloudDriveUploadService, which uploads them into the column given at
 * start.
 */
class LocalFileUploadActivity : CloudDriveBaseActivity<CloudDriveActivityLocalFileUploadBinding>() {

    companion object {
        private const val COLUMN_KEY = "columnKey"

        fun startActivity(context: Context?, columnKey: String) {
            // A null context makes the call do nothing.
            context ?: return
            context.startActivity(Intent(context, LocalFileUploadActivity::class.java).putExtra(COLUMN_KEY, columnKey))
        }

        /**
         * The files offered for upload: those under dir, newest first, folders left out.
         */
        fun listLocalFiles(dir: File): List<File> =
            dir.walkTopDown().filter { it.isFile }.sortedByDescending { it.lastModified() }.toList()
    }

    private val adapter = CloudDriveLocalFileAdapter()
    /**
     * Stays -1 until bindService returns an id. onDestroy unbinds only a non-negative id.
     */
    private var connectionId = -1
    /**
     * Null when the intent carried no column key; it is passed on to the service unchanged.
     */
    private var columnKey: String? = null

    override fun bind() = CloudDriveActivityLocalFileUploadBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        columnKey = intent.getStringExtra(COLUMN_KEY)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        binding.baseTitle.setTitle("上传本地文件").setOnLeftIconClick { finish() }
        binding.tvTip.text = "可上传音频、视频和字幕文件：${dir.absolutePath}"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnSelectChangeListener(object : CloudDriveLocalFileAdapter.OnSelectChangeListener {
            override fun updateSelectCount(select: Int) {
                showSelectCount(select)
            }
        })
        binding.layoutBottom.tvDelete.visibility = View.GONE
        binding.layoutBottom.tvAdd.text = "上传"
        // The check box and its label share this listener; it asks the adapter whether all rows
        // are selected and flips to all or to none.
        val checkAll = View.OnClickListener {
            adapter.setIsSelectAll(!adapter.isSelectAll())
        }
        binding.layoutBottom.btnCheckAll.setOnClickListener(checkAll)
        binding.layoutBottom.tvCheckAll.setOnClickListener(checkAll)
        binding.layoutBottom.tvAdd.setOnClickListener { upload() }

        // The folder is walked when the page is created, so files added later show up only when
        // the page opens again.
        val files = listLocalFiles(dir)
        adapter.setList(files.map { CloudDriveLocalFileAdapter.LocalFileData(it) })
        binding.emptyView.root.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyView.tvEmptyInfo.text = "没有可上传的文件"
        // Begins at zero, so the upload button starts disabled until something is selected.
        showSelectCount(0)

        UploadServiceConnectManager.startService(this)
        // upload finds the interface through this id at tap time; until the connection is made it
        // gets null.
        connectionId = UploadServiceConnectManager.bindService(this)
    }

    private fun showSelectCount(count: Int) {
        binding.tvCount.text = "已选择${count}个文件"
        binding.layoutBottom.tvAdd.isEnabled = count > 0
        // The check-all box is marked only when at least one file is selected and the adapter
        // reports all selected, so an empty list never shows it checked.
        binding.layoutBottom.btnCheckAll.isSelected = count > 0 && adapter.isSelectAll()
    }

    /**
     * Hands the picked files to the upload service and closes; the service checks sizes and the
     * network itself.
     */
    private fun upload() {
        // The cast holds because setList received only LocalFileData items.
        val paths = adapter.getSelectList().map { (it as CloudDriveLocalFileAdapter.LocalFileData).file.absolutePath }
        val uploadInterface = UploadServiceConnectManager.getUpLoadInterface(connectionId)
        // With nothing selected, or with no interface yet, a tap does nothing and the page stays
        // open.
        if (paths.isEmpty() || uploadInterface == null) {
            return
        }
        uploadInterface.addUploadTaskList(paths, columnKey)
        finish()
    }

    override fun onDestroy() {
        if (connectionId >= 0) {
            UploadServiceConnectManager.unbindService(this, connectionId)
        }
        super.onDestroy()
    }
}
