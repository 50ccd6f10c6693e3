/*
 * Resolves colors, drawables, pixel sizes and screen metrics through the shared app context, and
 * findActivity unwraps ContextWrapper base contexts until it reaches an Activity. The dp
 * conversions add 0.5 before truncating, so they round to nearest: at density 2.75, 10.dp is 28
 * and 28.px2dp is 10.
 */
package com.dratenia.ext_master

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import com.dratenia.ext_master.core.app

/**
 * The Activity that this context is or wraps, else null.
 */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

fun Int.color(): Int = app.getColor(this)

fun Int.drawable(): Drawable? = app.getDrawable(this)

/**
 * mutate gives this drawable its own state, so tinting it leaves other drawables from the same
 * resource unchanged.
 */
fun Drawable.tint(color: Int): Drawable = mutate().apply { setTint(color) }

/**
 * dp 转 px
 */
val Int.dp: Int
    get() = (this * app.resources.displayMetrics.density + 0.5f).toInt()

/**
 * px 转 dp
 */
val Int.px2dp: Int
    get() = (this / app.resources.displayMetrics.density + 0.5f).toInt()

val deviceWidth: Int
    get() = app.resources.displayMetrics.widthPixels

val deviceHeight: Int
    get() = app.resources.displayMetrics.heightPixels

val statusBarHeight: Int
    get() = app.resources.getIdentifier("status_bar_height", "dimen", "android").let {
        if (it > 0) app.resources.getDimensionPixelSize(it) else 0
    }
