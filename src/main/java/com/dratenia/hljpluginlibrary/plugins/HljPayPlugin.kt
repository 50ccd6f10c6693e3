/*
 * Bridges a Flutter method channel to two native payment flows: an Alipay order string run through
 * PayTask, and a WeChat payment request built from JSON. Each call is answered at once with 1, and
 * the real outcome reaches Dart later as a channel call under the same method name. Both flows
 * need the activity captured through the ActivityAware callbacks, and a request that arrives while
 * none is attached is dropped without a reply.
 */
package com.dratenia.hljpluginlibrary.plugins

import android.app.Activity
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.dratenia.hljsharelibrary.R
import com.dratenia.hljsharelibrary.utils.WXCallbackUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HljPayPlugin: FlutterPlugin, MethodCallHandler,ActivityAware {

    /**
     * Set on attach and reattach and cleared on final detach; both pay methods return early while
     * it is null.
     */
    private var activity: Activity? = null
    private var methodChannel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.methodChannel = MethodChannel(binding.binaryMessenger, "com.dratenia.ai4u.pay").apply {
            setMethodCallHandler(this@HljPayPlugin)
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.methodChannel?.setMethodCallHandler(null)
        this.methodChannel = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {

        // The reply of 1 is sent before payment starts, so it only confirms the request was
        // accepted; null arguments become an empty string.
        when(call.method){
            "alipay"->{
                result.success(1)
                startAliPay(call.arguments?.toString() ?: "")
            }
            "wechatPay"->{
                result.success(1)
                startWechatPay(call.arguments?.toString() ?: "")
            }
            else -> result.notImplemented()
        }
    }

    private fun startAliPay(params: String) {
        val activity = this.activity ?: return
        // payV2 blocks until the user finishes paying, so it runs on the IO dispatcher, and the
        // result is posted back on Main because channel calls belong on the platform thread.
        MainScope().launch(Dispatchers.IO) {
            val payResult = try {
                PayTask(activity).payV2(params, true)

            } catch (e: Throwable) {
                e.printStackTrace()
                // A thrown error still reaches Dart, as an "alipay" call carrying null.
                null
            }
            withContext(Dispatchers.Main) {
                methodChannel?.invokeMethod("alipay", payResult)
            }
        }
    }

    private fun startWechatPay(params: String){
        val activity = this.activity ?: return

        try {
            val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
            // When WeChat is missing the method returns after the toast, so Dart never gets a
            // "wechatPay" call for this request.
            if (!api.isWXAppInstalled) {
                Toast.makeText(
                    activity,
                    R.string.unfind_weixin___share,
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            // optString gives an empty string for absent keys, so partial JSON still builds a
            // request, while malformed JSON throws into the catch below with no reply to Dart.
            val jsonObject = JSONObject(params)
            val request = PayReq().apply {
                this.appId = jsonObject.optString("appid")
                this.partnerId = jsonObject.optString("partnerid")
                this.prepayId = jsonObject.optString("prepayid")
                this.nonceStr = jsonObject.optString("noncestr")
                this.timeStamp = jsonObject.optString("timestamp")
                this.packageValue = jsonObject.optString("package")
                this.sign = jsonObject.optString("sign")
                this.extData = "app data"
            }
            api.sendReq(request)
            // Each result the registered pay callback later receives is forwarded to Dart as
            // "wechatPay".
            WXCallbackUtil.getInstance().registerPayCallback { result ->
                methodChannel?.invokeMethod("wechatPay", result)
            }
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * The activity is kept across a configuration change and replaced on reattach.
     */
    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
