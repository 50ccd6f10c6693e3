/*
 * Tests the pay plugin. A payment call returns 1 at once. The `alipay` outcome is delivered later
 * as a call to Dart carrying the result map, so the test waits for it. A `wechatPay` call shows
 * the share library's not-installed toast and sends nothing to Dart.
 */
package com.dratenia.hljpluginlibrary

import com.dratenia.DartSide
import com.dratenia.hljsharelibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HljPayPluginTest {

    @Test
    fun alipayResultComesBackAsAlipayUnpaid() {
        DartSide.openPage()
        val heard = DartSide.listen("pay")
        // The result is not in the return value. The test waits until the plugin has called back
        // into Dart.
        assertEquals(1, DartSide.call("pay", "alipay", "order_id=1"))

        DartSide.waitFor { heard.isNotEmpty() }
        assertEquals("alipay", heard[0].method)
        // The callback's `resultStatus` arrives as the string `"6001"`.
        assertEquals("6001", (heard[0].arguments as Map<*, *>)["resultStatus"])
    }

    @Test
    fun wechatPayWithoutWechatShowsTheToastAndNoReply() {
        DartSide.openPage()
        val heard = DartSide.listen("pay")
        // The toast text comes from the share library's string resources, not from the pay plugin.
        assertEquals(1, DartSide.call("pay", "wechatPay", "{\"appid\":\"a\"}"))

        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.unfind_weixin___share),
            ShadowToast.getTextOfLatestToast()
        )
        assertEquals(emptyList<Any>(), heard)
    }
}
