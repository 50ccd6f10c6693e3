/*
 * Keeps the API host and data URL in Cache and hands them to HljHttp. injectConfig caches the dev
 * config from IHttpService, found through ARouter, only when no host is cached yet. It then sets
 * the HljHttp host and its "data" dynamic host from the cached values.
 */
package com.dratenia.hljhttplibrary

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljhttplibrary.services.HljHttpConfigType
import com.dratenia.hljhttplibrary.services.IHttpService

object HljHostKey {

    const val HOST = "host"
    const val DATA = "http_data_url"

    /**
     * Each entry is written to Cache under its own key, so any keys beyond HOST and DATA are
     * stored too.
     */
    fun putKeyMap(map: Map<String?, Any?>) {
        for ((key, value) in map) {
            Cache.put(key, value)
        }
    }

    /**
     * Reads back only the HOST and DATA entries.
     */
    fun getKeyMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map[HOST] = Cache.getString(HOST)
        map[DATA] = Cache.getString(DATA)
        return map
    }

    fun injectConfig() {
        // No cached host yet: fall back to the dev config
        if (Cache.getString(HOST).isEmpty()) {
            val keyMap = ARouter.getInstance()
                .navigation(IHttpService::class.java)
                .getHttpConfig(HljHttpConfigType.DEV)
            putKeyMap(keyMap)
        }
        HljHttp.setHOST(Cache.getString(HOST))
        HljHttp.addDynamicHostMap("data", Cache.getString(DATA))
    }


    /**
     * Only the DATA entry is used and the host stays the same. A map without DATA passes null.
     */
    fun updateDynamicHostMap(map: Map<String, String>) {
        HljHttp.addDynamicHostMap("data", map[DATA])
    }
}
