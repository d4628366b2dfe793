/*
 * Shows erased exam-paper images in a swipeable pager, where the user can add more from the
 * camera, delete the current one, save the set to the server, or export it as a PDF or to the
 * photo album. Images arrive either as local files from the camera flow, with later ones delivered
 * through onNewIntent, or as the URL list of a stored record from the history flow. Two maps
 * shared by every action hold each file's state and its uploaded URL. Saving uploads the files
 * that have no URL, then posts all URLs with groupId; the PDF preview's result feeds URLs and
 * groupId back into the same maps. finish is intercepted so that leaving with any entry not saved
 * asks first.
 */
package com.youdao.exam

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.youdao.api.exam.points.ExamPage
import com.youdao.apisupport.FileProviderUtils
import com.youdao.apisupport.IPermissions
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.PermissionUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.exam.databinding.ActivityExamResultBinding
import com.youdao.exam.databinding.ItemImageViewBinding
import com.youdao.exam.service.AccountService
import com.youdao.exam.service.bean.ExamRecordListResult
import com.youdao.exam.service.bean.LocalExamBean
import com.youdao.exam.utils.ServiceUtils
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.service.CommonErrorResult
import com.youdao.wisdombase.view.SimpleDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * The content binding is ActivityExamResultBinding, and the toolbar's right option acts as the
 * save button.
 */
class ExamResultActivity : WisdomNormalActivity<ActivityExamResultBinding>() {

	companion object {
		/**
		 * Request code for ExamPdfPreviewActivity; onActivityResult only reads the returned URL
		 * map and the save flag for this code.
		 */
		private const val REQUEST_CODE_PDF_EXPORT = 1000

		// Per-file state of an erased result image
		private const val STATE_ADDED = 0
		/**
		 * STATE_ADDED above marks a file whose URL came back from the PDF preview but is not in a
		 * saved record. DELETED entries leave the pager at once but stay in the map until a save
		 * succeeds, so the exit prompt still fires for them.
		 */
		private const val STATE_DELETED = 1
		/**
		 * A locally added camera file with no saved URL; exportPdf passes these keys in its first
		 * list.
		 */
		private const val STATE_NEW = 2
		/**
		 * Part of the last saved record; history records start in this state with each URL as both
		 * key and value.
		 */
		private const val STATE_SAVED = 3

		/**
		 * Intent extra keys; FROM chooses between the camera flow, which uses RESULT_PHOTO_FILE,
		 * and any other flow, which uses RECORD as a JSON record.
		 */
		const val FROM = "from"
		const val FROM_CAMERA = "from_camera"
		const val FROM_HISTORY = "from_history"
		const val RECORD = "record"
		const val RESULT_PHOTO_FILE = "result_photo_file"

		/**
		 * Starts the camera flow with one local file. A non-Activity context needs
		 * FLAG_ACTIVITY_NEW_TASK to start an activity.
		 */
		@JvmStatic
		fun goExamResultActivity(context: Context, resultPhotoFile: String, from: String) {
			Intent(context, ExamResultActivity::class.java).apply {
				putExtra(RESULT_PHOTO_FILE, resultPhotoFile)
				putExtra(FROM, from)
				if (context !is Activity) {
					flags = Intent.FLAG_ACTIVITY_NEW_TASK
				}
				context.startActivity(this)
			}
		}

		/**
		 * Opens a stored record for editing; finishReal returns RESULT_OK to the caller only when
		 * a save succeeded.
		 */
		fun goExamResultActivityWithRecord(
			activity: Activity,
			requestCode: Int,
			record: String,
			from: String
		) {
			Intent(activity, ExamResultActivity::class.java).apply {
				putExtra(RECORD, record)
				putExtra(FROM, from)
				activity.startActivityForResult(this, requestCode)
			}
		}
	}


	interface CommitDialogCallback {
		fun onCommitClick()
		fun onCancelClick()
	}


