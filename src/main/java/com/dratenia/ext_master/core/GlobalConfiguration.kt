/*
 * Config module that stores the Application in the shared app property when injected; teardown
 * does nothing.
 */
package com.dratenia.ext_master.core

import android.app.Application
import com.dratenia.integration_mw.ConfigModule

/**
 * 全局配置
 */

class GlobalConfiguration : ConfigModule {
    override fun getPriority(): Int {
        return 5
    }

    override fun injectApp(application: Application) {
        app = application
    }

    override fun terminateApp(application: Application) {
    }
}
