/*
 * Gson model nested in User under userAcceptDto, with id defaulting to 0 and both user IDs
 * nullable.
 */
package com.dratenia.hljcommonlibrary.models

import com.google.gson.annotations.SerializedName

class UserAcceptInfo(

        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("userId")
        var userId: Long? = null,

        @SerializedName("sourceUserId")
        var sourceUserId: Long? = null
)
