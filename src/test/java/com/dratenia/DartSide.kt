package com.dratenia

import android.os.Looper
import com.dratenia.hljflutterlibrary.core.HljFlutterActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /** Opens a Flutter page, to which the ActivityAware plugins attach. */
    fun openPage(url: String = "/home"): HljFlutterActivity {
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(HljFlutterActivity::class.java)
            .url(url).build(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(HljFlutterActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until condition holds, for work that hops through other threads. */
    fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
