/*
 * Receives WeChat SDK callbacks in a short-lived activity. The IWXAPI parses each incoming intent
 * and calls back onResp or onReq, and onResp hands login, share and mini-program results to the
 * WXCallbackUtil singleton before finishing.
 */
package com.dratenia.ai4u.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dratenia.ai4u.R
import com.dratenia.hljsharelibrary.utils.WXCallbackUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent reuses it for callbacks delivered to an already running
     * instance.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wx_callback)
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        api.handleIntent(intent, this)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest callback rather than the launching one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            WXCallbackUtil.getInstance().LoginOnComplete(resp)
        } else if (resp is SendMessageToWX.Resp) {
            WXCallbackUtil.getInstance().ShareOnComplete(resp.errCode)
        } else if (resp is WXLaunchMiniProgram.Resp) {
            Log.d("WXLaunchMiniProgram", "onResp: ${resp.extMsg}")
            // Mini-program results are reported through the pay callback with only their error
            // code.
            WXCallbackUtil.getInstance().PayOnComplete(resp.errCode)
        }
        // Finishes for every response, including unmatched types.
        finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }
}
