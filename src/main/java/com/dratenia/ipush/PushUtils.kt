package com.dratenia.ipush

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's manifest meta-data under key, as a string; null when absent.
 */
fun Context.getMetaData(key: String): String? = try {
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key)?.toString()
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * The app's id on a push channel, kept in the meta-data named by the channel.
 */
fun getPushId(context: Context, channel: String): String? = context.getMetaData(channel)
