/*
 * Produces a device identifier string that stays the same across calls. A cached UUID is returned
 * if there is one. Otherwise the UUID is derived from the Android ID, which is itself read once
 * and cached, or generated at random when no Android ID is available, and then cached. Both
 * methods read and write Cache under their own keys.
 */
package com.dratenia.hljcommonlibrary.utils

import android.content.Context
import android.provider.Settings

import com.dratenia.hlj_cache.Cache

import java.nio.charset.Charset
import java.util.UUID

// 设备UUID：优先由Android ID生成，Android ID为空时使用随机UUID，结果缓存。

object DeviceUuidFactory {

    fun getDeviceUuidString(context: Context?): String? {
        var uuid: String? = Cache.getString("deviceUuid")
        // A null or empty cached value counts as absent, so it is worked out again.
        if (uuid?.length ?: 0 <= 0) {
            uuid = null
        }
        if (uuid == null) {
            try {
                val androidId = getAndroidId(context)
                val newUuid = if (androidId.isNullOrEmpty()) {
                    UUID.randomUUID().toString()
                } else {
                    // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same Android ID
                    // always gives the same UUID string.
                    UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8")))
                        .toString()
                }
                Cache.put("deviceUuid", newUuid)
                uuid = newUuid
            } catch (e: Throwable) {
                // On an exception nothing is assigned, and the method returns null.
                e.printStackTrace()
            }
        }
        return uuid
    }

    private fun getAndroidId(context: Context?): String? {
        var androidId: String? = Cache.getString("androidId")
        if (androidId?.length ?: 0 <= 0) {
            androidId = null
        }
        if (androidId == null) {
            try {
                // A null context gives no Android ID, so the caller falls back to a random UUID.
                var newAndroidId = context?.let {
                    Settings.System.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
                }
                // 忽略这个已知的无效Android ID
                if (newAndroidId == "9774d56d682e549c") {
                    newAndroidId = null
                }
                Cache.put("androidId", newAndroidId)
                androidId = newAndroidId
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return androidId
    }
}
