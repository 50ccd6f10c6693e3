package com.dratenia.hljflutterlibrary

import android.webkit.WebView
import android.widget.TextView
import com.dratenia.DartSide
import com.dratenia.ai4u.Ai4uWebViewActivity
import com.dratenia.ai4u.R
import com.dratenia.ai4u.SplashActivity
import com.dratenia.hlj_cache.Cache
import com.dratenia.hljcommonlibrary.models.route.AppRouter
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
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlutterBoostHelperTest {

    /**
     * Builds route options from a page name, nullable arguments and a request code, which defaults
     * to 0.
     */
    private fun options(pageName: String, arguments: Map<String, Any>?, requestCode: Int = 0) =
        FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).requestCode(requestCode).build()

    /** The app's launcher, with agreement cached, as the page that routes start from. */
    private fun currentPage() = Cache.put(SplashActivity.AGREE_PRIVACY_PROTOCOL, true).let {
        // Setting up the launcher can start another activity itself. Reading `nextStartedActivity`
        // once removes that start, so later reads see only the route's start.
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also {
            shadowOf(it).nextStartedActivity
        }
    }

    @Test
    fun setupGivesTheEngineEveryPlugin() {
        // `engineReadyData` holds the very engine that FlutterBoost runs.
        val engine = FlutterBoost.instance().engine
        assertSame(engine, FlutterBoostHelper.engineReadyData.value)
        listOf(
            HljHttpPlugin::class.java, HljCachePlugin::class.java, HljUserPlugin::class.java,
            HljTimePlugin::class.java, HljRouterPlugin::class.java, HljTrackerPlugin::class.java,
            HljLoginPlugin::class.java, HljPayPlugin::class.java, HljPushPlugin::class.java,
            HljSharePlugin::class.java
        ).forEach { assertTrue(it.simpleName, engine.plugins.has(it)) }

        // These calls go through the plugins: a cache put and read, a token set by the user plugin
        // that shows up in the HTTP headers, and a host map update that reads back. `time` `now`
        // answers `notImplemented`.
        DartSide.call("cache", "put", mapOf("key" to "k", "value" to "v"))
        assertEquals("v", DartSide.call("cache", "getString", mapOf("key" to "k")))
        DartSide.call("user", "setToken", "t1")
        assertEquals(true, DartSide.call("user", "isLogin"))
        assertEquals("t1", (DartSide.call("http", "getHeaders") as Map<*, *>)["Authorization"])
        DartSide.call("http", "updateHostMap", mapOf("http_data_url" to "http://localhost:9000/"))
        assertEquals("http://localhost:9000/", (DartSide.call("http", "getHostMap") as Map<*, *>)["http_data_url"])
        assertEquals("notImplemented", DartSide.call("time", "now"))
    }

    @Test
    fun flutterUriOpensHljFlutterActivityWithMergedParams() {
        val page = currentPage()
        // The query `id=7&name=a` is merged with the arguments `name=b, n=1`. Arguments win on
        // equal keys (`name` becomes `"b"`), query values stay strings (`"7"`), and argument
        // values keep their type (`n` is `1`). Request code 3 reaches `startActivityForResult`.
        FlutterBoostHelper.pushFlutterRoute(
            options("hlj://flutter/detail?id=7&name=a", mapOf("name" to "b", "n" to 1), 3)
        )

        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(3, started.requestCode)
        // Building the page from the started intent exposes the parsed `url` path and `urlParams`.
        val flutterPage = Robolectric.buildActivity(HljFlutterActivity::class.java, started.intent).setup().get()
        assertEquals("/flutter/detail", flutterPage.url)
        assertEquals(mapOf("id" to "7", "name" to "b", "n" to 1), flutterPage.urlParams)
        // The page's first content child is a `TextView` showing the route path.
        val content = flutterPage.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertEquals("/flutter/detail", (content.getChildAt(0) as TextView).text.toString())

        // A bare path without a scheme also opens `HljFlutterActivity`. The start is read from
        // `flutterPage`'s shadow because that page is now on top.
        FlutterBoostHelper.pushFlutterRoute(options("/home", null))
        val home = shadowOf(flutterPage).nextStartedActivityForResult.intent
        assertEquals("/home", Robolectric.buildActivity(HljFlutterActivity::class.java, home).get().url)
    }

    @Test
    fun otherHostOpensTheRoutedNativePageWithTypedExtras() {
        val page = currentPage()
        FlutterBoostHelper.pushFlutterRoute(
            options(
                "hlj://native" + AppRouter.Ai4uWebViewActivity.PATH,
                mapOf("url" to "https://localhost/a", "title" to "T", "n" to 5, "big" to 6L, "ok" to true, "d" to 1.5),
                9
            )
        )

        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(9, started.requestCode)
        val extras = started.intent.extras!!
        assertEquals(5, extras.get("n"))
        assertEquals(6L, extras.get("big"))
        assertEquals(true, extras.get("ok"))
        assertEquals(1.5, extras.get("d"))
        // The web page reads its `title` and `url` extras, shows the title in the bar and loads
        // the URL in its web view.
        val web = Robolectric.buildActivity(Ai4uWebViewActivity::class.java, started.intent).setup().get()
        assertEquals("T", web.findViewById<TextView>(com.dratenia.hljcommonlibrary.R.id.tvTitle).text.toString())
        assertEquals("https://localhost/a", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun unsupportedArgumentTypeThrowsAndOpensNothing() {
        val page = currentPage()
        // A `List` argument is not a supported extra, so `pushNativeRoute` throws
        // `UnsupportedOperationException` and no activity starts.
        assertThrows(UnsupportedOperationException::class.java) {
            FlutterBoostHelper.pushNativeRoute(options(AppRouter.Ai4uWebViewActivity.PATH, mapOf("list" to listOf(1))))
        }
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
