/*
 * Serialises any value to JSON through the one shared Gson from GsonUtil.
 */
package com.dratenia.hljcommonlibrary.ext

import com.dratenia.hljcommonlibrary.utils.GsonUtil

fun Any?.toJson(): String = GsonUtil.getGsonInstance().toJson(this)
