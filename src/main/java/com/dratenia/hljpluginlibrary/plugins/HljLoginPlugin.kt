/*
 * Bridges a Flutter method channel to a one-key phone-number authentication SDK and to a
 * third-party login done through ThirdLoginUtil. The SDK is set up only after the privacy protocol
 * is agreed, either at attach time from Cache or later through an AgreePrivacyProtocolEvent. Setup
 * then asks Dart for a secret through "getSecret" and starts an environment check. The check's
 * result arrives in LoginTokenResultListener. The shared flags isCheckEnvAvailable, sdkAvailable
 * and waitForOneKeyLogin decide whether a "showOneKeyLogin" call builds the auth page now, waits
 * for the check, or falls back to Dart's "showNormalLogin". Outcomes always go back to Dart as
 * channel calls, never through the Result of the original call.
 */
package com.dratenia.hljpluginlibrary.plugins

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.JsonElement
import com.dratenia.ext_master.color
import com.dratenia.ext_master.deviceHeight
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.px2dp
import com.dratenia.ext_master.statusBarHeight
import com.dratenia.ext_master.tint
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.authorization.UserSession
import com.dratenia.hljcommonlibrary.event.AgreePrivacyProtocolEvent
import com.dratenia.hljcommonlibrary.ext.toJson
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljpluginlibrary.R
import com.dratenia.hljcommonlibrary.R as CommonR
import com.dratenia.hljsharelibrary.utils.ThirdLoginUtil
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HljLoginPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    companion object {
        private const val TAG = "HljLoginPlugin"

    }

    /**
     * Stays null until both the application context and privacy agreement exist, and is cleared
     * again in onDetachedFromEngine.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Mirrors the auth page's privacy checkbox as reported by UI click code 700003. The custom
     * button only acts while this is true.
     */
    private var isAgreePrivacy = false
    /**
     * Becomes true once the environment check has finished, whether it passed or failed.
     * sdkAvailable says which way it went.
     */
    private var isCheckEnvAvailable = false
    /**
     * Set when "showOneKeyLogin" arrives before the check finishes. The 600024 success path or a
     * failed "getSecret" clears it and serves the request.
     */
    private var waitForOneKeyLogin = false
    /**
     * Starts true, so an early "showOneKeyLogin" waits for the check rather than falling back.
     * Once false, it is never set back to true.
     */
    private var sdkAvailable = true
    private var applicationContext: Context? = null
    private var activity: Activity? = null
    private var methodChannel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.applicationContext = binding.applicationContext
        // The channel name must match the one used on the Dart side, or no calls arrive here.
        val methodChannel = MethodChannel(binding.binaryMessenger, "com.dratenia.ai4u.login")
        methodChannel.setMethodCallHandler(this)
        this.methodChannel = methodChannel
        // Without a stored agreement, the SDK is not touched until AgreePrivacyProtocolEvent
        // fires.
        if (Cache.getBoolean("AGREE_PRIVACY_PROTOCOL", false)) {
            initAuthHelper()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread. Repeated events are harmless because initAuthHelper ignores
     * calls once the helper exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(evt: AgreePrivacyProtocolEvent) {
        initAuthHelper()
    }

    private fun initAuthHelper() {
        val applicationContext = this.applicationContext
        // Needs onAttachedToEngine to have run first, and never creates a second helper.
        if (applicationContext != null && mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(
                applicationContext,
                LoginTokenResultListener()
            )
            mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
            // Only code 700003 is handled. The content argument is unused and the checkbox state
            // is read from the gwAuthLoginBack JSON.
            mPhoneNumberAuthHelper?.setUIClickListener { code, content, gwAuthLoginBack ->
                when (code) {
                    // 隐私协议勾选框点击
                    "700003" -> {
                        // A missing "isChecked" key, a non-object payload or a parse error all
                        // count as unchecked, so the custom button keeps showing its toast.
                        isAgreePrivacy = try {
                            GsonUtil.getGsonInstance().fromJson(gwAuthLoginBack, JsonElement::class.java)
                                ?.asJsonObject
                                ?.let { it["isChecked"] }
                                ?.asBoolean == true
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            false
                        }
                    }
                }
            }
            // A null instance disables the SDK, so every later "showOneKeyLogin" goes straight to
            // "showNormalLogin" with false.
            if (mPhoneNumberAuthHelper == null) {
                sdkAvailable = false
            } else {
                // The environment check cannot start until Dart answers with the secret. Until
                // then, isCheckEnvAvailable stays false and requests queue.
                methodChannel?.invokeMethod(
                    "getSecret",
                    null,
                    object : MethodChannel.Result {
                        override fun success(result: Any?) {
                            // A null result passes null as the SDK info. The check is still
                            // started.
                            mPhoneNumberAuthHelper?.setAuthSDKInfo(result?.toString())
                            // The outcome of this check comes back through
                            // LoginTokenResultListener, as code 600024 or through onTokenFailed.
                            mPhoneNumberAuthHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
                        }

                        override fun error(
                            errorCode: String,
                            errorMessage: String?,
                            errorDetails: Any?
                        ) {
                            // Without a secret the check never runs, so it is marked done, the
                            // SDK disabled, and a waiting showOneKeyLogin falls back to normal login.
                            isCheckEnvAvailable = true
                            sdkAvailable = false
                            if (waitForOneKeyLogin) {
                                waitForOneKeyLogin = false
                                methodChannel?.invokeMethod("showNormalLogin", false)
                            }
                        }

                        // Handled the same way as error, so a Dart side without a "getSecret"
                        // handler also ends in normal login.
                        override fun notImplemented() {
                            isCheckEnvAvailable = true
                            sdkAvailable = false
                            if (waitForOneKeyLogin) {
                                waitForOneKeyLogin = false
                                methodChannel?.invokeMethod("showNormalLogin", false)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Only the listener and references are dropped. The flags keep their values.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        EventBus.getDefault().unregister(this)
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        mPhoneNumberAuthHelper?.setAuthListener(null)
        mPhoneNumberAuthHelper = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "showOneKeyLogin" -> {
                // Answers at once with 1. The real outcome reaches Dart later as
                // "showNormalLogin", "hideNormalLogin" or "startOneKeyLogin".
                result.success(1)
                // There are three cases: check finished, so show now; check pending, so queue; SDK
                // disabled, so fall back with false.
                if (sdkAvailable) {
                    if (isCheckEnvAvailable) {
                        startShowOneKeyLogin()
                    } else {
                        waitForOneKeyLogin = true
                    }
                } else {
                    methodChannel?.invokeMethod("showNormalLogin", false)
                }
            }
            "hideOneKeyLogin" -> {
                // Does nothing when the helper was never created, but still replies 1.
                mPhoneNumberAuthHelper?.quitLoginPage()
                result.success(1)
            }

            "startWechatLogin" -> {
                // The login result is sent back later as a channel call with the same name,
                // "startWechatLogin".
                result.success(1)
                startWechatLogin()
            }
            else -> {
                result.notImplemented()
            }
        }

    }

    private fun startWechatLogin() {

        // Without an attached activity, nothing happens and Dart receives no callback.
        activity?.let {
            // The response is serialized with toJson. A null response sends null.
            ThirdLoginUtil(it).wxLogin { resp ->
                methodChannel?.invokeMethod("startWechatLogin", resp?.toJson())
            }
        }
    }

    /**
     * Rebuilds the whole custom auth page on each call, then asks the SDK for a login token.
     */
    private fun startShowOneKeyLogin() {
        val act = activity
        // Reset because the page is configured with setPrivacyState(false), so it always opens
        // unchecked.
        isAgreePrivacy = false
        val mHelper = mPhoneNumberAuthHelper
        // With no activity or helper, the page cannot be shown, so Dart falls back to normal login
        // with false.
        if (act == null || mHelper == null) {
            methodChannel?.invokeMethod("showNormalLogin", false)
            return
        }
        //将授权页的原元素移除
        mHelper.removeAuthRegisterXmlConfig()
        // Each call re-adds "wechat_login" and "other_login". Without this removal, repeated calls
        // would stack duplicate views.
        mHelper.removeAuthRegisterViewConfig()
        // The screen width in dp sets the dialog width and the login button width (screenWidth -
        // 48).
        val screenWidth = deviceWidth.px2dp
        //自定义控件
        mHelper.addAuthRegistViewConfig(
            "wechat_login", AuthRegisterViewConfig.Builder().setView(
                LayoutInflater.from(act).inflate(R.layout.one_key_wechat, null).apply {
                    // The view is 52dp tall with 24dp side margins and sits 144dp from the top of
                    // the auth page layout.
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        52.dp
                    ).apply {
                        setMargins(24.dp, 144.dp, 24.dp, 0)
                    }
                }).setCustomInterface {
                // Closes the auth page, tells Dart to show normal login with true, then starts the
                // third-party login. Without agreement, it only shows a toast.
                if (isAgreePrivacy) {
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    methodChannel?.invokeMethod("showNormalLogin", true)
                    startWechatLogin()
                } else {
                    activity?.let {
                        Toast.makeText(it, "请同意服务条款", Toast.LENGTH_SHORT).show()
                    }
                }
            }.build()
        )
        //自定义控件
        mHelper.addAuthRegistViewConfig(
            "other_login",
            AuthRegisterViewConfig.Builder()
                .setView(TextView(act).apply {
                    // Placed centered 208dp from the top, below the custom button at 144dp plus
                    // its 52dp height.
                    text = "其他号码登录"
                    textSize = 14f
                    setTextColor(CommonR.color.grayGr1.color())
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                        setMargins(0, 208.dp, 0, 0)
                    }
                }).setCustomInterface {
                // The "other number" path closes the SDK page and hands control to Dart's normal
                // login with true.
                mPhoneNumberAuthHelper?.quitLoginPage()
                methodChannel?.invokeMethod("showNormalLogin", true)
            }.build()
        )
        // 屏幕高度减去宽度按 300/350 比例所占高度及状态栏高度，单位 dp
        val dialogHeight = (deviceHeight - deviceWidth * 300 / 350 - statusBarHeight).px2dp
        // The dialog is made 88 taller than dialogHeight, and the privacy text is offset at
        // dialogHeight - 56, so both depend on the value above.
        val authUIConfig = AuthUIConfig.Builder()
            .setDialogAlpha(0F)
            .setDialogBottom(true)
            .setNavReturnHidden(true)
            .setNavHidden(true)
            .setDialogHeight(dialogHeight + 88)
            .setDialogWidth(screenWidth)
            .setPageBackgroundDrawable(null)
            .setNumberSizeDp(24)
            .setNumberColor(CommonR.color.grayBlack2.color())
            .setNumberLayoutGravity(Gravity.CENTER)
            .setNumFieldOffsetY(0)
            .setNumberTypeface(Typeface.DEFAULT_BOLD)
            .setSloganOffsetY(36)
            .setSloganTextColor(CommonR.color.grayGr1.color())
            .setSloganTextSizeDp(14)
            .setPrivacyMargin(46)
            .setLogBtnBackgroundDrawable(R.drawable.one_key_login_btn_bg.drawable())
            .setLogBtnHeight(52)
            .setLogBtnWidth(screenWidth - 48)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnMarginLeftAndRight(0)
            .setLogBtnTextSizeDp(18)
            .setLogBtnLayoutGravity(Gravity.CENTER)
            .setLogBtnOffsetY(80)
            .setPrivacyBefore("我同意")
            .setWebNavColor(Color.WHITE)
            .setWebNavTextSizeDp(18)
            .setNavReturnImgDrawable(CommonR.drawable.icon_navigation_back.drawable()?.tint(CommonR.color.grayBlack1.color()))
            .setWebNavTextColor(CommonR.color.grayBlack1.color())
            .setPrivacyEnd("")
            .setProtocolGravity(Gravity.LEFT)
            .setPrivacyTextSizeDp(12)
            .setPrivacyOffsetY(dialogHeight - 56)
            .setPrivacyConectTexts(arrayOf(",", "和", ""))
            .setAppPrivacyOne("《用户服务协议》", "https://qnc.dratenia.com/ai4u/user_service_agreement.html")
            .setAppPrivacyTwo("《隐私政策》", "https://qnc.dratenia.com/ai4u/privacy_policy.html")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setAppPrivacyColor(CommonR.color.grayGr1.color(), CommonR.color.grayBlack2.color())
            .setCheckBoxHeight(16)
            .setCheckBoxWidth(16)
            .setUncheckedImgDrawable(R.mipmap.ic_privacy_not_check_box.drawable())
            .setCheckedImgDrawable(R.mipmap.ic_privacy_check_box.drawable())
            .setWebViewStatusBarColor(Color.WHITE)
            .setSwitchAccHidden(true)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setLogoHidden(true)
            .setStatusBarColor(Color.WHITE)
            .setLightColor(true)
            .setScreenOrientation(
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // Android 8.0 跟随下层 Activity 方向，其余竖屏
                    ActivityInfo.SCREEN_ORIENTATION_BEHIND
                } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            )
            .setNavText("")
            .setAuthPageActIn("activity_anim_none", "activity_anim_none")
            .setAuthPageActOut("activity_anim_none", "activity_anim_none")
            .create()
        // The config must be set before getLoginToken, or the page would not use these settings.
        mHelper.setAuthUIConfig(authUIConfig)
        // The page-shown and token results arrive in LoginTokenResultListener as 600001 and
        // 600000.
        mHelper.getLoginToken(act, 5000)
    }

    /**
     * Pre-fetches for the auth page only when no user token is stored. Success and failure are
     * only logged.
     */
    private fun accelerateLoginPage() {
        if (UserSession.token != null) {
            return
        }
        mPhoneNumberAuthHelper?.accelerateLoginPage(5000, object : PreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                Log.e(TAG, "预取号成功: $vendor")
            }

            override fun onTokenFailed(vendor: String, code: String) {
                Log.e(TAG, "预取号失败：, $code")
            }
        })
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Declared inner so that it can read and change the plugin's flags and channel.
     */
    inner class LoginTokenResultListener : TokenResultListener {
        override fun onTokenSuccess(json: String?) {
            // A payload that TokenRet cannot parse is ignored.
            val ret = TokenRet.fromJson(json) ?: return
            when (ret.code) {
                "600000" -> {
                    //获取token成功
                    methodChannel?.invokeMethod("startOneKeyLogin", ret.token)
                }
                "600001" -> {
                    //唤起授权页成功
                    methodChannel?.invokeMethod("hideNormalLogin", null)
                }
                "600024" -> {
                    //终端环境检查可用
                    isCheckEnvAvailable = true
                    // Pre-fetching starts right after the check succeeds, before any page is
                    // requested.
                    accelerateLoginPage()
                    if (waitForOneKeyLogin) {
                        waitForOneKeyLogin = false
                        // Serves a "showOneKeyLogin" that arrived while the check was still
                        // pending.
                        startShowOneKeyLogin()
                    }
                }
            }
        }

        override fun onTokenFailed(json: String?) {
            val ret = TokenRet.fromJson(json)
            // Marked done so that later requests do not wait forever, and any open page is closed.
            isCheckEnvAvailable = true
            mPhoneNumberAuthHelper?.quitLoginPage()
            // Only code 700000 keeps the SDK enabled and sends true. Any other code, or
            // unparseable JSON (null ret), disables the SDK for the plugin's lifetime and sends
            // false.
            if (ret?.code != "700000") {
                sdkAvailable = false
                methodChannel?.invokeMethod("showNormalLogin", false)
            } else {
                methodChannel?.invokeMethod("showNormalLogin", true)
            }
        }

    }


}
