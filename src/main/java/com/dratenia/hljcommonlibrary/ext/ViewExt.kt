package com.dratenia.hljcommonlibrary.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dratenia.ext_master.dp

/**
 * A null path clears the image.
 */
fun ImageView.loadImage(path: String?) {
    if (path == null) {
        Glide.with(this).clear(this)
    } else {
        Glide.with(this).load(path).into(this)
    }
}

/**
 * Clips the view to a rectangle whose corners have the given radius in dp.
 */
fun View.setRoundRect(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.dp.toFloat())
        }
    }
    clipToOutline = true
}
