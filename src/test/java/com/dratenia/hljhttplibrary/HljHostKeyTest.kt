/*
 * Tests how API hosts get into `HljHttp`. With an empty cache, startup stores the development
 * hosts from `HttpService`. Hosts put through `HljHostKey` and applied with `injectConfig` replace
 * them and read back as the same key map. `updateDynamicHostMap` changes only the keys it is
 * given.
 */
package com.dratenia.hljhttplibrary

import com.dratenia.ai4u.HttpService
import com.dratenia.hlj_cache.Cache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HljHostKeyTest {

    @Test
    fun startOnEmptyCacheTakesTheDevConfigFromTheRoutedHttpService() {
        // With nothing cached, the main host and the `"data"` dynamic host come from
        // `HttpService`, and the main host is also written to `Cache`.
        assertEquals(HttpService.DEV_HOST, Cache.getString(HljHostKey.HOST))
        assertEquals(HttpService.DEV_HOST, HljHttp.getHOST())
        assertEquals(HttpService.DEV_DATA_HOST, HljHttp.getDynamicHost("data"))
    }

    @Test
    fun cachedHostsWinAndKeyMapRoundTrips() {
        // `putKeyMap` only stores the map. `injectConfig` is what pushes it into `HljHttp`.
        HljHostKey.putKeyMap(mapOf(HljHostKey.HOST to "http://localhost:1/", HljHostKey.DATA to "http://localhost:2/"))
        HljHostKey.injectConfig()

        assertEquals("http://localhost:1/", HljHttp.getHOST())
        assertEquals("http://localhost:2/", HljHttp.getDynamicHost("data"))
        assertEquals(
            mapOf(HljHostKey.HOST to "http://localhost:1/", HljHostKey.DATA to "http://localhost:2/"),
            HljHostKey.getKeyMap()
        )

        // Only `DATA` changes to port 3. `HOST` keeps the value injected earlier.
        HljHostKey.updateDynamicHostMap(mapOf(HljHostKey.DATA to "http://localhost:3/"))
        assertEquals("http://localhost:3/", HljHttp.getDynamicHost("data"))
        assertEquals("http://localhost:1/", HljHttp.getHOST())
    }
}
