/*
 * Hands every caller the same Gson, created once with default settings.
 */
package com.dratenia.hljcommonlibrary.utils

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    fun getGsonInstance(): Gson = gson
}
