/*
 * Robolectric runs that print the app's start-up path and a round of Flutter channel traffic
 * instead of asserting on it. Both start from an empty cache, so the splash shows its privacy
 * dialog.
 */
package com.dratenia.ai4u

import android.app.Activity
import android.widget.TextView
import com.dratenia.DartSide
import com.dratenia.hljflutterlibrary.core.HljFlutterActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The README's start and example: Robolectric boots the app from its manifest (the Application,
 * then the launcher), and the example plays the Dart side of the Flutter home page.
 */
@RunWith(RobolectricTestRunner::class)
class Ai4uExample {
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun launch(): Activity {
        // The launcher comes from the manifest's launch intent, so the run follows whichever
        // activity is declared there; !! fails the run if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives create, start and resume, so the splash dialog is already showing when this
        // returns.
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    /**
     * Reads from the most recently shown dialog and fails when none has been shown.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text

    @Test
    fun start() {
        println("application: ${app.javaClass.name}")
        println("launcher: ${launch().javaClass.name}")
        println("dialog: ${dialogText(R.id.tvAlertTitle)}\n${dialogText(R.id.tvAlertMsg)}")
        println("buttons: [${dialogText(R.id.btnCancel)}] [${dialogText(R.id.btnConfirm)}]")
    }

    @Test
    fun example() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnConfirm).performClick()
        // The confirm click only records the Flutter page start on the splash shadow, so the
        // recorded intent is built here to get a live page.
        val home = Robolectric.buildActivity(HljFlutterActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        println("flutter page: ${home.url}")

        // the Dart side hears the native calls, and gives the login plugin its SDK secret
        listOf("login", "pay", "push").forEach { channel ->
            DartSide.listen(channel) {
                println("native -> dart: $channel.${it.method}(${it.arguments})")
                // Only getSecret gets a value back; every other native call is answered with null.
                if (it.method == "getSecret") "example-secret" else null
            }
        }
        // Each printed answer stays "no answer" unless the native side replied before send
        // returned.
        listOf(
            Triple("login", "showOneKeyLogin", null),
            Triple("pay", "alipay", "order_id=1"),
            Triple("push", "getDeviceId", null),
            Triple("share", "share", mapOf("contentType" to "minProgram", "shareInfo" to mapOf("title" to "t"))),
            Triple("cache", "getString", mapOf("key" to "host")),
            Triple("http", "getUserAgent", null),
            Triple("user", "isLogin", null),
            Triple("time", "now", null),
            Triple("tracker", "track", null),
            Triple("router", "push", null)
        ).forEach { (channel, method, arguments) ->
            println("dart -> native: $channel.$method = ${DartSide.call(channel, method, arguments)}")
        }
        // Some work hops through other threads, so the looper is pumped for up to 300 rounds of 10
        // ms until any toast exists.
        DartSide.waitFor { ShadowToast.getTextOfLatestToast() != null }
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
    }
}