	private var from: String = ""
	private var resultPhotoFile: String = ""
	private var examRecord: ExamRecordListResult.Record? = null
	private var record: String = ""
	/**
	 * Key is the path or URL shown on a pager page, value is a STATE_ constant. finish,
	 * isAllSaved, exportPic and exportPdf all read this map rather than the pager.
	 */
	private val resultStateMap: HashMap<String, Int> = HashMap()
	/**
	 * File key to uploaded URL; saveExamResult uploads only files with no entry here.
	 */
	private val resultURLMap = HashMap<String, String>()
	/**
	 * Set by any successful save so that finishReal reports RESULT_OK in the history flow.
	 */
	private var isModifySaved: Boolean = false
	private var exportDialog: SimpleDialog? = null
	private var exitCommitDialog: SimpleDialog? = null
	private var permissionDialog: SimpleDialog? = null
	/**
	 * Starts empty; initData or appendNewResultPhoto fills it.
	 */
	private var examResultPagerAdapter = ExamResultPagerAdapter(arrayListOf())
	/**
	 * Server id of the record. In the camera flow it stays null until a save or a PDF export
	 * returns one, and from then on it is sent with every save.
	 */
	private var groupId: String? = null

	/**
	 * Reads the extras and returns whether the launch has what its flow needs: a photo path in the
	 * camera flow, and a record with a non-empty groupId otherwise.
	 */
	override fun doBeforeSetContentView(): Boolean {
		intent.getStringExtra(FROM)?.let {
			from = it
		}
		intent.getStringExtra(RESULT_PHOTO_FILE)?.let {
			resultPhotoFile = it
		}
		intent.getStringExtra(RECORD)?.let {
			record = it
			// The record is parsed whenever RECORD is present, before the flow is checked.
			examRecord = GsonInstance.gson.fromJson(record, ExamRecordListResult.Record::class.java)
			groupId = examRecord!!.groupId
		}
		if (from == FROM_CAMERA) {
			return resultPhotoFile.isNotEmpty()
		} else {
			return examRecord?.groupId?.isNotEmpty() == true
		}
	}

	override fun getPageTitle(): String {
		return getString(R.string.exam_result_title)
	}

	override fun isRightOptionsExits(): Boolean {
		return true
	}

	/**
	 * Merges what the PDF preview reports. A non-empty groupId replaces ours, each returned file
	 * gets its URL, and a tracked, non-deleted file becomes STATE_ADDED.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == REQUEST_CODE_PDF_EXPORT && resultCode == Activity.RESULT_OK && data != null) {
			data.getStringExtra("file_url_map_result")?.let {
				val localExamBean = GsonInstance.gson.fromJson(it, LocalExamBean::class.java)
				if (!localExamBean.groupId.isNullOrEmpty() && groupId?.equals(localExamBean.groupId) != true) {
					groupId = localExamBean.groupId
				}
				localExamBean.examBeans.forEach {
					resultURLMap[it.file] = it.url
					// A file missing from resultStateMap gets a URL but no state entry.
					if (resultStateMap.contains(it.file) && resultStateMap[it.file] != STATE_DELETED) {
						resultStateMap[it.file] = STATE_ADDED
					}
				}
			}
			// When the preview also saved the record, deleted entries are dropped and all others
			// count as saved, e.g. {a: NEW, b: DELETED} becomes {a: SAVED}.
			if (data.getBooleanExtra("save_success_result", false)) {
				val iterator = resultStateMap.iterator()
				while (iterator.hasNext()) {
					val entry = iterator.next()
					if (entry.value == STATE_DELETED) {
						iterator.remove()
					} else {
						entry.setValue(STATE_SAVED)
					}
				}
			}
		}
	}

	override fun finish() {
		// Ask before leaving while any result is not saved yet
		kotlin.run finish@{
			resultStateMap.forEach {
				if (it.value != STATE_SAVED) {
					showCommitDialog()
					return@finish
				}
			}
			finishReal()
		}
	}

	/**
	 * Leaves without the unsaved check. The camera flow reopens CameraExamActivity with a
	 * slide-back animation, and the other flow sets RESULT_OK only after a successful save.
	 */
	fun finishReal() {
		if (from == FROM_CAMERA) {
			CameraExamActivity.goToCameraExam(this@ExamResultActivity)
			overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
		} else {
			if (isModifySaved) {
				setResult(Activity.RESULT_OK)
			}
		}
		super.finish()
	}

