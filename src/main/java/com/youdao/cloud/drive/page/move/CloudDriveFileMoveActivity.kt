/*
 * Lets the user browse nested columns one level at a time, with one fragment per level stacked in
 * a single container. The view model's pageSwitchLiveData drives navigation, which pushes a
 * (title, tag) pair onto fragmentStack and adds a fragment while hiding the previous one. back
 * reverses that: it pops the fragment back stack and fragmentStack, tells the view model, and
 * restores the title and back arrow, finishing the activity at the root level. initView must run
 * before initObservable because the intent values it reads feed the first openFolder call.
 * Companion helpers turn article and column lists into bracketed strings of JSON objects.
 */
package com.youdao.cloud.drive.page.move

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.google.gson.JsonObject
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.databinding.CloudDriveActivityFileMoveBinding
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.viewmodel.CloudDriveFileMoveIndicatorViewModel
import java.util.Stack

class CloudDriveFileMoveActivity : CloudDriveBaseActivity<CloudDriveActivityFileMoveBinding>() {

    companion object {
        const val FILE_MOVE_KEY_ROOT_COLUMN = "file_move_key_root_column"
        const val FILE_MOVE_KEY_ROOT_COLUMN_DEEP = "file_move_key_root_column_deep"
        const val FILE_MOVE_KEY_ROOT_COLUMN_TITLE = "file_move_key_root_column_title"
        const val FILE_MOVE_KEY_OLD_COLUMN = "file_move_key_old_column"

        /**
         * A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. A deep of -1
         * and a null title are the same defaults initView applies.
         */
        fun startActivity(context: Context, oldColumn: String, rootColumnDeep: Int = -1, rootColumnTitle: String? = null, rootColumn: String = "defaultColumnKey") {
            val intent = Intent(context, CloudDriveFileMoveActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(FILE_MOVE_KEY_OLD_COLUMN, oldColumn)
            intent.putExtra(FILE_MOVE_KEY_ROOT_COLUMN, rootColumn)
            intent.putExtra(FILE_MOVE_KEY_ROOT_COLUMN_DEEP, rootColumnDeep)
            intent.putExtra(FILE_MOVE_KEY_ROOT_COLUMN_TITLE, rootColumnTitle)
            context.startActivity(intent)
        }

        /**
         * Joins through ArrayList.toString, so two articles give [{"key":"a","type":"article"},
         * {"key":"b","type":"lyric"}]. The type is lyric when isLrcFile accepts the title.
         */
        fun getArticleListString(list: List<CloudListResult.Article>): String {
            val articlesList = ArrayList<String>()
            for (article in list) {
                val articleJsonObject = JsonObject()
                articleJsonObject.addProperty("key", article.articleKey)
                articleJsonObject.addProperty("type", if (CloudDriveFileUtil.isLrcFile(article.title)) "lyric" else "article")
                articlesList.add(articleJsonObject.toString())
            }
            return articlesList.toString()
        }

        /**
         * Same bracketed, comma-separated shape as getArticleListString, but each object holds
         * only the column key.
         */
        fun getColumnListString(list: List<CloudListResult.Column>): String {
            val columnList = ArrayList<String>()
            for (column in list) {
                val columnJsonObject = JsonObject()
                columnJsonObject.addProperty("key", column.columnKey)
                columnList.add(columnJsonObject.toString())
            }
            return columnList.toString()
        }
    }

    private val indicatorViewModel by viewModels<CloudDriveFileMoveIndicatorViewModel>()
    /**
     * Each entry is one open level; the top is the visible level, with the title shown in tvTitle
     * and the tag used to find its fragment.
     */
    private val fragmentStack = Stack<Pair<String, String>>()

    private var rootColumn: String? = null
    private var rootColumnDeep: Int = -1
    private lateinit var rootColumnTitle: String
    private var oldColumn: String? = null

    override fun bind(): CloudDriveActivityFileMoveBinding {
        return CloudDriveActivityFileMoveBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reflection on a hidden DecorView field; any failure is caught and printed, so setup
            // continues with the default status bar color.
            try {
                val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(window.decorView, Color.TRANSPARENT)  //改为透明
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        initView()
        initObservable()
    }


    /**
     * Routes the system back key through back, so it leaves one level instead of closing the
     * screen outright.
     */
    override fun onBackPressed() {
        back()
    }

    private fun initView() {
        oldColumn = intent.getStringExtra(FILE_MOVE_KEY_OLD_COLUMN)
        rootColumn = intent.getStringExtra(FILE_MOVE_KEY_ROOT_COLUMN)
        rootColumnDeep = intent.getIntExtra(FILE_MOVE_KEY_ROOT_COLUMN_DEEP, -1)
        // Falls back to the home title string when no root title was passed.
        rootColumnTitle = intent.getStringExtra(FILE_MOVE_KEY_ROOT_COLUMN_TITLE) ?: getString(R.string.cloud_drive_home_title)

        // The view model gets the old column before any folder is opened.
        indicatorViewModel.oldColumn = oldColumn

        binding.ivBack
            .setOnClickListener {
                back()
            }

        binding.ivExit
            .setOnClickListener {
                // Closes the whole screen at any depth, unlike ivBack.
                finish()
            }
    }

    private fun initObservable() {
        indicatorViewModel.pageSwitchLiveData.observe(this) {
            navigation(it)
        }

        // Opens the root level; each column emitted on pageSwitchLiveData becomes a new level
        // through navigation.
        indicatorViewModel.openFolder(CloudDriveFileMoveIndicatorViewModel.SimpleColumnData(rootColumnTitle, rootColumn!!, rootColumnDeep))
    }

    private fun back() {
        // Only levels above the root can be popped; at the root, back closes the activity.
        if (fragmentStack.size > 1) {
            // Undoes the transaction that added the top fragment and hid the one below, keeping
            // the fragment back stack in step with fragmentStack.
            supportFragmentManager.popBackStack()
            fragmentStack.pop()
            indicatorViewModel.back()

            binding.tvTitle.text =
                getString(R.string.cloud_drive_file_move_title, fragmentStack.peek().first)
            // The arrow stays only while a level remains below the new top.
            if (fragmentStack.size > 1) {
                binding.ivBack.visibility = View.VISIBLE
            } else {
                binding.ivBack.visibility = View.GONE
            }

            val fragment =
                supportFragmentManager.findFragmentByTag(fragmentStack.peek().second)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
            }
        } else {
            finish()
        }
    }

    private fun navigation(column: CloudDriveFileMoveIndicatorViewModel.SimpleColumnData) {
        // Looked up before the push, so this is the level being left, or null for the first level.
        val currentFragment = if (fragmentStack.size > 0) {
            supportFragmentManager.findFragmentByTag(fragmentStack.peek().second)
        } else {
            null
        }

        // Each level gets its own fragment tag, paired with its title on the stack
        val tag = "CloudDriveFileMoveFragment${fragmentStack.size}"
        fragmentStack.push(Pair(column.title, tag))
        // At the first push the size is 1, so the arrow keeps its layout visibility.
        if (fragmentStack.size > 1) {
            binding.ivBack.visibility = View.VISIBLE
        }

        binding.tvTitle.text =
            getString(R.string.cloud_drive_file_move_title, column.title)

        val fragment = CloudDriveFileMoveFragment.newInstance(column.deep, column.columnKey)
        // The first level has nothing to hide. Both branches add to the back stack, but back never
        // pops the root entry because it finishes instead.
        if (currentFragment != null) {
            // commitAllowingStateLoss avoids an exception after onSaveInstanceState, at the cost
            // that this transaction may be lost if state is restored.
            supportFragmentManager.beginTransaction()
                .add(R.id.flFragmentContainer, fragment, tag)
                .hide(currentFragment)
                .show(fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.flFragmentContainer, fragment, tag)
                .show(fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }
}
