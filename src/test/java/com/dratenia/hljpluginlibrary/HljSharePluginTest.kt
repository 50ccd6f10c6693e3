/*
 * Tests the share plugin when the share target app is missing. Image and mini-program shares each
 * show their own not-installed toast. The toast appears after the call returns 1, so the tests
 * wait for it. Arguments that are not a map do nothing, and unknown methods answer
 * `notImplemented`.
 */
package com.dratenia.hljpluginlibrary

import android.graphics.Bitmap
import com.dratenia.DartSide
import com.dratenia.hljsharelibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HljSharePluginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun imageShareWithoutWechatShowsTheToast() {
        // Writes a real 8×8 JPEG to the cache dir, so `localImgPath` points to a file that can be
        // decoded.
        val image = File(app.cacheDir, "share.jpg")
        image.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        DartSide.openPage()
        val arguments = mapOf("contentType" to "image", "thirdType" to "wechat", "localImgPath" to image.path)
        // The call returns 1 before the share work finishes, so the toast is awaited below.
        assertEquals(1, DartSide.call("share", "share", arguments))

        DartSide.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.unfind_weixin___share), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun miniProgramShareWithoutWechatShowsTheToast() {
        DartSide.openPage()
        val shareInfo = mapOf("url" to "https://localhost/p", "programUserName" to "gh_1", "title" to "t")
        // A `minProgram` share takes its data from the nested `shareInfo` map and shows a
        // different not-installed string.
        DartSide.call("share", "share", mapOf("contentType" to "minProgram", "shareInfo" to shareInfo))

        DartSide.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.unfind_enter_wx_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun argumentsThatAreNoMapDoNothing() {
        DartSide.openPage()
        // A plain string argument still returns 1 but leads to no toast.
        assertEquals(1, DartSide.call("share", "share", "image"))
        assertEquals("notImplemented", DartSide.call("share", "unknown"))
        DartSide.waitFor { true }
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
