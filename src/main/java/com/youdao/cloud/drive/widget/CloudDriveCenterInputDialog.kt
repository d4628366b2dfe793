/*
 * Runs one centered input dialog that creates a folder, renames a folder, renames a file, or takes
 * a share code, depending on the ActionType set before it is shown. Callers chain the setters to
 * set type, origin and one config before the view is built. initView reads that state once to pick
 * the icon, title, hint, button label, input rules and prefilled text, and wires the submit click.
 * On submit, naming modes are checked for emoji and special characters, then the action is sent to
 * the home or share view model. initObserver watches their LiveData results to toggle the loading
 * overlay, show inline errors or toasts, notify the config listener and dismiss.
 */
package com.youdao.cloud.drive.widget

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveDialogCenterInputBinding
import com.youdao.cloud.drive.net.consts.HttpConst
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.page.share.CloudDriveShareActivity
import com.youdao.cloud.drive.points.CloudDrivePage
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.SpecialCharUtil
import com.youdao.cloud.drive.utils.hideInputKeyboard
import com.youdao.cloud.drive.utils.showInputKeyboard
import com.youdao.cloud.drive.viewmodel.CloudDriveHomeViewModel
import com.youdao.cloud.drive.viewmodel.CloudDriveShareViewModel
import com.youdao.cloud.drive.widget.base.BaseDialogFragment
import java.util.regex.Pattern

/**
 * 底部弹出式文件夹或文件输入框
 */
class CloudDriveCenterInputDialog : BaseDialogFragment<CloudDriveDialogCenterInputBinding>() {

    /**
     * Values for setFrom; the chosen value is sent only as the "from" parameter of the
     * create-folder confirm event.
     */
    companion object {
        const val FROM_HOME = 1
        const val FROM_MOVE = 2
    }

    /**
     * Called from the createFolderResult success branch with the returned column, and only when
     * that data is non-null.
     */
    interface CreateFolderListener {
        fun onSuccess(column: CloudListResult.Column)
    }

    /**
     * Receives the columnKey carried by a successful columnRenameResult.
     */
    interface FolderRenameListener {
        fun onSuccess(columnKey: String)
    }


    /**
     * Receives the articleKey carried by a successful articleRenameResult.
     */
    interface FileRenameListener {
        fun onSuccess(articleKey: String)
    }

    /**
     * Picks labels, input rules and submit handling; with a null type the labels are empty, there
     * is no icon, and submit does nothing.
     */
    enum class ActionType {
        TYPE_FILE_RENAME,
        TYPE_FOLDER_RENAME,
        TYPE_CREATE_FOLDER,
        TYPE_FILE_SHARE
    }

    /**
     * parentColumnKey is passed unchanged to createFolder, so a null key goes through as null.
     */
    data class CreateFolderConfig(
        val parentColumnKey: String?,
        val listener: CreateFolderListener,
    )

    /**
     * column supplies the prefilled title and the columnKey sent with the rename.
     */
    data class FolderRenameConfig(
        val column: CloudListResult.Column,
        val listener: FolderRenameListener,
    )


    /**
     * columnKey defaults to null and is forwarded to articleRename; article's title gives both the
     * prefilled name and the extension appended on submit.
     */
    data class FileRenameConfig(
        val columnKey: String? = null,
        val article: CloudListResult.Article,
        val listener: FileRenameListener
    )


    /**
     * Both view models are scoped to this dialog fragment, so their results live and die with it.
     */
    private val viewModel by viewModels<CloudDriveHomeViewModel>()

    private val shareViewModel by viewModels<CloudDriveShareViewModel>()

    private var createFolderConfig: CreateFolderConfig? = null

    /**
     * Read once in initView for labels and rules, and again on every text change and submit, so it
     * must be set before the dialog's view is created.
     */
    var type: ActionType? = null

    private var folderRenameConfig: FolderRenameConfig? = null

    private var fileRenameConfig: FileRenameConfig? = null

    /**
     * Stays FROM_HOME unless setFrom is called.
     */
    private var from = FROM_HOME

    /**
     * Used both as the length filter and as the counter's denominator in the naming modes.
     */
    private val maxTextCount = 20

