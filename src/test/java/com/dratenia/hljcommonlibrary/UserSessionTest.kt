/*
 * Tests how `UserSession` reads the user and the token from `Cache`. The user is parsed from JSON
 * with Gson when first read after `reloadUser`, and a malformed value gives no user. The token is
 * read again on `reloadToken`, where an empty string counts as no token and no login.
 */
package com.dratenia.hljcommonlibrary

import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.authorization.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    @Test
    fun userIsReadLazilyFromTheCacheThroughGson() {
        // After `reloadUser` with no stored user, `user` is null. Data put into `Cache` afterwards
        // is still picked up on the next read, without another reload.
        UserSession.reloadUser()
        assertNull(UserSession.user)
        Cache.put(
            UserSession.USER_KEY,
            """{"id":12,"inviteCode":"AB","userAcceptDto":{"id":3,"userId":12},"isRebateUser":true}"""
        )

        // The nested `userAcceptDto` is parsed. Fields missing from the JSON, such as
        // `sourceUserId` and `rebatePrice`, stay null.
        val user = UserSession.user!!
        assertEquals(12L, user.id)
        assertEquals("AB", user.inviteCode)
        assertEquals(12L, user.userAcceptDto?.userId)
        assertNull(user.userAcceptDto?.sourceUserId)
        assertTrue(user.isRebateUser)
        assertNull(user.rebatePrice)
    }

    @Test
    fun badJsonGivesNoUser() {
        // JSON that does not parse leaves `user` null instead of throwing.
        Cache.put(UserSession.USER_KEY, "{not json")
        UserSession.reloadUser()
        assertNull(UserSession.user)
    }

    @Test
    fun emptyTokenIsNoLogin() {
        // An empty token reads back as null, so `isLogin` is false. Any non-empty token, such as
        // `"t"`, makes it true.
        Cache.put(UserSession.TOKEN_KEY, "")
        UserSession.reloadToken()
        assertNull(UserSession.token)
        assertFalse(UserSession.isLogin())

        Cache.put(UserSession.TOKEN_KEY, "t")
        UserSession.reloadToken()
        assertTrue(UserSession.isLogin())
    }
}
