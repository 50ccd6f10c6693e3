/*
 * Exposes push registration state and device identifiers to Flutter over a channel, and listens to
 * PushManager for registration events. Attaching to the engine stores the application context and
 * adds this object as a push listener, and detaching reverses both, so lookups that need the
 * context yield null afterwards. Dart gets a "register" call either when onRegister fires or when
 * "init" finds a token and push channel already present, which covers registration that finished
 * before Dart asked. The device UUID and Android ID are kept in Cache, so later calls reuse the
 * stored values.
 */
package com.dratenia.hljpluginlibrary.plugins

import android.content.Context
import android.provider.Settings
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.views.systemui.SystemUiCompat
import com.dratenia.ipush.IPushListener
import com.dratenia.ipush.PushManager
import com.dratenia.ipush.PushMsg
import com.dratenia.ipush.getPushId
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.UUID

class HljPushPlugin : FlutterPlugin, MethodCallHandler, IPushListener {

    private var applicationContext: Context? = null
    private var methodChannel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.methodChannel = MethodChannel(binding.binaryMessenger, "com.dratenia.ai4u.push").apply {
            setMethodCallHandler(this@HljPushPlugin)
        }
        this.applicationContext = binding.applicationContext
        PushManager.addPushListener(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.methodChannel?.setMethodCallHandler(null)
        this.methodChannel = null
        this.applicationContext = null
        PushManager.removePushListener(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when(call.method){
            "init"->{
                result.success(1)
                val token = PushManager.getToken()
                val pushChannel = PushManager.getPushChannel()
                // Both token and push channel must be non-null and non-empty; only then has
                // registration already happened, so the event is replayed to Dart.
                if(token?.isNotEmpty() == true && pushChannel?.isNotEmpty() == true){
                    methodChannel?.invokeMethod("register",null)
                }
            }
            "getDeviceId"->{
                result.success(getDeviceUuidString())
            }
            "getClientId"->{
                result.success(PushManager.getToken())
            }
            "getAppIdentity"->{
                val targetContext = applicationContext
                val identity = if (targetContext != null) {
                    val pushChannel: String =
                        PushManager.getPushChannel() ?: ""
                    // A null push channel is passed on as an empty string.
                    getPushId(targetContext, pushChannel)
                } else {
                    null
                }
                result.success(identity)
            }
            else -> result.notImplemented()
        }
    }


    override fun onReceiveClientId(context: Context, clientId: String?) {
    }

    override fun onReceiveMessageData(context: Context, message: PushMsg) {
    }

    /**
     * The same event that "init" replays when registration finished earlier.
     */
    override fun onRegister() {
        methodChannel?.invokeMethod("register",null)
    }

    override fun onUnRegister() {
    }

    /**
     * An empty cached value counts as missing. Otherwise a name-based UUID (version 3, MD5) is
     * derived from the Android ID, so the same ID always maps to the same UUID; with no ID a
     * random UUID is stored so it stays stable on later calls. On an exception null is returned
     * and nothing is cached, so the next call tries again.
     */
    private fun getDeviceUuidString(): String? {
        var uuid: String? = Cache.getString("deviceUuid")
        if (uuid?.isEmpty()==true) {
            uuid = null
        }
        if (uuid == null) {
            uuid = try {
                val deviceId = getAndroidId()
                val deviceUuid: String = if (deviceId.isNullOrEmpty()) {
                    UUID.randomUUID().toString()
                } else {
                    UUID.nameUUIDFromBytes(
                        deviceId.toByteArray(charset("utf8"))
                    ).toString()
                }
                Cache.put("deviceUuid", deviceUuid)
                deviceUuid
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
        return uuid
    }

    /**
     * Follows the same cache-then-compute pattern as getDeviceUuidString, under the key
     * "androidId".
     */
    private fun getAndroidId():String?{
        var androidId: String? = Cache.getString("androidId")
        if (androidId?.isEmpty()==true) {
            androidId = null
        }
        if (androidId==null) {
            androidId = try {
                val targetContext = applicationContext
                if (targetContext!=null) {
                    // Where this SystemUiCompat check is true, no ID is read and null is passed
                    // on.
                    if (SystemUiCompat.isXiaomi()) {
                        null
                    } else {
                        Settings.System.getString(targetContext.contentResolver, Settings.Secure.ANDROID_ID)
                    }.let {
                        if(it == "9774d56d682e549c"){
                            null  //修复在有些设备上android_id为9774d56d682e549c的bug
                        }else{
                            it
                        }
                    }.also {
                        // Runs for a null result too, so the outcome of this lookup is written
                        // back to Cache whatever it is.
                        Cache.put("androidId", it)
                    }
                }else{
                    // Without a context nothing is cached, so a call made after attaching can
                    // still read the ID.
                    null
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            }
        }
        return androidId
    }
}
