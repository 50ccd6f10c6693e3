/*
 * Tests `SystemNotificationData`. It covers the displayed title with a group count, the channel
 * defaults, mapping of legacy priorities to importance levels, and building a `PendingIntent`. The
 * priority setter stores a mapped importance, which the getter then returns. The notify id doubles
 * as the pending intent's request code.
 */
package com.dratenia.hljcommonlibrary

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.dratenia.ai4u.SplashActivity
import com.dratenia.hljcommonlibrary.models.SystemNotificationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemNotificationDataTest {

    @Test
    fun showTitleCountsTheGroupAndChannelsDefaultToSystem() {
        // Seven positional arguments: id 1, title `"A"`, text `"c"`, `PRIORITY_HIGH`, two zeros,
        // and no intent.
        val data = SystemNotificationData(1, "A", "c", Notification.PRIORITY_HIGH, 0, 0, null)
        assertEquals("A", data.showTitle)
        // Once `groupCount` is set to 3, the count is appended to the title in parentheses.
        data.groupCount = 3
        assertEquals("A(3新消息)", data.showTitle)
        // Both channel id and name default to the system channel, and `channelId` can be
        // reassigned, for example to `"app_running"`.
        assertEquals(HljCommon.NotificationChannel.ChannelId.System, data.channelId)
        assertEquals(HljCommon.NotificationChannel.ChannelName.System, data.channelName)
        data.channelId = HljCommon.NotificationChannel.ChannelId.APP_RUNNING
        assertEquals("app_running", data.channelId)
    }

    @Test
    fun legacyPrioritiesMapToImportance() {
        val data = SystemNotificationData()
        // Each legacy priority is assigned and read back. `MAX` and `HIGH` become
        // `IMPORTANCE_HIGH`, `LOW` becomes `LOW`, `MIN` becomes `MIN`, and `DEFAULT` or an unknown
        // value such as 42 becomes `IMPORTANCE_DEFAULT`.
        val importance = listOf(
            Notification.PRIORITY_MAX, Notification.PRIORITY_HIGH, Notification.PRIORITY_LOW,
            Notification.PRIORITY_MIN, Notification.PRIORITY_DEFAULT, 42
        ).map { data.priority = it; data.priority }
        assertEquals(
            listOf(
                NotificationManager.IMPORTANCE_HIGH, NotificationManager.IMPORTANCE_HIGH,
                NotificationManager.IMPORTANCE_LOW, NotificationManager.IMPORTANCE_MIN,
                NotificationManager.IMPORTANCE_DEFAULT, NotificationManager.IMPORTANCE_DEFAULT
            ),
            importance
        )
    }

    @Test
    fun pendingIntentOpensTheIntentUnderTheNotifyId() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SplashActivity::class.java)
        // Notify ids 7 and 8 become the request codes. The platform may share a `PendingIntent`
        // when the intent and request code are equal, so distinct ids give distinct objects for
        // the same intent.
        val first = SystemNotificationData(7, "A", "c", 0, 0, 0, intent).getPendingIntent(app)
        val other = SystemNotificationData(8, "A", "c", 0, 0, 0, intent).getPendingIntent(app)

        assertEquals(intent.component, shadowOf(first).savedIntent.component)
        assertEquals(7, shadowOf(first).requestCode)
        assertNotSame(first, other)
    }
}