	override fun onRightOptionBtClick() {
		saveExamResult(false)
	}

	/**
	 * Also true for an empty map, so a session with no tracked files counts as saved.
	 */
	private fun isAllSaved(): Boolean {
		resultStateMap.entries.forEach {
			if (it.value != STATE_SAVED) {
				return false
			}
		}
		return true
	}

	/**
	 * Uploads every pager file that has no known URL, at most 3 at a time. It then posts the full
	 * URL list in pager order together with groupId.
	 */
	fun saveExamResult(exitAfterSaveSuccess: Boolean) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.show(this, R.string.bpNo_network_toast)
			return
		}
		try {
			// Snapshot of the keys tracked now; only these change state when the save succeeds.
			val saveStatsKeys = HashSet(resultStateMap.keys)
			val allFiles = examResultPagerAdapter.getAllFiles()
			if (isAllSaved()) {
				ToastUtils.show(this, R.string.exam_result_save_success)
				return
			}
			showDefaultLoading()
			// Uploads fill a copy, and the copy is merged into resultURLMap on both error and
			// completion, so finished uploads are not repeated next time.
			val tempURLMap = HashMap(resultURLMap)
			val imagesNeedUpload = allFiles.filter {
				!tempURLMap.containsKey(it)
			}
			val uploadObservable = ArrayList<Observable<Pair<String, String>>>()
			// Each upload gets a distinct, rising suffix from the current time, e.g. a start of
			// 1000 gives 1001 and 1002 for two images.
			var timeSuffix = System.currentTimeMillis()
			imagesNeedUpload.forEach { imagePath ->
				timeSuffix++
				uploadObservable.add(
					ServiceUtils.uploadImage(imagePath, timeSuffix)
						.map {
							Pair(imagePath, it)
						}
						.subscribeOn(Schedulers.io())
				)
			}
			addDisposable(
				Observable.merge(uploadObservable, 3)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						{
							// The pair's first item is the local path and its second is the value
							// emitted by uploadImage.
							tempURLMap[it.first] = it.second
						},
						{
							hideDefaultLoading()
							resultURLMap.putAll(tempURLMap)
							ToastUtils.show(this@ExamResultActivity, R.string.exam_result_save_fail)
						},
						{
							val urlNeedSave = ArrayList<String>()
							allFiles.forEach {
								if (tempURLMap.containsKey(it)) {
									tempURLMap[it]?.let { url -> urlNeedSave.add(url) }
								}
							}
							resultURLMap.putAll(
								tempURLMap
							)
							// The request goes out only if every pager file now has a URL;
							// otherwise loading stops and the failure toast shows.
							if (urlNeedSave.size == allFiles.size) {
								val param = JSONObject()
								// groupId is left out while null, as on a first save in the camera
								// flow.
								groupId?.let { param.put("groupId", it) }
								param.put("picUrls", JSONArray(urlNeedSave))
								val body = param.toString().toRequestBody("application/json".toMediaTypeOrNull())
								internalSaveExamResult(exitAfterSaveSuccess, body, saveStatsKeys)
							} else {
								hideDefaultLoading()
								ToastUtils.show(this@ExamResultActivity, R.string.exam_result_save_fail)
							}
						}
					)
			)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Posts the URL list through saveEraseRecord. Code 0 updates the states and groupId, any other
	 * code is shown to the user, and loading stops in every branch.
	 */
	private fun internalSaveExamResult(
		exitAfterSaveSuccess: Boolean,
		requestBody: RequestBody,
		stateMap: HashSet<String>
	) {
		addDisposable(
			CommonErrorResult.wrapObservableCompat(
				ProviderFactory.getNetServiceProvider()
					.get(AccountService::class.java)
					.saveEraseRecord(requestBody)
			)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						hideDefaultLoading()
						if (it.code == 0) {
							isModifySaved = true
							// A different record was created on the server: all files count as new again
							if (!groupId.isNullOrEmpty() && groupId != it.data?.groupId) {
								resultStateMap.clear()
								examResultPagerAdapter.getAllFiles().forEach {
									resultStateMap[it] = STATE_NEW
								}
							} else {
								// Only keys from the snapshot move: ADDED and NEW become SAVED,
								// DELETED leaves both maps, and SAVED stays.
								stateMap.forEach {
									if (
										resultStateMap[it] == STATE_ADDED ||
										resultStateMap[it] == STATE_NEW
									) {
										resultStateMap[it] = STATE_SAVED
									} else if (resultStateMap[it] == STATE_DELETED) {
										resultStateMap.remove(it)
										resultURLMap.remove(it)
									}
								}
							}
							// Stored after the state update so that the comparison above still
							// sees the previous id.
							groupId = it.data?.groupId
							ToastUtils.show(this@ExamResultActivity, R.string.exam_result_save_success)
							// Only the exit prompt passes true, so the activity closes only when
							// the save worked.
							if (exitAfterSaveSuccess) {
								finishReal()
							}
						} else {
							ToastUtils.show(
								this@ExamResultActivity,
								getString(R.string.server_error_with_code, it.code)
							)
						}
					},
					{
						hideDefaultLoading()
						ToastUtils.show(this@ExamResultActivity, R.string.bpServer_exception_retry)
					}
				)
		)
	}

	override fun initViews() {
		setRightOptionsTitle(getString(R.string.exam_result_save))
		mToolbarContentBinding.tvRightOptionsText.setTextColor(
			ContextCompat.getColorStateList(
				this,
				R.color.exam_selector_bg_save
			)
		)
		mToolbarContentBinding.tvRightOptionsText.isEnabled = true
		// Keeps one page on each side of the current one alive, which limits how many views the
		// adapter holds.
		mContentBinding.viewPager.offscreenPageLimit = 1
		mContentBinding.viewPager.pageMargin = UIUtils.dip2px(this, 14.0f)
		mContentBinding.viewPager.adapter = examResultPagerAdapter
		mContentBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {

			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

			}

			override fun onPageSelected(position: Int) {
				// Shows a 1-based number, e.g. position 0 of 3 pages shows 1 and 3.
				mContentBinding.tvCurrent.text = (position + 1).toString()
				mContentBinding.tvTotal.text =
					examResultPagerAdapter.count.toString()
			}
		})
		ExamApplication.INSTANCE.examSupporter.reportPoints(ExamPage.EXAM_RESULT, "", 1)
	}

	override fun initListeners() {
		super.initListeners()
		mContentBinding.tvAddMore.setOnClickListener(this)
		mContentBinding.tvDeleteCurrent.setOnClickListener(this)
		mContentBinding.tvExportNow.setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		super.onClick(v)
		v?.let {
			when (it.id) {
				R.id.tv_add_more -> {
					CameraExamActivity.goToCameraExam(this)
				}
				R.id.tv_delete_current -> {
					// An empty pager has nothing to delete.
					if (examResultPagerAdapter.count == 0) {
						return
					}
					showCommitDialog(
						getString(R.string.exam_delete_title),
						getString(R.string.exam_delete_msg),
						getString(R.string.exam_cancel),
						getString(R.string.exam_commit),
						object : CommitDialogCallback {
							override fun onCommitClick() {
								val delFile = examResultPagerAdapter.getCurrFile(
									mContentBinding.viewPager.currentItem
								)
								// deleteFile fails only for a null path. The deleted file stays in
								// resultStateMap as DELETED so that the next save drops it.
								if (examResultPagerAdapter.deleteFile(delFile)) {
									resultStateMap[delFile!!] = STATE_DELETED
									// Adding stays enabled while the pager holds fewer than 20
									// pages.
									mContentBinding.tvAddMore.isEnabled = examResultPagerAdapter.count < 20
									refreshPageIndex()
								}
								ToastUtils.show(this@ExamResultActivity, "已删除")
							}

							override fun onCancelClick() {

							}
						})
				}
				R.id.tv_export_now -> {
					showExportDialog()
				}
			}
		}
	}

	/**
	 * Each later camera result is appended and shown as the last page. A path already present is
	 * not added again, but the pager still jumps to the end.
	 */
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		intent?.getStringExtra(RESULT_PHOTO_FILE)?.let {
			resultPhotoFile = it
			appendNewResultPhoto()
			mContentBinding.viewPager.currentItem = examResultPagerAdapter.count - 1
		}
	}

	/**
	 * A duplicate path leaves the states untouched, so a saved file is not marked NEW again.
	 */
	private fun appendNewResultPhoto() {
		if (examResultPagerAdapter.addFile(resultPhotoFile)) {
			resultStateMap[resultPhotoFile] = STATE_NEW
			mContentBinding.tvAddMore.isEnabled = examResultPagerAdapter.count < 20
		}
		refreshPageIndex()
	}

	/**
	 * The history flow shows the record's URLs, each serving as both key and uploaded URL and
	 * already saved.
	 */
	override fun initData() {
		if (from == FROM_CAMERA) {
			appendNewResultPhoto()
		} else {
			examResultPagerAdapter.initFiles(examRecord!!.picUrls)
			examRecord!!.picUrls.forEach {
				resultStateMap[it] = STATE_SAVED
				resultURLMap[it] = it
			}
			mContentBinding.tvAddMore.isEnabled = examResultPagerAdapter.count < 20
			refreshPageIndex()
		}
	}

	/**
	 * Bottom dialog offering PDF or image export; before Android 10, image export first checks
	 * storage write permission.
	 */
	private fun showExportDialog() {
		if (examResultPagerAdapter.count <= 0) {
			ToastUtils.show(this, getString(R.string.exam_share_no_data))
			return
		}
		// A dialog still on screen is dismissed before a new one replaces the field.
		if (exportDialog?.isShowing == true) exportDialog?.dismiss()
		exportDialog = SimpleDialog.Builder(this)
			.setContentView(R.layout.exam_dialog_export)
			.setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
				override fun initViews(simpleDialog: SimpleDialog) {
				}

				override fun initListeners(simpleDialog: SimpleDialog) {
					simpleDialog.findViewById<View>(R.id.view_export_pdf).setOnClickListener {
						exportPdf()
						simpleDialog.dismiss()
					}
					simpleDialog.findViewById<View>(R.id.view_export_png).setOnClickListener {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
							checkStoragePermission()
						} else {
							exportPic()
						}
						simpleDialog.dismiss()
					}
				}

				override fun initData(simpleDialog: SimpleDialog) {
				}

			})
			.style(R.style.BottomSimpleDialog)
			.setPreContentSize(false)
			.windowWidth(Int.MAX_VALUE)
			.cancelable(true)
			.cancelOnTouchout(true)
			.setGravity(Gravity.BOTTOM)
			.build()
		exportDialog!!.show()
	}

	/**
	 * A temporary denial does nothing; a permanent denial opens the settings dialog.
	 */
	private fun checkStoragePermission() {
		checkNeedPermissions(
			0,
			arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
			object : IPermissions.OnPermissionGrantedResultCallback<Activity> {
				override fun onGranted(context: Activity, requestCode: Int) {
					exportPic()
				}

				override fun onDenyTemp(context: Activity, requestCode: Int) {
				}

				override fun onDenyPermanent(context: Activity, requestCode: Int) {
					showPermissionDialog()
				}
			})
	}

	/**
	 * Collects content URIs for all non-deleted files. Local paths are used directly, and remote
	 * URLs are first downloaded by Glide and copied as .png into getOutputDirectory. The album
	 * save runs on the IO scope once every file is ready.
	 */
	private fun exportPic() {
		val resultPics = ArrayList<Uri>()
		val imageStreamObserver = ArrayList<Observable<File>>()
		resultStateMap.entries.forEach { entry ->
			if (entry.value != STATE_DELETED) {
				// Remote images are downloaded into the output directory first
				if (entry.key.startsWith("http")) {
					imageStreamObserver.add(
						Observable.create<File> {
							val tempFile = Glide.with(this)
								.load(entry.key)
								.diskCacheStrategy(DiskCacheStrategy.DATA)
								.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
								.get()
							File(getOutputDirectory(), tempFile.name + ".png").let { targetFile ->
								if (targetFile.exists() || FileUtils.copy(tempFile, targetFile)) {
									it.onNext(targetFile)
									it.onComplete()
								} else {
									it.onError(IOException())
								}
							}
						}
							.subscribeOn(Schedulers.io())
					)
				} else {
					resultPics.add(FileProviderUtils.getUriForFile(this, File(entry.key)))
				}
			}
		}

		// With no downloads the local URIs go straight to the album.
		if (imageStreamObserver.size == 0) {
			showDefaultLoading()
			scope.launch {
				save2Album(resultPics)
				withContext(Dispatchers.Main) {
					hideDefaultLoading()
				}
			}
		} else {
			showDefaultLoading()
			addDisposable(
				Observable.merge(imageStreamObserver, 3)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						{
							resultPics.add(FileProviderUtils.getUriForFile(this, it))
						},
						{
							// One failed download ends the whole export and nothing is saved.
							hideDefaultLoading()
							ToastUtils.show(this, getString(R.string.exam_export_pic_failre))
						},
						{
							scope.launch {
								save2Album(resultPics)
								withContext(Dispatchers.Main) {
									hideDefaultLoading()
								}
							}
						}
					)
			)
		}
	}

	/**
	 * Called on the IO scope. It decodes each URI to a bitmap and counts non-null results from
	 * ImageUtils.save2Album, then picks a toast: none, all or some saved. E.g. 2 of 3 shows the
	 * partial text, and an empty list shows the failure text.
	 */
	fun save2Album(files: ArrayList<Uri>) {
		var successCount = 0
		files.forEach {
			val bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(it))
			ImageUtils.save2Album(bitmap, "wisdom", Bitmap.CompressFormat.PNG)?.let {
				successCount++
			}
		}
		if (successCount == 0) {
			ToastUtils.show(this, getString(R.string.exam_export_pic_failre))
		} else if (successCount == files.size) {
			ToastUtils.show(this, getString(R.string.exam_export_pic_success))
		} else {
			ToastUtils.show(this, getString(R.string.exam_export_pic_part_success))
		}
	}

	/**
	 * When everything is saved the preview gets only groupId. Otherwise it gets the NEW keys plus
	 * the URLs of ADDED and SAVED files, leaving DELETED ones out. Its answer comes back through
	 * onActivityResult.
	 */
	private fun exportPdf() {
		val exportUrl = ArrayList<String>()
		val exportedUrl = ArrayList<String>()
		if (isAllSaved()) {
			ExamPdfPreviewActivity.goExamPdfPreviewActivity(
				this, REQUEST_CODE_PDF_EXPORT, groupId, null, null,
				"试卷擦除结果"
			)
		} else {
			resultStateMap.entries.forEach {
				if (it.value == STATE_NEW) {
					exportUrl.add(it.key)
				} else if (it.value == STATE_ADDED || it.value == STATE_SAVED) {
					resultURLMap[it.key]?.let { it1 -> exportedUrl.add(it1) }
				}
			}
			ExamPdfPreviewActivity.goExamPdfPreviewActivity(
				this, REQUEST_CODE_PDF_EXPORT, groupId, exportUrl, exportedUrl,
				"试卷擦除结果"
			)
		}
	}

	/**
	 * An empty pager shows the tip, disables delete, export and save, and shows 0 as the current
	 * index; otherwise the current index is 1-based.
	 */
	private fun refreshPageIndex() {
		val count = examResultPagerAdapter.count
		val isEmpty = count == 0
		val currentIndex = if (isEmpty) 0 else mContentBinding.viewPager.currentItem + 1
		mContentBinding.tvEmptyTip.visibility = if (isEmpty) View.VISIBLE else View.GONE
		mContentBinding.tvDeleteCurrent.isEnabled = !isEmpty
		mContentBinding.tvExportNow.isEnabled = !isEmpty
		mToolbarContentBinding.tvRightOptionsText.isEnabled = !isEmpty
		mToolbarContentBinding.flRightOptions.isEnabled = !isEmpty
		mContentBinding.tvCurrent.text = currentIndex.toString()
		mContentBinding.tvTotal.text = examResultPagerAdapter.count.toString()
	}

	/**
	 * With all defaults this is the exit prompt, offering save-and-leave or leave. With a callback
	 * it becomes a confirm dialog whose buttons go to the callback. Null texts keep the layout's
	 * own text.
	 */
	private fun showCommitDialog(
		title: String? = null,
		msg: String? = null,
		leftBtText: String? = null,
		rightBtText: String? = null,
		cb: CommitDialogCallback? = null
	) {
		if (exitCommitDialog?.isShowing == true) exitCommitDialog?.dismiss()
		exitCommitDialog = SimpleDialog.Builder(this)
			.setContentView(R.layout.dialog_exit_exam)
			.style(R.style.SimpleDialog)
			.setContentViewListener(object : SimpleDialog.OnSetContentViewListener {

				override fun initViews(simpleDialog: SimpleDialog) {
					title?.let { simpleDialog.findViewById<TextView>(R.id.tv_title).text = it }
					msg?.let { simpleDialog.findViewById<TextView>(R.id.tv_msg).text = it }
					leftBtText?.let { simpleDialog.findViewById<TextView>(R.id.tv_left_bt).text = it }
					rightBtText?.let { simpleDialog.findViewById<TextView>(R.id.tv_right_bt).text = it }
				}

				override fun initData(simpleDialog: SimpleDialog) {
				}

				override fun initListeners(simpleDialog: SimpleDialog) {
					// Without a callback the dialog asks whether to save before leaving
					simpleDialog.findViewById<View>(R.id.tv_right_bt).setOnClickListener {
						if (cb == null) {
							saveExamResult(true)
							simpleDialog.dismiss()
						} else {
							cb.onCommitClick()
							simpleDialog.dismiss()
						}
					}

					simpleDialog.findViewById<View>(R.id.tv_left_bt).setOnClickListener {
						if (cb == null) {
							finishReal()
							simpleDialog.dismiss()
						} else {
							cb.onCancelClick()
							simpleDialog.dismiss()
						}
					}
				}
			})
			.windowWidth(Int.MAX_VALUE)
			.setPreContentSize(true)
			.cancelOnTouchout(true)
			.setGravity(Gravity.CENTER)
			.build()
		exitCommitDialog!!.show()
	}

	override fun getMainContentViewLayoutId(): Int {
		return R.layout.activity_exam_result
	}

	/**
	 * Uses a folder named after the app in the first external media dir and creates it if needed;
	 * it falls back to filesDir when there is no such dir or the folder cannot be made.
	 */
	fun getOutputDirectory(): File {
		val mediaDir = externalMediaDirs.firstOrNull()?.let {
			File(it, getString(R.string.app_name)).apply { if (!exists()) mkdirs() }
		}
		return if (mediaDir != null && mediaDir.exists())
			mediaDir else filesDir
	}

	/**
	 * Cannot be cancelled: the user must pick cancel or open the app's settings page.
	 */
	private fun showPermissionDialog() {
		if (permissionDialog?.isShowing == true) {
			permissionDialog?.dismiss()
		}
		permissionDialog = SimpleDialog.Builder(this)
			.setContentView(R.layout.exam_dialog_permission_camera)
			.setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
				override fun initViews(simpleDialog: SimpleDialog) {
					simpleDialog.getView<TextView>(R.id.exam_permission_title)?.text =
						getString(R.string.exam_storage_permission_content)
				}

				override fun initListeners(simpleDialog: SimpleDialog) {
					simpleDialog.findViewById<View>(R.id.exam_permission_dialog_cancel)
						.setOnClickListener {
							simpleDialog.dismiss()
						}
					simpleDialog.findViewById<View>(R.id.exam_permission_dialog_setting)
						.setOnClickListener {
							PermissionUtil.gotoAppDetailSetting(this@ExamResultActivity, packageName)
							simpleDialog.dismiss()
						}
				}

				override fun initData(simpleDialog: SimpleDialog) {
				}
			})
			.style(R.style.SimpleDialog)
			.setPreContentSize(false)
			.windowWidth(Int.MAX_VALUE)
			.cancelable(false)
			.cancelOnTouchout(false)
			.setGravity(Gravity.CENTER)
			.build()
		permissionDialog?.show()
	}

	/**
	 * IO scope for album saves, cancelled in onDestroy together with the activity.
	 */
	private var scope = CoroutineScope(Dispatchers.IO)

	override fun onDestroy() {
		super.onDestroy()
		scope.cancel()
	}

	/**
	 * Pages are keyed by path or URL. Each page view carries its path as its tag and its binding
	 * under R.id.tag1 for reuse.
	 */
	inner class ExamResultPagerAdapter(private val resultFiles: ArrayList<String>) : PagerAdapter() {

		private val viewBindings: ArrayList<ItemImageViewBinding> = arrayListOf()

		/**
		 * Returns true for any non-null path, even one not in the list.
		 */
		fun deleteFile(file: String?): Boolean {
			if (file == null) {
				return false
			}
			resultFiles.remove(file)
			notifyDataSetChanged()
			return true
		}

		fun initFiles(files: List<String>) {
			resultFiles.clear()
			resultFiles.addAll(files)
			notifyDataSetChanged()
		}

		/**
		 * Rejects duplicates, so one path maps to one page and one state entry.
		 */
		fun addFile(file: String): Boolean {
			if (resultFiles.contains(file)) {
				return false
			}
			resultFiles.add(file)
			notifyDataSetChanged()
			return true
		}

		/**
		 * Returns a copy, so later pager edits do not change a list a caller holds.
		 */
		fun getAllFiles(): ArrayList<String> {
			return ArrayList(resultFiles)
		}

		fun getCurrFile(index: Int): String? {
			return if (index > -1 && index < resultFiles.size) resultFiles[index] else null
		}

		override fun getCount(): Int {
			return resultFiles.size
		}

		/**
		 * Looks up the view's path tag: a kept file gives its new index, and a removed one gives
		 * POSITION_NONE so that the pager destroys its page. E.g. after deleting a from [a, b],
		 * b's view moves to 0.
		 */
		override fun getItemPosition(`object`: Any): Int {
			return if (`object` is View) {
				`object`.tag?.let {
					if (it is String && resultFiles.contains(it)) resultFiles.indexOf(it)
					else POSITION_NONE
				} ?: POSITION_NONE
			} else {
				POSITION_NONE
			}
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			// Reuse bindings released in destroyItem
			val binding =
				if (viewBindings.size > 0) viewBindings.removeAt(
					0
				) else ItemImageViewBinding.inflate(layoutInflater)

			// Glide loads both local paths and URLs into the reused ImageView.
			Glide.with(this@ExamResultActivity).load(resultFiles[position]).into(binding.ivExamPhoto)
			container.addView(binding.root)
			binding.root.tag = resultFiles[position]
			binding.root.setTag(R.id.tag1, binding)
			return binding.root
		}

		/**
		 * Returns the page's binding to the pool that instantiateItem takes from at the front.
		 */
		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			val view = `object` as View
			container.removeView(view)
			if (view.getTag(R.id.tag1) is ItemImageViewBinding) {
				view.getTag(R.id.tag1).let {
					viewBindings.add(it as ItemImageViewBinding)
				}
			}
		}

		/**
		 * A page's key object is its root view itself.
		 */
		override fun isViewFromObject(view: View, obj: Any): Boolean {
			return view === obj
		}
	}
}
