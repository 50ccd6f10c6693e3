/*
 * Answers the Flutter cache channel from Cache, reading key, default and value from a map
 * argument.
 */
package com.dratenia.hljflutterlibrary.plugins

import com.dratenia.hlj_cache.Cache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Cache for Flutter: getString(key), getBoolean(key, default) and put(key, value).
 */
class HljCachePlugin : HljChannelPlugin("cache") {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as? Map<*, *>
        val key = arguments?.get("key") as? String
        // getBoolean falls back to false unless default is exactly true.
        when (call.method) {
            "getString" -> result.success(Cache.getString(key))
            "getBoolean" -> result.success(Cache.getBoolean(key, arguments?.get("default") == true))
            "put" -> {
                // An absent or null value removes the key; success answers 1.
                Cache.put(key, arguments?.get("value"))
                result.success(1)
            }
            else -> result.notImplemented()
        }
    }
}
