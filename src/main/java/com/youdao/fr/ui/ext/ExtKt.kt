/*
 * Extension helpers for the UI: press feedback and click throttling for views, visibility states
 * chosen from strings, full-screen dialog window setup, resources picked by the mode stored in
 * FRModelManager, and screen-geometry lookups. The mode-based resource helpers read the stored
 * mode on each call, so a view only reflects a mode change when its resource is set again.
 */
package com.youdao.fr.ui.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.view.RxView
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R
import java.util.concurrent.TimeUnit

internal fun BottomSheetDialogFragment.setTransparent() {
    // The lookup is deferred with post, and the dialog is read again inside the block, so a dialog
    // that is null by then just does nothing.
    dialog?.window?.decorView?.post {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
    }
}

internal fun <T : View> T.setPressState() {
    this.isClickable = true
    // Alpha drops to 0.3 on press and returns to 1.0 on release or cancel. The listener returns
    // false so the touch is not consumed and click handling still receives it.
    this.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.3F
                MotionEvent.ACTION_UP -> v.alpha = 1.0F
                MotionEvent.ACTION_CANCEL -> v.alpha = 1.0F
            }
        false
    }
}


/**
 * onCorrect runs only when the condition passes and the string is non-null and non-empty. For
 * example, "" with the default condition calls onWrong.
 */
internal fun String?.check(
    onCorrect: (String) -> Unit = {},
    onWrong: () -> Unit = {},
    condition: (String?) -> Boolean = { true }
) {
    if (condition(this) && !this.isNullOrEmpty()) {
        onCorrect(this)
    } else {
        onWrong()
    }
}

/**
 * In these four mappings, a non-empty string gives the first state in the name, and null or ""
 * gives the second. For example, "" here gives GONE.
 */
internal fun String?.viewNonNullVisibleOrNullGone() =
    if (this != null && this.isNotEmpty()) View.VISIBLE else View.GONE

internal fun String?.viewNonNullVisibleOrNullInvisible() =
    if (this != null && this.isNotEmpty()) View.VISIBLE else View.INVISIBLE

internal fun String?.viewNullVisibleOrNonNullGone() =
    if (this != null && this.isNotEmpty()) View.GONE else View.VISIBLE

internal fun String?.viewNullVisibleOrNonNullInvisible() =
    if (this != null && this.isNotEmpty()) View.INVISIBLE else View.VISIBLE

internal fun Context.getDimen(dimenId: Int): Int {
    return this.resources.getDimensionPixelSize(dimenId)
}

/**
 * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when the
 * name is not found, so a null context or a missing id both give 0.
 */
internal fun Context?.getStatusBarHeight(): Int {
    var result = 0
    this?.let {
        val resourceId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = it.resources.getDimensionPixelSize(resourceId)
        }
    }
    return result
}

internal fun View.getColor(id: Int): Int {
    return this.resources.getColor(id)
}

/**
 * Stretches the window to MATCH_PARENT in both directions, lets it draw under cutouts on API 28
 * and up, and lays it out behind transparent system bars with the mask color as background.
 */
@SuppressLint("NewApi")
internal fun AppCompatDialog.setFullScreenDialog() {
    // 使dialog 全屏
    val win = this.window
    val params = win?.attributes
    params?.width = WindowManager.LayoutParams.MATCH_PARENT
    params?.height = WindowManager.LayoutParams.MATCH_PARENT

    // The cutout-mode field exists only from API 28, hence this check next to the NewApi
    // suppression.
    if (Build.VERSION.SDK_INT >= 28) {
        params?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    win?.attributes = params
    win?.setBackgroundDrawableResource(R.color.fr_ui_color_mask)

    win?.decorView?.apply {
        systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    win?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    win?.statusBarColor = Color.TRANSPARENT
    win?.navigationBarColor = Color.TRANSPARENT
}

/**
 * These mode-based overloads pick between two resource ids at call time, using the stored mode.
 */
internal fun View.setBackgroundResource(passionModelId: Int, traditionalId: Int) {
    this.setBackgroundResource(
        if (FRModelManager.isPassionModel()) {
            passionModelId
        } else {
            traditionalId
        }
    )
}

internal fun ImageView.setImageResource(passionModelId: Int, traditionalId: Int) {
    this.setImageResource(
        if (FRModelManager.isPassionModel()) {
            passionModelId
        } else {
            traditionalId
        }
    )
}

internal fun AppCompatImageView.setImageResource(passionModelId: Int, traditionalId: Int) {
    this.setImageResource(
        if (FRModelManager.isPassionModel()) {
            passionModelId
        } else {
            traditionalId
        }
    )
}

/**
 * Both ids are color resource ids, resolved through View.getColor; they are not raw color values.
 */
internal fun TextView.setTextColor(passionModelId: Int, traditionalId: Int) {
    this.setTextColor(
        getColor(if (FRModelManager.isPassionModel()) {
            passionModelId
        } else {
            traditionalId
        })
    )
}

/**
 * Screen coordinates: for example, a view at (10, 200) sized 100x50 gives Rect(10, 200, 110, 250).
 * Before layout, width and height are 0.
 */
internal fun View.getViewLocationOnScreenToRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(
        location[0],
        location[1],
        location[0] + width,
        location[1] + height
    )
}


/**
 * Pads single-digit hex output to two digits: 5 gives "05" and 171 gives "ab". Values above 255
 * give more digits, and negative values give eight.
 */
internal fun getHexString(hex: Int): String {
    val hexString = Integer.toHexString(hex)
    return if (hexString.length == 1) {
        "0$hexString"
    } else {
        hexString
    }
}

/**
 * throttleFirst passes the first click and drops further clicks within durationMill, 500 ms by
 * default. RxView sets the view's click listener, so a second call replaces the first.
 */
@SuppressLint("CheckResult")
internal fun View.throttleClick(durationMill: Long = 500L, onClick: (View) -> Unit) {
    RxView.clicks(this)
        .throttleFirst(durationMill, TimeUnit.MILLISECONDS)
        .subscribe {
            onClick(this)
        }
}

/**
 * Only the OS level decides the result; the context itself is not read.
 */
internal fun Context.isSupportEarReturn(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * JvmName gives Java callers a plain name for this getter.
 */
internal val View.viewLocationOnScreenToRect: Rect
    @JvmName("viewLocationOnScreenToRect")
    get() = getViewLocationOnScreenToRect()
