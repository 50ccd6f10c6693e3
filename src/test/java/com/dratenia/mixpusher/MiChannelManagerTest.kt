/*
 * Robolectric tests of MiChannelManager that fake the manufacturer and an installed
 * com.xiaomi.xmsf package, then read the outcome back from MiPushClient's static regId and topics.
 * One case runs the full register, tag and push-toggle sequence on Xiaomi with xmsf 105. The other
 * shows that xmsf 104 is unsupported, and that register does nothing on another manufacturer or
 * without the app's metaData.
 */
package com.dratenia.mixpusher

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dratenia.mixpusher.mi.MiChannelManager
import com.xiaomi.mipush.sdk.MiPushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class MiChannelManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * MiPushClient keeps its regId and topics in static fields that outlive a test, so each test
     * first resets them to an empty regId and no topics.
     */
    @Before
    fun noRegistration() {
        MiPushClient.unregisterPush(app)
    }

    /**
     * The supported-version check turns on this versionCode: with Xiaomi as manufacturer, 104
     * gives false and 105 gives true.
     */
    private fun installXmsf(versionCode: Int) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.xiaomi.xmsf"
            this.versionCode = versionCode
            applicationInfo = ApplicationInfo().apply { packageName = "com.xiaomi.xmsf" }
        })
    }

    @Test
    fun registersTagsAndTurnsPushOnAXiaomiWithXmsf105() {
        ShadowBuild.setManufacturer("Xiaomi")
        installXmsf(105)
        val manager = MiChannelManager(app)
        assertTrue(manager.isSupport())

        manager.register()
        manager.setTag(listOf("news", "vip"), "sn")
        // Turning push off and back on must leave the topics from setTag in place, since
        // getAllTopic below still expects both of them.
        manager.turnOffPush()
        manager.turnOnPush()

        assertTrue(manager.getToken().isNotEmpty())
        assertEquals(listOf("news", "vip"), MiPushClient.getAllTopic(app))
        assertEquals("HLJ_XM_PUSH_ID", manager.getPushChannel())
    }

    @Test
    fun skipsRegistrationWithoutSupportOrMetaData() {
        installXmsf(104)
        ShadowBuild.setManufacturer("Xiaomi")
        assertFalse(MiChannelManager(app).isSupport())
        // Another manufacturer with a supported xmsf must still keep register from reaching
        // registerPush, so the regId stays as reset before the test.
        ShadowBuild.setManufacturer("Google")
        installXmsf(105)
        MiChannelManager(app).register()
        assertEquals("", MiPushClient.getRegId(app))

        ShadowBuild.setManufacturer("Xiaomi")
        // This case has Xiaomi and xmsf 105 as in the first test, so the missing metaData alone
        // must stop registration.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = null
        MiChannelManager(app).register()
        assertEquals("", MiPushClient.getRegId(app))
    }
}
