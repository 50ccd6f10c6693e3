/*
 * Vertical bar that inflates its own layout and sizes a spacer view to the status bar height.
 * Tapping the back image finishes the hosting Activity, and setTitle fills the title text.
 */
package com.dratenia.hljcommonlibrary.views.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dratenia.hljcommonlibrary.R
import com.dratenia.hljcommonlibrary.ext.getStatusBarHeight

/**
* 包含自定义导航条
*/

class Ai4uNavigationBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ai4u_navigation_bar, this, true)
        orientation = VERTICAL
        findViewById<View>(R.id.v_status_bar).apply {
            // Reassigning layoutParams after changing the height makes the spacer take the new
            // size.
            layoutParams = layoutParams.also {
                it.height = context.getStatusBarHeight()
            }
        }
        findViewById<View>(R.id.imgBack).setOnClickListener {
            // Only an Activity context is finished; in any other context the back image does
            // nothing.
            if (context is Activity) context.finish()
        }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }
}
