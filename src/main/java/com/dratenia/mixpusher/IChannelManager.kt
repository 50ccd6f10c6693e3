package com.dratenia.mixpusher

/**
 * 推送渠道
 */
interface IChannelManager {
    /**
     * The meta-data key of this channel's push id.
     */
    fun getPushChannel(): String

    fun register()

    fun unregister()

    fun turnOnPush()

    fun turnOffPush()

    fun getToken(): String

    fun setTag(topics: List<String>, sn: String)

    fun isSupport(): Boolean
}
