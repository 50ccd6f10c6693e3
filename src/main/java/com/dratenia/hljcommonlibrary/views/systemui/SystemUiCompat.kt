package com.dratenia.hljcommonlibrary.views.systemui

import android.os.Build

object SystemUiCompat {

    /**
     * Before KitKat content cannot be drawn under the status bar, so its height is ignored.
     */
    fun isIgnoreStatusBar(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT

    fun isXiaomi(): Boolean = "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
}
