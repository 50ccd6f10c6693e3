/*
 * Context and Activity helpers for checking the process, reading the status bar height, converting
 * dp and making the status bar transparent. getStatusBarHeight stores its result in the ContextExt
 * singleton, so the resource lookup runs only until a nonzero height is found. It returns 0
 * whenever SystemUiCompat says to ignore the status bar.
 */
package com.dratenia.hljcommonlibrary.ext

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import com.dratenia.hljcommonlibrary.views.systemui.SystemUiCompat

fun Context.appIsRunning(): Boolean {
    val processName = getProcessName()

    // True only for the process named exactly as the package; the empty name from a failed lookup
    // gives false.
    return processName == packageName
}

fun Context.getProcessName(): String {
    return try {
        // From API 28 the platform returns the name directly; older versions search the running
        // processes for this pid.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) Application.getProcessName()
        else {
            // 通过ActivityManager查找当前pid对应的进程
            val pid = android.os.Process.myPid()
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.runningAppProcesses?.firstOrNull {
                it.pid == pid
            }?.processName
        }
    } catch (e: Throwable) {
        // Any failure, or no matching process, ends in the empty string rather than null.
        e.printStackTrace()
        null
    } ?: ""
}

fun Context.getStatusBarHeight(): Int {
    if (SystemUiCompat.isIgnoreStatusBar()) {
        return 0
    }
    // A stored 0 counts as unread, so on a device without this resource the lookup repeats on each
    // call.
    if (ContextExt.statusBarHeight != 0) {
        return ContextExt.statusBarHeight
    }
    try {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            ContextExt.statusBarHeight = resources.getDimensionPixelSize(resId)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ContextExt.statusBarHeight
}

/**
 * dp 转 px
 */
fun Context.dp2px(dp: Int): Int {
    // The result is truncated, not rounded: 3dp at density 2.75 gives 8.25, and so 8px.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
    ).toInt()
}

/**
 * dp 转 px
 */
fun Context.dp2px(dp: Float): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
    ).toInt()
}

/**
 * 状态栏沉浸式
 * @param light 是否启用浅色状态栏模式（状态栏图标为深色）
 */
fun Activity.inStatusBar(light: Boolean = true) {
    window?.apply {
        // The transparent color only shows when the window draws system bar backgrounds and the
        // translucent flag is off, which is what the next two calls set.
        statusBarColor = Color.TRANSPARENT
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR gives
        // dark icons; the assignment replaces any visibility flags set before.
        val vis = if (light) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        decorView.systemUiVisibility = vis
    }
}

object ContextExt {
    /**
     * The status bar height in px, once read; 0 until then.
     */
    var statusBarHeight = 0
}
