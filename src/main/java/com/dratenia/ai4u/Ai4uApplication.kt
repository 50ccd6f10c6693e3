/*
 * Runs each ConfigModule's injectApp, highest priority first, then sets up routing, host keys,
 * FlutterBoost and push in that order. Shutdown tears down FlutterBoost, then calls each module's
 * terminateApp, and calls the framework last.
 */
package com.dratenia.ai4u

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.core.GlobalConfiguration
import com.dratenia.hljflutterlibrary.FlutterBoostHelper
import com.dratenia.hljhttplibrary.HljHostKey
import com.dratenia.integration_mw.ConfigModule
import com.dratenia.ipush.PushManager
import com.idlefish.flutterboost.FlutterBoost

class Ai4uApplication : Application() {

    /**
     * Higher priority first.
     */
    private val modules: List<ConfigModule> =
        listOf<ConfigModule>(GlobalConfiguration()).sortedByDescending { it.getPriority() }

    override fun onCreate() {
        super.onCreate()
        modules.forEach { it.injectApp(this) }
        ARouter.init(this)
        HljHostKey.injectConfig()
        FlutterBoostHelper.setup(this)
        PushManager.init(this)
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so this is no shutdown hook on
        // real devices.
        FlutterBoost.instance().tearDown()
        modules.forEach { it.terminateApp(this) }
        super.onTerminate()
    }
}
