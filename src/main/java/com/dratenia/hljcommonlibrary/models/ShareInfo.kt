package com.dratenia.hljcommonlibrary.models

import com.google.gson.annotations.SerializedName

/**
 * 分享内容（小程序分享）
 */
class ShareInfo(
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("programUserName")
        var programUserName: String? = null,
        @SerializedName("programPath")
        var programPath: String? = null,
        /**
        * 小程序类型：0正式版，1开发版，2体验版
        */
        @SerializedName("programType")
        var programType: Int = 0,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("desc")
        var desc: String? = null,
        @SerializedName("hdImagePath")
        var hdImagePath: String? = null
)
