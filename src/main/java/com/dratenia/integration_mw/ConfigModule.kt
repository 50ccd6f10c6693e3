/*
 * Lets a module hook into Application creation and termination, ordered by getPriority.
 */
package com.dratenia.integration_mw

import android.app.Application

/**
 * 模块配置，Application按优先级依次调用
 */
interface ConfigModule {
    fun getPriority(): Int

    fun injectApp(application: Application)

    fun terminateApp(application: Application)
}
