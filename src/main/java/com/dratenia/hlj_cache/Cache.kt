package com.dratenia.hlj_cache

import android.content.Context
import android.content.SharedPreferences
import com.dratenia.ext_master.core.app

/**
 * 键值缓存，存于应用的SharedPreferences
 */
object Cache {

    private val preferences: SharedPreferences
        get() = app.getSharedPreferences("hlj_cache", Context.MODE_PRIVATE)

    /**
     * An absent key gives "".
     */
    fun getString(key: String?): String = preferences.getString(key, null) ?: ""

    fun getBoolean(key: String?, default: Boolean): Boolean = preferences.getBoolean(key, default)

    /**
     * Booleans are kept as booleans and anything else as its string; null removes the key.
     */
    fun put(key: String?, value: Any?) {
        preferences.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
