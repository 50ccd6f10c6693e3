/*
 * Tests the device UUID derived from the Android id, and the HTTP header built from app info, the
 * device UUID, screen size and the session token. `DeviceUuidFactory` keeps its first result, and
 * the test reads it back from `Cache`. The header test writes the token to `Cache` and calls
 * `UserSession.reloadToken` before reading headers, and the header map is rebuilt on each call.
 */
package com.dratenia.hljcommonlibrary

import android.provider.Settings
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.authorization.UserSession
import com.dratenia.hljcommonlibrary.utils.DeviceUuidFactory
import com.dratenia.hljhttplibrary.entities.HljHttpHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DeviceAndHeaderTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Android moves System's android_id reads to Secure; Robolectric keeps System's own table. */
    private fun setAndroidId(id: String) = Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun deviceUuidComesFromTheAndroidIdAndIsCached() {
        setAndroidId("a1b2")
        val uuid = DeviceUuidFactory.getDeviceUuidString(app)

        // The UUID is the name-based UUID of the id's bytes. A second call after the id changes
        // returns the first value, so the result is cached.
        assertEquals(UUID.nameUUIDFromBytes("a1b2".toByteArray()).toString(), uuid)
        setAndroidId("c3d4")
        assertEquals(uuid, DeviceUuidFactory.getDeviceUuidString(app))
    }

    @Test
    fun knownBadAndroidIdGivesARandomUuidKeptInTheCache() {
        // This id gets a random UUID instead of the name-based one. The UUID is stored under
        // `"deviceUuid"` in `Cache` and returned unchanged on the next call.
        setAndroidId("9774d56d682e549c")
        val uuid = DeviceUuidFactory.getDeviceUuidString(app)

        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".toByteArray()).toString(), uuid)
        assertEquals(uuid, Cache.getString("deviceUuid"))
        assertEquals(uuid, DeviceUuidFactory.getDeviceUuidString(app))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun headerCarriesAppDeviceAndTokenAndDropsAGoneToken() {
        // The token is written to `Cache` and then `reloadToken` is called, so `UserSession` picks
        // it up before the header map is read.
        Cache.put(UserSession.TOKEN_KEY, "token-1")
        UserSession.reloadToken()
        val header = HljHttpHeader(app)
        val headers = header.getHeaderMap()

        assertEquals("1.0.0", headers["appver"])
        assertEquals("ai4u", headers["appName"])
        assertEquals("android", headers["devicekind"])
        assertEquals(DeviceUuidFactory.getDeviceUuidString(app), headers["phone"])
        assertEquals("token-1", headers["Authorization"])
        assertEquals("720", headers["screen-width"])
        // Screen height is sent under both the hyphen and the underscore key, with the same value.
        assertEquals(headers["screen-height"], headers["screen_height"])
        // The user-agent text begins with a space, followed by `devicekind`, `appver` and
        // `appName` segments.
        assertEquals(" devicekind/Android appver/1.0.0 appName/ai4u", header.userAgentHeader)

        // An empty token, reloaded, leaves no `Authorization` key. The same header object drops
        // it, because each call builds the map again.
        Cache.put(UserSession.TOKEN_KEY, "")
        UserSession.reloadToken()
        assertFalse(header.getHeaderMap().containsKey("Authorization"))
    }
}
