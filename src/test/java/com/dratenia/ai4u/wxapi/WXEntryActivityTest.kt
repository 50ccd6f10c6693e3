/*
 * Delivers responses to WXEntryActivity in the form WeChat sends them, then checks where each
 * result lands. Login codes, pay and mini-program codes, and share results posted to a page's
 * Handler are all covered. Share results stop once the page finishes or when the registered
 * context is not a page.
 */
package com.dratenia.ai4u.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dratenia.DartSide
import com.dratenia.hljsharelibrary.utils.ShareCallbackUtil
import com.dratenia.hljsharelibrary.utils.WXCallbackUtil
import com.dratenia.hljsharelibrary.utils.WXShareListener
import com.tencent.mm.opensdk.channel.a.b as WechatChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val messages = mutableListOf<Pair<Int, Any>>()
    /**
     * The handler records each message's what and obj on the main looper, so nothing is recorded
     * until the looper is idled.
     */
    private val handler = Handler(Looper.getMainLooper()) { messages.add(it.what to it.obj); true }

    /** A response as WeChat hands it to the app, checksum included. */
    private fun fromWechat(resp: BaseResp): Intent {
        val content = "weixin://resp"
        val sdkVersion = 1
        // The checksum extra is computed by WechatChecksum from the same content, SDK version and
        // package as the other extras.
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WechatChecksum.a(content, sdkVersion, "com.tencent.mm"))
    }

    private fun deliver(resp: BaseResp) =
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWechat(resp)).setup().get()

    @Test
    fun responsesReachTheirRegisteredCallbacksAndTheActivityCloses() {
        val logins = mutableListOf<String>()
        val payments = mutableListOf<Int>()
        WXCallbackUtil.getInstance().registerLoginCallback { logins.add(it.code) }
        WXCallbackUtil.getInstance().registerPayCallback { payments.add(it) }
        // Registers an opened Flutter page and the recording handler to receive share results.
        ShareCallbackUtil.INSTANCE.addShareInfo(DartSide.openPage(), null, handler)
        WXCallbackUtil.getInstance().registerShareCallback(WXShareListener(1006))

        val login = deliver(SendAuth.Resp().apply { code = "auth-code" })
        deliver(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        // The mini-program response carries the user-cancel code, which the assertions expect in
        // the pay callback.
        val miniProgram = deliver(WXLaunchMiniProgram.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("auth-code"), logins)
        // Only the share response produced a message: what 1006, the code given to
        // WXShareListener, with obj 2.
        assertEquals(listOf(1006 to 2), messages)
        assertEquals(listOf(BaseResp.ErrCode.ERR_USER_CANCEL), payments)
        // Both checked entry activities finish after handing on their response.
        assertTrue(login.isFinishing && miniProgram.isFinishing)
    }

    @Test
    fun shareResultsReachOnlyALivePage() {
        val page = DartSide.openPage()
        ShareCallbackUtil.INSTANCE.addShareInfo(page, null, handler)
        // While the page is alive, error, cancel and share each post one message, matched in order
        // by the final assertion.
        ShareCallbackUtil.INSTANCE.onError(null, 7)
        ShareCallbackUtil.INSTANCE.onCancel(null, 8)
        ShareCallbackUtil.INSTANCE.onShare("wechat")
        // After finish, completion posts nothing, and neither does the application context
        // registered next, as the three expected entries show.
        page.finish()
        ShareCallbackUtil.INSTANCE.onComplete(null, 9)
        ShareCallbackUtil.INSTANCE.addShareInfo(RuntimeEnvironment.getApplication(), null, handler)
        ShareCallbackUtil.INSTANCE.onComplete(null, 10)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(7 to 1, 8 to 0, 1000 to "wechat"), messages)
    }
}
