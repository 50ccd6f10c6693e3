/*
 * Tests the login plugin. Once the privacy agreement is posted on `EventBus`, or already cached
 * when setup runs, native asks Dart for `getSecret`. A secret lets `showOneKeyLogin` go on and
 * call `hideNormalLogin`. No answer, or `notImplemented`, makes it call `showNormalLogin(false)`.
 * Native calls return 1 at once and report back by calling Dart methods, which the tests record.
 */
package com.dratenia.hljpluginlibrary

import com.dratenia.DartSide
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.event.AgreePrivacyProtocolEvent
import com.dratenia.hljflutterlibrary.FlutterBoostHelper
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodCall
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HljLoginPluginTest {

    @Test
    fun showOneKeyLoginWaitsForTheEnvironmentCheckThenOpensThePage() {
        DartSide.openPage()
        EventBus.getDefault().post(AgreePrivacyProtocolEvent())
        // The call returns 1 at once. The login flow's progress shows up only as later calls to
        // Dart.
        assertEquals(1, DartSide.call("login", "showOneKeyLogin"))

        // This listener answers `getSecret` with a secret. The recorded calls are then `getSecret`
        // followed by `hideNormalLogin`.
        val heard = DartSide.listen("login") { if (it.method == "getSecret") "sdk-secret" else null }
        assertEquals(listOf("getSecret", "hideNormalLogin"), heard.map { it.method })
    }

    @Test
    fun withoutSecretShowOneKeyLoginFallsBackToNormalLogin() {
        DartSide.openPage()
        // A listener without a handler gives no secret, so the agreement event leads to
        // `getSecret`, then `showNormalLogin`.
        val heard = DartSide.listen("login")
        EventBus.getDefault().post(AgreePrivacyProtocolEvent())
        assertEquals(listOf("getSecret", "showNormalLogin"), heard.map { it.method })
        DartSide.call("login", "showOneKeyLogin")

        // Each later `showOneKeyLogin` calls `showNormalLogin` again, always with `false`.
        assertEquals(listOf("getSecret", "showNormalLogin", "showNormalLogin"), heard.map { it.method })
        assertEquals(listOf(false, false), heard.drop(1).map { it.arguments })
    }

    @Test
    fun showOneKeyLoginWaitingForASecretThatDartLacksFallsBackToNormalLogin() {
        DartSide.openPage()
        EventBus.getDefault().post(AgreePrivacyProtocolEvent())
        DartSide.call("login", "showOneKeyLogin")

        val heard = mutableListOf<MethodCall>()
        // The handler is registered on the raw channel and answers `notImplemented`. That counts
        // as having no secret.
        FlutterBoost.instance().engine.binaryMessenger.setDartHandler("com.dratenia.ai4u.login") { call, result ->
            heard.add(call)
            result.notImplemented()
        }
        assertEquals(listOf("getSecret", "showNormalLogin"), heard.map { it.method })
        assertEquals(false, heard[1].arguments)
    }

    @Test
    fun helperStartsAtAttachWhenAgreementIsCachedAndNotBefore() {
        // With no agreement, nothing is sent. Once the agreement is cached, setup on a fresh
        // engine (after `tearDown`) sends `getSecret` straight away.
        val before = DartSide.listen("login")
        Cache.put("AGREE_PRIVACY_PROTOCOL", true)
        FlutterBoost.instance().tearDown()
        FlutterBoostHelper.setup(RuntimeEnvironment.getApplication())

        val heard = DartSide.listen("login") { "sdk-secret" }
        assertEquals(emptyList<Any>(), before)
        assertEquals(listOf("getSecret"), heard.map { it.method })
    }

    @Test
    fun wechatLoginWithoutWechatOnlyToasts() {
        DartSide.openPage()
        val heard = DartSide.listen("login")
        assertEquals(1, DartSide.call("login", "startWechatLogin"))
        assertEquals(1, DartSide.call("login", "hideOneKeyLogin"))
        assertEquals("notImplemented", DartSide.call("login", "logout"))

        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Any>(), heard)
    }
}
