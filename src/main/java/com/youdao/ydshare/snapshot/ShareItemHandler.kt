/*
 * Shares or saves a snapshot bitmap for SnapshotShareActivity. snapshotShareHandler first asks for
 * storage permission. Once it is granted, the handler shows a loading indicator, writes the bitmap
 * to a new timestamped file on an IO thread, and on the main thread hands the file path to share.
 * share either opens a social share target chosen by the ShareItem subclass or inserts the image
 * into the gallery. A failure at any stage ends in a centred toast and hides the loading
 * indicator.
 */
package com.youdao.ydshare.snapshot

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.ImageUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.youdao.apisupport.IPermissions
import com.youdao.apisupport.PermissionUtil
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NewStorePathProvider
import com.youdao.ydshare.R
import com.youdao.ydshare.UMShareWrapper
import com.youdao.ydshare.base.StorageUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

class ShareItemHandler {

    companion object {

        /**
         * This is an extension lambda with the activity as receiver, so callers invoke it as
         * activity.snapshotShareHandler(item, bitmap, source); source only reaches the statistics
         * event logged on save.
         */
        @JvmStatic
        val snapshotShareHandler:  SnapshotShareActivity.(ShareItem, Bitmap?, String)->Unit= {
            shareItem, bitmap , source
            ->
            val activity = this
            PermissionUtil.checkPermissionGranted(AppContext.extension().activityContext, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0,
                    object : IPermissions.OnPermissionCallback {
                        // Everything from writing the file to sharing runs only after the storage
                        // permission is granted.
                        override fun onGranted(restContext: IPermissions.IPermissionContext?, requestCode: Int) {
                            // The name comes from the current time in milliseconds, so each share
                            // writes to a fresh file such as snapshot_share/<millis>.jpg.
                            val saveFile = File(NewStorePathProvider.createExtImageCachePath(), "snapshot_share/${System.currentTimeMillis()}.jpg")
                            // This wipes the whole snapshot_share directory before writing, so
                            // earlier snapshot files do not pile up in the cache.
                            saveFile.parentFile.deleteRecursively()
                            activity.showDefaultLoading()
                            Observable.create<String> {
                                // The free-space check runs before anything touches the disk, and
                                // the stream fails at once without writing.
                                if(!StorageUtil.hasEnoughSpace()){
                                    it.onError(IllegalStateException(activity.getString(R.string.storage_no_space)))
                                    return@create
                                }
                                // A file with the same timestamp is removed first; if it cannot be
                                // deleted, the save is abandoned rather than overwritten.
                                if(saveFile.exists()){
                                    if(!saveFile.delete()){
                                        it.onError(IllegalStateException("保存图片失败"))
                                        return@create
                                    }                                }
                                // On success the path is emitted exactly once and the stream
                                // completes; a false return from ImageUtils.save becomes an error
                                // instead.
                                if(ImageUtils.save(bitmap, saveFile, Bitmap.CompressFormat.PNG)){
                                    it.onNext(saveFile.absolutePath)
                                    it.onComplete()
                                }else{
                                    it.onError(IllegalStateException("保存图片失败"))
                                }
                            }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Consumer<String> {
                                        // If share throws, for example a SaveFailException from
                                        // the save branch, RxJava sends that exception to the
                                        // error consumer below. The next line is then skipped, but
                                        // the error path still hides the loading indicator.
                                        share(activity,shareItem,it,source)
                                        activity.hideDefaultLoading()
                                    }, Consumer {
                                        // Only SaveFailException messages are shown as they are;
                                        // any other error shows the generic "share failed" toast.
                                        if(it is SnapshotShareActivity.SaveFailException){
                                            it.message?.let {
                                                showCenterGravityMsg(it)
                                            }
                                        }else{
                                            showCenterGravityMsg("分享失败")
                                        }
                                        activity.hideDefaultLoading()
                                    })
                        }

                        // No loading indicator is shown yet on the denial paths, so they only show
                        // the storage-permission tip.
                        override fun onDenyTemp(restContext: IPermissions.IPermissionContext?, requestCode: Int) {
                            showCenterGravityMsg(R.string.tip_permission_need_storage)
                        }

                        override fun onDenyPermanent(restContext: IPermissions.IPermissionContext?, requestCode: Int) {
                            showCenterGravityMsg(R.string.tip_permission_need_storage)
                        }
                    })
        }

