package com.dratenia.ipush

import android.content.Context
import com.dratenia.mixpusher.IChannelManager
import com.dratenia.mixpusher.mi.MiChannelManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 推送管理：选择设备支持的推送渠道并注册
 */
object PushManager {
    private val listeners = CopyOnWriteArrayList<IPushListener>()
    private var channelManager: IChannelManager? = null

    fun addPushListener(listener: IPushListener) {
        listeners.addIfAbsent(listener)
    }

    fun removePushListener(listener: IPushListener) {
        listeners.remove(listener)
    }

    /**
     * Registers on the Xiaomi channel when the device supports it; listeners hear of it through
     * onRegister. Without such a channel there is no token and no push channel.
     */
    fun init(context: Context) {
        channelManager = MiChannelManager(context.applicationContext).takeIf { it.isSupport() }
        channelManager?.let {
            it.register()
            listeners.forEach { listener -> listener.onRegister() }
        }
    }

    fun getToken(): String? = channelManager?.getToken()

    fun getPushChannel(): String? = channelManager?.getPushChannel()
}
