package com.dratenia.hljcommonlibrary.utils

import android.content.Context
import android.graphics.Point

object CommonUtils {

    /**
     * The versionName of the app, or "" when the package cannot be read.
     */
    fun getAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * Screen width and height in pixels.
     */
    fun getDeviceSize(context: Context): Point =
        context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
}
