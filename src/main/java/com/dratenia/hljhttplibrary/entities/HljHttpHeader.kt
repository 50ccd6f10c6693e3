/*
 * Builds the request header map and a user-agent suffix from it. Device model, app version, screen
 * size and application context are captured once at construction. getHeaderMap lazily creates the
 * base class's headerMap as a ConcurrentHashMap and fills it on every call. Some keys are set only
 * when absent; others are rewritten each time. userAgentHeader calls getHeaderMap, so reading it
 * also refreshes the map.
 */
package com.dratenia.hljhttplibrary.entities

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.dratenia.hljcommonlibrary.HljCommon
import com.dratenia.hljcommonlibrary.authorization.UserSession
import com.dratenia.hljcommonlibrary.utils.CommonUtils
import com.dratenia.hljcommonlibrary.utils.DeviceUuidFactory
import java.util.concurrent.ConcurrentHashMap

class HljHttpHeader(mContext: Context) : HljHttpHeaderBase() {

    private val device = Build.MODEL
    private var deviceUuid: String? = null
    private val context: Context
    private val appVersion: String
    private val width: Int
    private val height: Int
    /**
     * appver, devicekind, appName and phone are added only when absent, so values already in
     * headerMap are kept. Authorization, screen sizes, device and hlj-env are rewritten on every
     * call.
     */
    override fun getHeaderMap(): Map<String, String?> {
        if (headerMap == null) {
            headerMap = ConcurrentHashMap()
        }
        headerMap?.apply {
            if (!containsKey("appver")) {
                put("appver", appVersion)
            }
            if (!containsKey("devicekind")) {
                put("devicekind", "android")
            }
            if (!containsKey("appName")) {
                if (HljCommon.isIntl) {
                    put("appName", "ai4u_intl")
                } else {
                    put("appName", "ai4u")
                }
            }
            if (!containsKey("phone")) {
                // The UUID is looked up only while deviceUuid is null. An empty result is
                // therefore kept, and phone stays absent without another lookup.
                if (deviceUuid == null) {
                    deviceUuid = DeviceUuidFactory.getDeviceUuidString(context)
                }
                if (!TextUtils.isEmpty(deviceUuid)) {
                    put("phone", deviceUuid)
                }
            }
            val token = UserSession.token
            // The token is checked for null before put because ConcurrentHashMap rejects null
            // values. Removing the key on sign-out stops an old token from being sent.
            if (token != null) {
                put("Authorization", token)
            } else {
                remove("Authorization")
            }
            put("screen_width", width.toString())
            put("screen-width", width.toString())
            put("screen_height", height.toString())
            put("screen-height", height.toString())
            put("device", device)
            put("hlj-env", "app")
        }
        return headerMap
    }


    /**
     * With appver "1.2.0" and appName "ai4u", this yields " devicekind/Android appver/1.2.0
     * appName/ai4u", which starts with a space. Empty values are left out.
     */
    val userAgentHeader: String
        get() {
            val headerMap = getHeaderMap()
            val ver = headerMap["appver"]
            val appName = headerMap["appName"]
            val stringBuilder = StringBuilder()
            stringBuilder.append(" devicekind/Android")
            if (!ver.isNullOrEmpty()) {
                stringBuilder.append(" appver/").append(ver)
            }
            if (!appName.isNullOrEmpty()) {
                stringBuilder.append(" appName/").append(appName)
            }
            return stringBuilder.toString()
        }

    init {
        // Keeping the application context means the header does not hold on to an Activity that
        // was passed in.
        context = mContext.applicationContext
        appVersion = CommonUtils.getAppVersion(context)
        val pt = CommonUtils.getDeviceSize(context)
        width = pt.x
        height = pt.y
    }
}
