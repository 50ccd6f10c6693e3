/*
 * Starts a WeChat login through the WeChat SDK. If the WeChat app is missing, it shows a toast and
 * stops. Otherwise it hands the caller's callback to the shared WXCallbackUtil instance, registers
 * the app ID and sends an authorization request with the snsapi_userinfo scope.
 */
package com.dratenia.hljsharelibrary.utils

import android.content.Context
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ThirdLoginUtil(private val context: Context) {

    fun wxLogin(callBack: (SendAuth.Resp) -> Unit) {
        val appID = "YOUR_WX_APP_ID"
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val api = WXAPIFactory.createWXAPI(context, appID, true)
        // On this early return no callback is registered, so callBack is never invoked.
        if (!api.isWXAppInstalled) {
            //提醒用户没有安装微信
            Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The callback is registered before sendReq, so it is already in place when the request
        // goes out.
        WXCallbackUtil.getInstance()
            .registerLoginCallback { resp -> callBack.invoke(resp) }
        // 将该app注册到微信
        api.registerApp(appID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        api.sendReq(req)
    }
}
