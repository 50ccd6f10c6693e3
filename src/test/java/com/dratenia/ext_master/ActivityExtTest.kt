/*
 * Tests the Activity and Context extension helpers under Robolectric. The helpers covered are
 * typed-extra launches (with optional auto-finish or a request code), returning a result, building
 * intents, and `VpPagerStateAdapter`. Each test drives one set-up activity and reads back, through
 * its Robolectric shadow, what it started, what result it set, or its fragment lifecycle states.
 * The shadow's "next started" queue is consumed as it is read, and some tests clear it so an
 * earlier start does not leak into a later assertion.
 */
package com.dratenia.ext_master

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.dratenia.ai4u.Ai4uWebViewActivity
import com.dratenia.ai4u.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityExtTest {
    /**
     * JUnit makes a new test-class instance per test method, so each test gets its own activity,
     * already driven through create, start and resume by `setup()`.
     */
    private val activity = Robolectric.buildActivity(Ai4uWebViewActivity::class.java).setup().get()

    @Test
    fun launchPutsTypedExtrasAndCanFinishTheCaller() {
        // The call goes through a `ContextWrapper`, yet the start is seen on the activity's shadow
        // and `autoFinish` finishes it. So the helper reaches the activity behind the wrapper.
        ContextWrapper(activity).launchActivity<SplashActivity>("n" to 1, "s" to "x", "ids" to intArrayOf(2), autoFinish = true)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        assertEquals(1, started.getIntExtra("n", 0))
        assertEquals("x", started.getStringExtra("s"))
        // An `IntArray` extra keeps its element type and comes back through `getIntArrayExtra`.
        assertEquals(2, started.getIntArrayExtra("ids")!![0])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongExtraTypeThrowsBeforeAnythingStarts() {
        // `Any()` is not a supported extra type, so both `launchActivity` and `createParams` throw
        // `IllegalArgumentException`. The check below, that nothing was started, shows the type
        // check happens before any start.
        assertThrows(IllegalArgumentException::class.java) { activity.launchActivity<SplashActivity>("o" to Any()) }
        assertThrows(IllegalArgumentException::class.java) { Intent().createParams("o" to Any()) }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun requestCodeLaunchesOnlyFromAnActivity() {
        // With a request code, the launch goes through `startActivityForResult`, and the trailing
        // block adds extras directly to the intent.
        activity.launchActivity<SplashActivity>(5) { putExtra("k", "v") }
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(5, forResult.requestCode)
        assertEquals("v", forResult.intent.getStringExtra("k"))
        // Clearing the queue stops the next read from picking up the request-code-5 start again.
        shadowOf(activity).clearNextStartedActivities()

        // From the application context, a request-code launch is expected to start nothing.
        // Launching again from the activity with code 7 shows the helper still works there.
        RuntimeEnvironment.getApplication().launchActivity<SplashActivity>(6, "k" to "v")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        activity.launchActivity<SplashActivity>(7, "k" to "w")
        assertEquals(7, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun finishWithResultReturnsExtrasThroughAWrappedContext() {
        // Even through a wrapper, the activity's result is `RESULT_OK`, the pairs become extras (a
        // `Long` stays a `Long`), and the activity finishes.
        ContextWrapper(activity).finishActivityWithResult("id" to 3L)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3L, shadowOf(activity).resultIntent.getLongExtra("id", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun createIntentBuildsTargetAndExtras() {
        // The lambda returns an array of pairs that become extras: `true` as a boolean and `1.5`
        // as a double.
        val intent = createIntent(activity, SplashActivity::class.java) { arrayOf("a" to true, "b" to 1.5) }
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        assertEquals(true, intent.getBooleanExtra("a", false))
        // With no context and class, the intent has no component and carries only the extras, here
        // a `Char`.
        val data = createIntent { arrayOf("c" to 'z') }
        assertNull(data.component)
        assertEquals('z', data.getCharExtra("c", ' '))
        assertEquals(SplashActivity::class.java.name, newIntent<SplashActivity>(activity).component?.className)
    }

    @Test
    fun pagerAdapterGivesPagesAndTitlesAndResumesOnlyTheCurrentPage() {
        val fragments = mutableListOf(Fragment(), Fragment())
        // The adapter gets two fragments and two titles. A third fragment is added to the same
        // list afterwards, and the test still expects a count of 2.
        val adapter = VpPagerStateAdapter(activity.supportFragmentManager, fragments, listOf("one", "two"))
        fragments.add(Fragment())
        // The pager needs a view id, because a state pager adapter adds its fragments into the
        // container by id.
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        pager.adapter = adapter
        // Running the main looper lets the pending fragment transactions commit, so the fragments
        // reach their lifecycle states.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(2, adapter.count)
        assertSame(fragments[1], adapter.getItem(1))
        assertEquals("two", adapter.getPageTitle(1))
        // Without a titles list, `getPageTitle` returns null.
        assertNull(VpPagerStateAdapter(activity.supportFragmentManager, fragments).getPageTitle(0))
        // Only the current page is resumed. The off-screen page stops at `STARTED`.
        assertEquals(Lifecycle.State.RESUMED, fragments[0].lifecycle.currentState)
        assertEquals(Lifecycle.State.STARTED, fragments[1].lifecycle.currentState)
    }
}
