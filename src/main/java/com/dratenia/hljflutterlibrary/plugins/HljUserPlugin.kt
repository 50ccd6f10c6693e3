package com.dratenia.hljflutterlibrary.plugins

import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.authorization.UserSession
import com.dratenia.hljcommonlibrary.ext.toJson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The user session for Flutter: getUser (JSON), getToken, isLogin, and setUser(json) and
 * setToken(token), which store the cache entries that the session reloads; null logs out.
 */
class HljUserPlugin : HljChannelPlugin("user") {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getUser" -> result.success(UserSession.user?.toJson())
            "getToken" -> result.success(UserSession.token)
            "isLogin" -> result.success(UserSession.isLogin())
            "setUser" -> {
                Cache.put(UserSession.USER_KEY, call.arguments as? String)
                UserSession.reloadUser()
                result.success(1)
            }
            "setToken" -> {
                Cache.put(UserSession.TOKEN_KEY, call.arguments as? String)
                UserSession.reloadToken()
                result.success(1)
            }
            else -> result.notImplemented()
        }
    }
}