        /**
         * The toast uses the application context, not the activity, and is centred on screen.
         */
        @JvmStatic
        internal fun showCenterGravityMsg(msgId: Int) {
            val toast: Toast = Toast.makeText(AppContext.context(), msgId, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        @JvmStatic
        internal fun showCenterGravityMsg(msg: String) {
            val toast: Toast = Toast.makeText(AppContext.context(), msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        /**
         * Dispatch compares the exact runtime class via javaClass. A subclass of, say,
         * ShareItem.QQ matches no branch and nothing happens.
         */
        private fun share(activity:SnapshotShareActivity,shareItem: ShareItem, path:String, source: String) {
            val uri = Uri.fromFile(File(path))
            when (shareItem.javaClass) {
                ShareItem.QQ::class.java -> {
                    // The listener callbacks are empty, so the outcome of the social share is not
                    // acted on; the caller has already hidden the loading indicator.
                    UMShareWrapper.shareImageLocalRes(activity, SHARE_MEDIA.QQ, UMImage(activity, path),null , object : UMShareListener{
                        override fun onStart(p0: SHARE_MEDIA?) {

                        }

                        override fun onResult(p0: SHARE_MEDIA?) {

                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {

                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                        }

                    })
                }

                ShareItem.WB::class.java -> {
                    UMShareWrapper.shareImageLocalRes(activity, SHARE_MEDIA.SINA, UMImage(activity, path),null, object : UMShareListener{
                        override fun onStart(p0: SHARE_MEDIA?) {

                        }

                        override fun onResult(p0: SHARE_MEDIA?) {

                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {

                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                        }

                    })

                }

                ShareItem.WX::class.java -> {
                    UMShareWrapper.shareImageLocalRes(activity, SHARE_MEDIA.WEIXIN, UMImage(activity, path),null, object : UMShareListener{
                        override fun onStart(p0: SHARE_MEDIA?) {

                        }

                        override fun onResult(p0: SHARE_MEDIA?) {

                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {

                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                        }

                    })

                }

                ShareItem.WXPY::class.java -> {
                    UMShareWrapper.shareImageLocalRes(activity, SHARE_MEDIA.WEIXIN_CIRCLE, UMImage(activity, path), null,object : UMShareListener{
                        override fun onStart(p0: SHARE_MEDIA?) {

                        }

                        override fun onResult(p0: SHARE_MEDIA?) {

                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {

                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                        }

                    })

                }

                // Both save variants follow the same path. The file is copied into the MediaStore,
                // and a scanner broadcast is sent for the file URI.
                ShareItem.SAVE_SNAPSHOT_ONLY::class.java, ShareItem.SAVE_SNAPSHOT::class.java -> {
                    try {
                        val file = File(path)
                        val uri = Uri.fromFile(file)
                        MediaStore.Images.Media.insertImage(activity.contentResolver, file.absolutePath, file.name, null);
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                        AppContext.context().sendBroadcast(intent)
                        showCenterGravityMsg("保存成功")
                        // A statistics event is logged with the caller-supplied source under the
                        // "source" key.
                        AppContext.doActionStatistics(arrayOf("source", source),"ocr_export_save")
                    } catch (e: Exception) {
                        // Any failure here becomes a SaveFailException with the message "save
                        // failed", which the subscriber's error consumer shows as a toast.
                        throw SnapshotShareActivity.SaveFailException("保存失败")
                    }
                }

            }
        }
    }


}
