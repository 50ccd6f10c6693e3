/*
 * Gates launch on a privacy agreement flag stored in Cache. Once the flag is set, it opens the
 * Flutter home page through FlutterBoost and finishes. Otherwise it shows a dialog that only its
 * two buttons close. Confirming stores the flag, posts AgreePrivacyProtocolEvent and opens home.
 * Declining finishes without storing anything, so the next launch asks again.
 */
package com.dratenia.ai4u

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.event.AgreePrivacyProtocolEvent
import com.dratenia.hljcommonlibrary.models.route.AppRouter
import com.dratenia.hljcommonlibrary.views.BaseActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.greenrobot.eventbus.EventBus

/**
 * 启动页：首次启动需同意隐私协议，之后进入flutter首页
 */
@Route(path = AppRouter.SplashActivity.PATH)
class SplashActivity : BaseActivity() {

    companion object {
        const val AGREE_PRIVACY_PROTOCOL = "AGREE_PRIVACY_PROTOCOL"
        const val FLUTTER_HOME = "/home"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (Cache.getBoolean(AGREE_PRIVACY_PROTOCOL, false)) {
            openHome()
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_user_privacy_protocol)
        // Not cancelable, so back presses and outside taps leave the dialog open until a button is
        // chosen.
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tvAlertTitle).setText(R.string.ai4u_privacy_protocol)
        dialog.findViewById<TextView>(R.id.tvAlertMsg).setText(R.string.ai4u_privacy_protocol_content)
        // The flag is written before the event is posted, and SharedPreferences apply updates
        // memory at once, so a subscriber reading Cache sees true.
        dialog.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            dialog.dismiss()
            Cache.put(AGREE_PRIVACY_PROTOCOL, true)
            EventBus.getDefault().post(AgreePrivacyProtocolEvent())
            openHome()
        }
        dialog.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun openHome() {
        // Finishing right after opening keeps the splash out of the back stack.
        FlutterBoost.instance().open(FlutterBoostRouteOptions.Builder().pageName(FLUTTER_HOME).build())
        finish()
    }
}
