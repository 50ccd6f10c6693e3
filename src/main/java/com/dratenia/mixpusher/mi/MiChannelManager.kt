/*
 * Runs the Xiaomi push channel behind IChannelManager. Manifest metadata supplies the app ID and
 * key once, at construction. register() contacts MiPushClient only when both values are non-empty
 * and isSupport() passes. Most calls catch any Throwable and log it. turnOnPush, turnOffPush and
 * getToken have no such guard.
 */
package com.dratenia.mixpusher.mi

import android.content.Context
import android.util.Log
import com.dratenia.hljcommonlibrary.views.systemui.SystemUiCompat
import com.dratenia.ipush.getMetaData
import com.dratenia.mixpusher.IChannelManager
import com.xiaomi.mipush.sdk.MiPushClient

class MiChannelManager(context: Context) : IChannelManager {

    /**
     * Read once at construction. If either value is null or empty, every later register() call
     * returns early.
     */
    private val appId: String? = context.getMetaData("MIPUSH_APPID")
    private val appKey: String? = context.getMetaData("MIPUSH_APPKEY")
    private val TAG = "MiChannelManager"
    override fun getPushChannel(): String {
        return "HLJ_XM_PUSH_ID"
    }

    /**
     * Every MiPushClient and PackageManager call below uses this mutable property, not the
     * constructor parameter.
     */
    var context: Context = context

    override fun register() {
        try {
            if (appId.isNullOrEmpty() || appKey.isNullOrEmpty()) {
                Log.e(TAG, "Register mipush appId or appKey is empty, or context null.")
                return
            }
            // isSupport() turns its own errors into false, so this branch only logs.
            if (isSupport()) { // 判断是否支持
                MiPushClient.registerPush(context, appId, appKey)
            } else {
                Log.e(TAG, "mipush not support.")
            }
        } catch (e: Throwable) {
            // An exception with a null message is swallowed without any log line.
            e.message?.let {
                Log.e(TAG, it)
            }
        }
    }

    override fun unregister() {
        try {
            MiPushClient.unregisterPush(context)
        } catch (e: Throwable) {
            e.message?.let {
                Log.e(TAG, it)
            }
        }
    }


    override fun turnOnPush() {
        //开启推送
        MiPushClient.turnOnPush(context) {
            // The result code is only logged and never passed to the caller.
            Log.i(TAG, "turnOnPush -> code:${it.resultCode}")
        }
    }

    override fun turnOffPush() {
        MiPushClient.turnOffPush(context) {
            Log.i(TAG, "turnOffPush -> code:${it.resultCode}")
        }
    }

    override fun getToken(): String {
        // Unlike register(), this call has no try/catch, so SDK exceptions reach the caller.
        return MiPushClient.getRegId(context)
    }


    override fun setTag(topics: List<String>, sn: String) {
        try {
            // An empty list subscribes nothing. If one subscribe throws, the loop stops and later
            // topics stay unsubscribed.
            for (topic in topics) {
                MiPushClient.subscribe(context, topic, null)
            }
        } catch (e: Throwable) {
            e.message?.let {
                Log.e(TAG, it)
            }
        }
    }

    override fun isSupport(): Boolean {
        var support = false
        try {
            if (SystemUiCompat.isXiaomi()) {
                // If xmsf is not installed, getPackageInfo throws, the catch logs it and the
                // method returns false. With versionCode 104 the result is false; with 105 it is
                // true.
                val pi = context.packageManager?.getPackageInfo("com.xiaomi.xmsf", 0)
                // 小米推送服务(xmsf)的版本号大于等于105时才支持推送
                if (pi != null && pi.versionCode >= 105)
                    support = true
            }
        } catch (e: Throwable) {
            Log.e(TAG, "support error is : $e")
        }
        return support
    }
}
