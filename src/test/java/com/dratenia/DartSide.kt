package com.dratenia

import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Plays the Dart side of the app's channels through the engine's messenger.
 */
object DartSide {
    private val messenger get() = FlutterBoost.instance().engine.binaryMessenger

    /** Calls a native method on com.dratenia.ai4u.<channel> and gives back its answer. */
    fun call(channel: String, method: String, arguments: Any? = null): Any? {
        var answer: Any? = "no answer"
        messenger.send("com.dratenia.ai4u.$channel", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answer = "error $errorCode"
            }

            override fun notImplemented() {
                answer = "notImplemented"
            }
        })
        return answer
    }

    /** Listens on com.dratenia.ai4u.<channel>, answering each call with reply; gives the calls heard. */
    fun listen(channel: String, reply: (MethodCall) -> Any? = { null }): List<MethodCall> {
        val calls = mutableListOf<MethodCall>()
        messenger.setDartHandler("com.dratenia.ai4u.$channel") { call, result ->
            calls.add(call)
            result.success(reply(call))
        }
        return calls
    }
}
