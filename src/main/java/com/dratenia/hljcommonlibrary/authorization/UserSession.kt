/*
 * Keeps the signed-in user and token in memory, loaded lazily from Cache under fixed keys. Reading
 * user or token while its field is null runs the matching reload, so a missing entry is retried on
 * every read. The setters are private, so only the reload functions change them.
 */
package com.dratenia.hljcommonlibrary.authorization

import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.models.User
import com.dratenia.hljcommonlibrary.utils.GsonUtil

object UserSession {

    const val USER_KEY = "ai4uUser"
    const val TOKEN_KEY = "ai4uToken"

    var user: User? = null
        private set
        get() {
            if (field == null) {
                reloadUser()
            }

            return field
        }

    var token: String? = null
        private set
        get() {
            if (field == null) {
                reloadToken()

            }

            // An empty cached token stays in the field, so later reads skip the reload, but
            // callers still get null.
            return if (field.isNullOrEmpty()) null else field
        }

    fun reloadUser() {
        user = Cache.getString(USER_KEY).let {
            // A missing or empty cached string counts as no user, and no JSON parsing happens.
            return@let if (it.isNullOrEmpty()) null else it
        }?.let {
            try {
                return@let GsonUtil
                        .getGsonInstance()
                        .fromJson(it, User::class.java)
            } catch (e: Exception) {
                // Malformed JSON leaves user null instead of throwing, so the next read tries
                // again.
                e.printStackTrace()
                return@let null
            }
        }
    }

    fun reloadToken() {
        token = Cache.getString(TOKEN_KEY)
    }

    /**
     * Reading token here may first load it from Cache.
     */
    fun isLogin() = !token.isNullOrEmpty()
}
