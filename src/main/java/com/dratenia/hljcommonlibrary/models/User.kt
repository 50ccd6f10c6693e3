/*
 * Gson model of the signed-in user, parsed by UserSession.reloadUser from the cached JSON; each
 * field maps to the JSON key named in its SerializedName.
 */
package com.dratenia.hljcommonlibrary.models

import com.google.gson.annotations.SerializedName

class User(
        @SerializedName("id")
        var id: Long = 0L,
        /**
        * 邀请码
        */
        @SerializedName("inviteCode")
        var inviteCode:String? = null,
        /**
        * 接收者用户对象
        */
        @SerializedName("userAcceptDto")
        var userAcceptDto:UserAcceptInfo? = null,
        /**
        * 是否返利用户，true-返利用户
        */
        @SerializedName("isRebateUser")
        var isRebateUser:Boolean = false,
        /**
        * 返利金额
        */
        @SerializedName("rebatePrice")
        var rebatePrice:Double? = null
)
