/*
 * Tests the push plugin. Without a usable push channel, `init` registers nothing: client id and
 * app identity are null, and only a stable device id is returned. With the device manufacturer and
 * system push package faked, `PushManager.init` and each Dart `init` send `register` to Dart, and
 * the client id matches the push SDK's registration id.
 */
package com.dratenia.hljpluginlibrary

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dratenia.DartSide
import com.dratenia.ipush.PushManager
import com.xiaomi.mipush.sdk.MiPushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class HljPushPluginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutPushChannelInitRegistersNothing() {
        val heard = DartSide.listen("push")
        assertEquals(1, DartSide.call("push", "init"))
        // With no channel, the client id and app identity are null.
        assertNull(DartSide.call("push", "getClientId"))
        assertNull(DartSide.call("push", "getAppIdentity"))
        // The device id is non-null and the same on repeated calls.
        val deviceId = DartSide.call("push", "getDeviceId")
        assertNotNull(deviceId)
        assertEquals(deviceId, DartSide.call("push", "getDeviceId"))
        assertEquals(emptyList<Any>(), heard)
    }

    @Test
    fun onXiaomiPushRegistersAndTellsDart() {
        // The test fakes the device manufacturer and installs the system push package with a
        // version code. With those, `PushManager.init` sends `register` to Dart.
        ShadowBuild.setManufacturer("Xiaomi")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.xiaomi.xmsf"
            versionCode = 105
            applicationInfo = ApplicationInfo().apply { packageName = "com.xiaomi.xmsf" }
        })
        val heard = DartSide.listen("push")
        PushManager.init(app)

        assertEquals(listOf("register"), heard.map { it.method })
        // Each Dart `init` sends `register` again, giving two calls in total.
        DartSide.call("push", "init")
        assertEquals(listOf("register", "register"), heard.map { it.method })
        // The client id is the registration id the push client holds, and the app identity is a
        // fixed string.
        assertEquals(MiPushClient.getRegId(app), DartSide.call("push", "getClientId"))
        assertEquals("ai4u-xm-push-id", DartSide.call("push", "getAppIdentity"))
    }
}
