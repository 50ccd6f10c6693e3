/*
 * Tests Context helpers: the process name and running check, the cached status-bar height,
 * dp-to-px conversion, and drawing under a transparent status bar. `ContextExt.statusBarHeight` is
 * shared static state, so the test that sets it puts it back to 0 before finishing.
 */
package com.dratenia.hljcommonlibrary

import android.graphics.Color
import android.view.View
import com.dratenia.ai4u.Ai4uWebViewActivity
import com.dratenia.hljcommonlibrary.ext.ContextExt
import com.dratenia.hljcommonlibrary.ext.appIsRunning
import com.dratenia.hljcommonlibrary.ext.dp2px
import com.dratenia.hljcommonlibrary.ext.getProcessName
import com.dratenia.hljcommonlibrary.ext.getStatusBarHeight
import com.dratenia.hljcommonlibrary.ext.inStatusBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ContextExtTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mainProcessIsTheRunningApp() {
        // In the main process, the process name equals the package name, and the app counts as
        // running.
        assertEquals(app.packageName, app.getProcessName())
        assertTrue(app.appIsRunning())
    }

    @Test
    fun statusBarHeightIsReadOnceFromTheFramework() {
        val id = app.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A cached height of 0 means "not read yet", so the getter reads the framework's
        // `status_bar_height` dimension. Any non-zero cached value, such as 5, is returned without
        // reading.
        ContextExt.statusBarHeight = 0
        assertEquals(app.resources.getDimensionPixelSize(id), app.getStatusBarHeight())
        ContextExt.statusBarHeight = 5
        assertEquals(5, app.getStatusBarHeight())
        // The cache is reset to 0 so later tests read the real height again.
        ContextExt.statusBarHeight = 0
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun dpConvertsByDensityAndTruncates() {
        assertEquals(30, app.dp2px(10))
        assertEquals(4, app.dp2px(1.5f))
    }

    @Test
    fun inStatusBarDrawsUnderATransparentStatusBar() {
        val activity = Robolectric.buildActivity(Ai4uWebViewActivity::class.java).setup().get()
        // By default (`light` is true), the status bar turns transparent, with layout-fullscreen
        // plus the light-status-bar flag. `light = false` leaves only layout-fullscreen.
        activity.inStatusBar()
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertEquals(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
            activity.window.decorView.systemUiVisibility
        )
        activity.inStatusBar(light = false)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, activity.window.decorView.systemUiVisibility)
    }
}