    /**
     * Matches characters in the listed surrogate-pair and BMP ranges; a single match anywhere in
     * the trimmed input blocks a naming submit.
     */
    private val emojiPattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )


    /**
     * Whitelist for the share-code key listener: ASCII digits and letters only.
     */
    private val acceptCharArray =
        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()


    /**
     * attachToRoot is false, so inflation does not add the view to container.
     */
    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudDriveDialogCenterInputBinding {
        return CloudDriveDialogCenterInputBinding.inflate(inflater, container, false)
    }

    /**
     * Setters return this so the dialog can be configured in one chain before it is shown.
     */
    fun setFrom(from: Int): CloudDriveCenterInputDialog {
        this.from = from
        return this
    }

    fun setActionType(type: ActionType): CloudDriveCenterInputDialog {
        this.type = type
        return this
    }

    fun setFileRenameConfig(config: FileRenameConfig): CloudDriveCenterInputDialog {
        this.fileRenameConfig = config
        return this
    }

    fun setFolderRenameConfig(config: FolderRenameConfig): CloudDriveCenterInputDialog {
        this.folderRenameConfig = config
        return this
    }

    fun setCreateFolderConfig(config: CreateFolderConfig): CloudDriveCenterInputDialog {
        this.createFolderConfig = config
        return this
    }


    /**
     * Order matters: labels and filters are set first, then the watcher, then the prefill, so
     * setText fires the watcher and the button and counter reflect the prefilled text.
     */
    override fun initView() {
        super.initView()
        binding?.run {
            ivIcon.setImageDrawable(getIconWithType())
            tvTitle.text = getTitleWithType()
            etInput.hint = getHitText()
            tvSubmit.text = getSubmitText()
            if (type == ActionType.TYPE_FILE_SHARE) {
                // A share code is capped at 6 characters.
                etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                // Custom accepted chars limit typing to the whitelist; getInputType returns
                // TYPE_CLASS_TEXT so a text keyboard is offered instead of a numeric pad.
                etInput.keyListener = object : DigitsKeyListener() {
                    override fun getAcceptedChars(): CharArray {
                        return acceptCharArray
                    }

                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                }
            } else {
                etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxTextCount))
                // The counter only shows in the naming modes; share mode never sets it.
                tvCount.text = "0/" + maxTextCount
            }
            // Enables submit only for non-empty text, e.g. clearing the field turns the button
            // gray and disabled.
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val textCount = s?.length ?: 0
                    if (textCount == 0) {
                        tvSubmit.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_button_bg_gray)
                        tvSubmit.isEnabled = false
                    } else {
                        tvSubmit.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_button_bg_red)
                        tvSubmit.isEnabled = true
                    }

                    if (type == ActionType.TYPE_CREATE_FOLDER || type == ActionType.TYPE_FILE_RENAME || type == ActionType.TYPE_FOLDER_RENAME) {
                        // At 0 or 20 the counter is plain; otherwise the count digits are colored,
                        // e.g. "7/20" spans 1 character and "15/20" spans 2.
                        if (textCount == 0 || textCount == maxTextCount) {
                            tvCount.text = "$textCount/" + maxTextCount
                        } else {
                            tvCount.text = SpannableStringBuilder("$textCount/" + maxTextCount).apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.cloud_drive_black
                                        )
                                    ), 0, textCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })


            // Share mode has no prefill, so its field starts empty.
            when (type) {
                ActionType.TYPE_CREATE_FOLDER -> {
                    etInput.setText(R.string.cloud_drive_create_folder_default_text)
                }
                ActionType.TYPE_FOLDER_RENAME -> {
                    folderRenameConfig?.column?.let {
                        etInput.setText(it.title)
                    }
                }
                ActionType.TYPE_FILE_RENAME -> {
                    fileRenameConfig?.article?.let {
                        // The title is passed through getFileName here, and on submit the
                        // getFileExtension part is appended again.
                        etInput.setText(CloudDriveFileUtil.getFileName(it.title))
                    }
                }
                else -> {
                }
            }
        }
        // Click handlers are wired only after the views are configured.
        initListener()
    }

    private fun initListener() {
        binding?.run {
            ivClose.setOnClickListener {
                dismiss()
            }

            tvSubmit.setOnClickListener {
                // Leading and trailing spaces are dropped before validation and before sending.
                val inputText = binding?.etInput?.text.toString().trim()
                // Only naming modes are validated here; share input is already limited by its key
                // listener.
                if ((type == ActionType.TYPE_FOLDER_RENAME || type == ActionType.TYPE_FILE_RENAME || type == ActionType.TYPE_CREATE_FOLDER)
                    && (emojiPattern.matcher(inputText).find() || SpecialCharUtil.isContainsSpecialChar(inputText))
                ) {
                    // A rejected name stays in the dialog with an inline message and no request is
                    // sent.
                    setErrorMsg(getString(R.string.cloud_drive_special_char_tip))
                } else {
                    when (type) {
                        ActionType.TYPE_CREATE_FOLDER -> {
                            // Reports the confirm click with the dialog's origin before the create
                            // request.
                            CloudDriveBridge.bridge().doActionEvent(
                                "cloud_page_new_file_popup_confirm_click",
                                "from", from.toString()
                            )
                            // With no CreateFolderConfig set, nothing is requested.
                            createFolderConfig?.run {
                                viewModel.createFolder(
                                    CloudDriveBridge.bridge().userId,
                                    inputText,
                                    parentColumnKey
                                )
                            }

                        }
                        ActionType.TYPE_FOLDER_RENAME -> {
                            folderRenameConfig?.run {
                                viewModel.columnRename(column.columnKey, inputText)
                            }
                        }
                        ActionType.TYPE_FILE_RENAME -> {
                            fileRenameConfig?.run {
                                // For example, a title "song.mp3" and input "track" give
                                // "track.mp3" when getFileExtension returns "mp3".
                                val newTitle = inputText + "." + CloudDriveFileUtil.getFileExtension(article.title)
                                viewModel.articleRename(columnKey, article.articleKey, newTitle)
                            }
                        }
                        ActionType.TYPE_FILE_SHARE -> {
                            CloudDriveBridge.bridge().doActionEvent("cloud_page_resource_code_popup_confirm_click")
                            // The trimmed code is sent as shareCode; the result comes back through
                            // shareResult.
                            shareViewModel.getPreviewColumnList(shareCode = inputText)
                        }
                        else -> {

                        }
                    }

                }
            }
        }
    }


    /**
     * Shown on Loading results and hidden on their outcomes, as driven by the observers.
     */
    private fun showLoading() {
        binding?.clLoading?.visibility = View.VISIBLE
    }


    private fun hideLoading() {
        binding?.clLoading?.visibility = View.GONE
    }

    /**
     * Passing an empty string clears the inline error.
     */
    private fun setErrorMsg(text: CharSequence) {
        binding?.tvErrorMsg?.text = text
    }


    /**
     * For file rename, the title is checked as mp4, then lrc, then music, and the first match
     * wins. Folder rename falls into the else branch and gets no icon.
     */
    private fun getIconWithType(): Drawable? {
        return when (type) {
            ActionType.TYPE_CREATE_FOLDER -> {
                return ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_folder)
            }
            ActionType.TYPE_FILE_RENAME -> {
                val fileTitle = fileRenameConfig?.article?.title ?: ""
                return when {
                    CloudDriveFileUtil.isMp4File(fileTitle) -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_video_file)
                    }
                    CloudDriveFileUtil.isLrcFile(fileTitle) -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_lrc_file)
                    }
                    CloudDriveFileUtil.isMusicFile(fileTitle) -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_music_file)
                    }
                    else -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_unknow_file)
                    }
                }

            }
            ActionType.TYPE_FILE_SHARE -> {
                return ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_upload_share_file)
            }
            else -> {
                null
            }
        }
    }


    /**
     * Folder and file rename share one title; an unset type gives an empty title.
     */
    private fun getTitleWithType(): String {
        return when (type) {
            ActionType.TYPE_CREATE_FOLDER -> {
                getString(R.string.cloud_drive_dialog_title_create_dir)
            }
            ActionType.TYPE_FOLDER_RENAME, ActionType.TYPE_FILE_RENAME -> {
                getString(R.string.cloud_drive_dialog_title_rename)
            }
            ActionType.TYPE_FILE_SHARE -> {
                getString(R.string.cloud_drive_dialog_title_share)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Folder and file rename share one hint; an unset type gives an empty hint.
     */
    private fun getHitText(): String {
        return when (type) {
            ActionType.TYPE_CREATE_FOLDER -> {
                getString(R.string.cloud_drive_dialog_hint_create_dir)
            }
            ActionType.TYPE_FOLDER_RENAME, ActionType.TYPE_FILE_RENAME -> {
                getString(R.string.cloud_drive_dialog_hint_rename)
            }
            ActionType.TYPE_FILE_SHARE -> {
                getString(R.string.cloud_drive_dialog_hint_share)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Folder and file rename share one button label; an unset type gives an empty label.
     */
    private fun getSubmitText(): String {
        return when (type) {
            ActionType.TYPE_CREATE_FOLDER -> {
                getString(R.string.cloud_drive_dialog_submit_text_create_dir)
            }
            ActionType.TYPE_FOLDER_RENAME, ActionType.TYPE_FILE_RENAME -> {
                getString(R.string.cloud_drive_dialog_submit_text_rename)
            }
            ActionType.TYPE_FILE_SHARE -> {
                getString(R.string.cloud_drive_dialog_submit_text_share)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The slide-bottom animation is paired with centered gravity.
     */
    override fun getAnimation(): Int {
        return R.style.CloudDrive_Animation_SlideBottom
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Focuses the field and opens the keyboard; if the first try returns false, it tries once more
     * after 200 ms.
     */
    override fun onResume() {
        super.onResume()
        val input = binding?.etInput ?: return
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.requestFocus()
        //延迟弹出软键盘
        if (!input.showInputKeyboard()) {
            input.postDelayed({
                input.showInputKeyboard()
            }, 200)
        }
    }


    /**
     * Hides the keyboard when the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding?.etInput?.run {
            hideInputKeyboard()
        }
    }

    /**
     * Each observer uses this fragment as its lifecycle owner.
     */
    override fun initObserver() {
        viewModel.createFolderResult.observe(this, Observer {
            when (it) {
                is CloudDriveBaseResource.Success -> {
                    // Success hides loading, toasts, passes the column to the listener if present,
                    // dismisses, then reports points.
                    hideLoading()
                    ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_create_column_success))
                    it.data?.let { column ->
                        createFolderConfig?.listener?.onSuccess(column)
                    }
                    dismiss()
                    // Reported after dismiss, on every successful create.
                    CloudDriveBridge.reportPoints(CloudDrivePage.CLOUD_DRIVE_FILE_SET, 2)
                }
                is CloudDriveBaseResource.Loading -> {
                    showLoading()
                }
                is CloudDriveBaseResource.Error -> {
                    ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_create_column_failed))
                    hideLoading()

                }
            }
        })
        shareViewModel.shareResult.observe(this) {
            when (it) {
                is CloudDriveBaseResource.Success -> {
                    // requireContext would throw once the fragment is detached, so a late result
                    // is dropped.
                    if (!isAdded) {
                        return@observe
                    }
                    hideLoading()
                    it.data?.run {
                        // The share page opens only when both the code and the column are present;
                        // the dialog is dismissed either way, and a missing shareTimeInterval
                        // becomes 0.
                        if (shareCode != null && shareColumn != null) {
                            CloudDriveShareActivity.startActivity(
                                requireContext(),
                                shareCode = shareCode,
                                shareKey = shareColumn.shareKey,
                                columnData = shareColumn.toColumn(),
                                shareTimeInterval = shareColumn.shareTimeInterval ?: 0
                            )
                        }
                    }
                    dismiss()
                }
                is CloudDriveBaseResource.Loading -> {
                    // Clears any earlier inline error for the new attempt.
                    setErrorMsg("")
                    showLoading()
                }
                is CloudDriveBaseResource.Error -> {
                    // A code found in ShareError shows its message inline; an unknown or null code
                    // clears the inline text and shows a network toast instead.
                    val msg = getErrorMsg(it.errorCode)
                    if (msg != null) {
                        setErrorMsg(msg)
                    } else {
                        setErrorMsg("")
                        ToastUtils.show(AppContext.context(), getString(R.string.cloud_drive_share_net_error))
                    }
                    hideLoading()
                }
            }
        }

        viewModel.articleRenameResult.observe(this, Observer {
            when (it) {
                is CloudDriveBaseResource.Success -> {
                    // The listener is notified only when result data is present; the toast and
                    // dismiss happen regardless.
                    it.data?.run {
                        fileRenameConfig?.listener?.onSuccess(articleKey)
                    }
                    ToastUtils.show(this.context, getString(R.string.cloud_drive_rename_success))
                    dismiss()
                }
                is CloudDriveBaseResource.Loading -> {
                    setErrorMsg("")
                    showLoading()
                }
                is CloudDriveBaseResource.Error -> {
                    // Only errorCode 3105 gets the inline title message; every other code gets a
                    // failure toast.
                    if (it.errorCode == 3105) {
                        setErrorMsg(getString(R.string.cloud_drive_file_title_exit))
                    } else {
                        ToastUtils.show(this.context, getString(R.string.cloud_drive_rename_failed))
                    }

                    hideLoading()
                }
            }
        })

        // Unlike file rename, every folder-rename error shows only a toast.
        viewModel.columnRenameResult.observe(this, Observer {
            when (it) {
                is CloudDriveBaseResource.Success -> {
                    it.data?.run {
                        folderRenameConfig?.listener?.onSuccess(columnKey)
                    }
                    ToastUtils.show(this.context, getString(R.string.cloud_drive_rename_success))
                    dismiss()
                }
                is CloudDriveBaseResource.Loading -> {
                    setErrorMsg("")
                    showLoading()
                }
                is CloudDriveBaseResource.Error -> {
                    ToastUtils.show(this.context, getString(R.string.cloud_drive_rename_failed))
                    hideLoading()
                }
            }
        })

    }

    /**
     * Scans ShareError in declaration order and returns the first matching message; a null code or
     * no match returns null.
     */
    private fun getErrorMsg(errorCode: Int?): String? {
        for (value in HttpConst.ShareError.values()) {
            if (errorCode != null && value.errorCode == errorCode) {
                return value.errorMsg
            }
        }
        return null
    }
}
