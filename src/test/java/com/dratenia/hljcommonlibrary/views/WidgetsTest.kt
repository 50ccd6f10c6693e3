/*
 * Tests two views: the navigation bar (title, status-bar spacer and back button) and the camera
 * photo list adapter. Both are placed in a real activity. The list is measured and laid out by
 * hand, so its row views exist and can be inspected and clicked.
 */
package com.dratenia.hljcommonlibrary.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ai4u.Ai4uWebViewActivity
import com.dratenia.hljcameralibrary.R as CameraR
import com.dratenia.hljcameralibrary.adapter.Ai4uCameraAdapter
import com.dratenia.hljcameralibrary.models.CameraPhoto
import com.dratenia.hljcommonlibrary.R
import com.dratenia.hljcommonlibrary.ext.getStatusBarHeight
import com.dratenia.hljcommonlibrary.views.widgets.Ai4uNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val activity = Robolectric.buildActivity(Ai4uWebViewActivity::class.java).setup().get()

    @Test
    fun navigationBarShowsTitleSitsBelowTheStatusBarAndGoesBack() {
        // The status-bar spacer's height equals the activity's status-bar height, and the back
        // button finishes the activity.
        val bar = Ai4uNavigationBar(activity)
        bar.setTitle("Title")

        assertEquals("Title", bar.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(activity.getStatusBarHeight(), bar.findViewById<View>(R.id.v_status_bar).layoutParams.height)
        bar.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraListShowsPhotosAndPlaceholdersAndReportsDeletes() {
        val deleted = mutableListOf<Int>()
        val adapter = Ai4uCameraAdapter().apply {
            // A photo with a path shows the image and delete button. A photo with an empty path
            // shows the empty placeholder instead.
            list = listOf(CameraPhoto("/sdcard/a.jpg"), CameraPhoto(""))
            // `onDelete` receives the position of the deleted row.
            onDelete = { deleted.add(it) }
        }
        val recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(recyclerView)
        // Measuring at 480×800 and laying out forces the `RecyclerView` to create its rows, so
        // `getChildAt(0)` and `getChildAt(1)` return them.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)

        val (photo, empty) = (0..1).map { recyclerView.getChildAt(it) }
        fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
        // The visibility list follows the order `imgPhoto`, `imgDelete`, `flEmpty`.
        assertEquals(listOf(true, true, false), listOf(CameraR.id.imgPhoto, CameraR.id.imgDelete, CameraR.id.flEmpty).map { photo.shown(it) })
        assertEquals(listOf(false, false, true), listOf(CameraR.id.imgPhoto, CameraR.id.imgDelete, CameraR.id.flEmpty).map { empty.shown(it) })
        // Clicking delete on the first row reports position 0.
        photo.findViewById<View>(CameraR.id.imgDelete).performClick()
        assertEquals(listOf(0), deleted)
    }
}
