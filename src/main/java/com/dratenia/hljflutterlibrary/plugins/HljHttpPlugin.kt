/*
 * Answers the Flutter http channel using the application context kept from attach. Headers and
 * user agent come from a fresh HljHttpHeader, and hosts come from HljHostKey.
 */
package com.dratenia.hljflutterlibrary.plugins

import com.dratenia.hljhttplibrary.HljHostKey
import com.dratenia.hljhttplibrary.entities.HljHttpHeader
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The http header and hosts for Flutter: getHeaders, getUserAgent, getHostMap and
 * updateHostMap(map), which keeps the hosts and updates the dynamic ones.
 */
class HljHttpPlugin : HljChannelPlugin("http") {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Before attach or after detach there is no context, so every method answers not
        // implemented.
        val context = applicationContext ?: return result.notImplemented()
        when (call.method) {
            "getHeaders" -> result.success(HashMap(HljHttpHeader(context).getHeaderMap()))
            "getUserAgent" -> result.success(HljHttpHeader(context).userAgentHeader)
            "getHostMap" -> result.success(HljHostKey.getKeyMap())
            "updateHostMap" -> {
                // Keys and values are turned into strings, so a null becomes "null". A non-map
                // argument gives an empty map, which is still stored and answered with 1.
                val map = HashMap<String, String>()
                (call.arguments as? Map<*, *>)?.forEach { (key, value) -> map[key.toString()] = value.toString() }
                HljHostKey.putKeyMap(HashMap<String?, Any?>(map))
                HljHostKey.updateDynamicHostMap(map)
                result.success(1)
            }
            else -> result.notImplemented()
        }
    }
}
