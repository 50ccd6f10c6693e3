/*
 * Sets up FlutterBoost for the app and acts as its delegate, deciding how each route request opens
 * a page. setup must run first: it adds the app's plugins to the engine and then publishes the
 * engine through engineReadyData. A Flutter route either opens HljFlutterActivity on the cached
 * engine or, when its URI host is something other than flutter, goes to pushNativeRoute.
 * pushNativeRoute turns the page name into an ARouter route, copies the arguments into it and
 * navigates from the current activity.
 */
package com.dratenia.hljflutterlibrary

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljflutterlibrary.core.HljFlutterActivity
import com.dratenia.hljflutterlibrary.plugins.HljCachePlugin
import com.dratenia.hljflutterlibrary.plugins.HljHttpPlugin
import com.dratenia.hljflutterlibrary.plugins.HljRouterPlugin
import com.dratenia.hljflutterlibrary.plugins.HljTimePlugin
import com.dratenia.hljflutterlibrary.plugins.HljTrackerPlugin
import com.dratenia.hljflutterlibrary.plugins.HljUserPlugin
import com.dratenia.hljpluginlibrary.plugins.HljLoginPlugin
import com.dratenia.hljpluginlibrary.plugins.HljPayPlugin
import com.dratenia.hljpluginlibrary.plugins.HljPushPlugin
import com.dratenia.hljpluginlibrary.plugins.HljSharePlugin
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine

import java.util.HashMap

/**
* flutterboost入口类
*/

object FlutterBoostHelper : FlutterBoostDelegate {
    /**
     * Observers receive the engine only after setup's callback has added every plugin. Setting
     * value must happen on the main thread.
     */
    val engineReadyData = MutableLiveData<FlutterEngine>()
    fun setup(application: Application) {
        FlutterBoost.instance().setup(
            application, this
        ) { engine: FlutterEngine ->
            engine.plugins.apply {
                add(HljHttpPlugin())
                add(HljCachePlugin())
                add(HljUserPlugin())
                add(HljTimePlugin())
                // HljRouterPlugin is passed as an object, so one shared instance is added, while
                // the other plugins are constructed here.
                add(HljRouterPlugin)
                add(HljTrackerPlugin())
                add(HljLoginPlugin())
                add(HljPayPlugin())
                add(HljPushPlugin())
                add(HljSharePlugin())
            }
            engineReadyData.value = engine
        }
    }

    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        // The whole page name, parsed as a URI, is handed to ARouter to find the native
        // destination.
        val uri = Uri.parse(options.pageName())
        ARouter.getInstance().build(uri).apply {
            // Each argument is copied with the ARouter setter for its runtime type. A null value,
            // a Char, a collection or any other type throws UnsupportedOperationException and
            // stops the navigation.
            options.arguments().forEach {
                when (val value = it.value) {
                    is Int -> {
                        withInt(it.key, value)
                    }
                    is Long -> {
                        withLong(it.key, value)
                    }
                    is Boolean -> {
                        withBoolean(it.key, value)
                    }
                    is String -> {
                        withString(it.key, value)
                    }
                    is Double -> {
                        withDouble(it.key, value)
                    }
                    is Float -> {
                        withFloat(it.key, value)
                    }
                    is Short -> {
                        withShort(it.key, value)
                    }
                    is Byte -> {
                        withByte(it.key, value)
                    }
                    else -> {
                        throw UnsupportedOperationException("不支持的数据类型")
                    }
                }
            }
        }.navigation(
            FlutterBoost.instance().currentActivity(),
            options.requestCode()
        )

    }


    /**
     * Opens the flutter page named by 'pageName'; a URI whose host is
     * neither empty nor "flutter" is routed to a native page instead.
     */
    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        val uri = Uri.parse(options.pageName())
        val host = uri.host
        if (!host.isNullOrEmpty() && host != "flutter") {
            pushNativeRoute(options)
            return
        }
        val url = if (!host.isNullOrEmpty()) "/$host${uri.path ?: ""}"
        else uri.path ?: ""

        val arguments = uri.queryParameterNames.run {
            when {
                // With no query string, the caller's arguments are used unchanged, or an empty map
                // if there are none.
                isEmpty() -> options.arguments()?: mapOf<String, Any>()
                else -> {
                    val params =HashMap<String,Any>()
                    forEach {
                        // Query values are passed as strings, and a null lookup becomes an empty
                        // string.
                        params[it] =uri.getQueryParameter(it)?:""
                    }
                    options.arguments()?.let {
                         // Caller arguments are added after the query values, so they win on a
                         // duplicate key. For example, ?id=1 with the argument id=2 sends id=2.
                         params.putAll(it)
                    }
                    params
                }
            }
        }

        // The page runs on the shared cached engine with a transparent background, and closing the
        // activity leaves the engine alive for later pages.
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(
            HljFlutterActivity::class.java
        )
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
            .destroyEngineWithActivity(false)
            .uniqueId(options.uniqueId())
            .url(url)
            .urlParams(arguments)
            .build(FlutterBoost.instance().currentActivity())
        // Starting the activity for a result lets the caller's requestCode come back with the
        // page's result.
        FlutterBoost.instance().currentActivity()
            .startActivityForResult(intent, options.requestCode())
    }
}
