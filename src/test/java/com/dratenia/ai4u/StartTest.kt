/*
 * Checks the privacy gate on first launch. Agreeing stores the flag, posts one
 * AgreePrivacyProtocolEvent and opens the Flutter home page, and a later launch skips the dialog.
 * Declining finishes with nothing stored or started.
 */
package com.dratenia.ai4u

import android.app.Dialog
import android.widget.TextView
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.event.AgreePrivacyProtocolEvent
import com.dratenia.hljflutterlibrary.core.HljFlutterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onEvent(event: AgreePrivacyProtocolEvent) {
        events.add(event)
    }

    @Test
    fun firstLaunchAsksForAgreementThenOpensFlutterHome() {
        assertTrue(RuntimeEnvironment.getApplication() is Ai4uApplication)
        // Registered before the splash is built, so the event posted by the confirm click is
        // collected.
        EventBus.getDefault().register(this)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            splash.getString(R.string.ai4u_privacy_protocol),
            dialog.findViewById<TextView>(R.id.tvAlertTitle).text.toString()
        )

        dialog.findViewById<TextView>(R.id.btnConfirm).performClick()
        // EventBus's default instance outlives this run, so unregistering stops this object from
        // hearing later posts.
        EventBus.getDefault().unregister(this)

        // The literal must match SplashActivity's AGREE_PRIVACY_PROTOCOL key.
        assertTrue(Cache.getBoolean("AGREE_PRIVACY_PROTOCOL", false))
        assertEquals(1, events.size)
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HljFlutterActivity::class.java.name, home.component?.className)
        // Building the recorded intent into a live page shows that it targets the "/home" route.
        assertEquals("/home", Robolectric.buildActivity(HljFlutterActivity::class.java, home).setup().get().url)
        assertTrue(splash.isFinishing)

        // The flag stored above persists within this run, so a second splash opens home with no
        // dialog.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HljFlutterActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun declineClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.btnCancel).performClick()
        assertTrue(splash.isFinishing)
        // This run starts with an empty cache, so nothing stored by the other run is visible.
        assertFalse(Cache.getBoolean("AGREE_PRIVACY_PROTOCOL", false))
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
