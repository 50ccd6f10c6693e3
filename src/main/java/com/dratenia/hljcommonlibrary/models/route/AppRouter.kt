/*
 * Route path constants built by prefixing group names, so the web view path resolves to
 * /app/web_view and service paths start with /app_service.
 */
package com.dratenia.hljcommonlibrary.models.route

object AppRouter {
    const val GROUP = "/app"
    const val SERVICE = "/app_service"

    object Ai4uWebViewActivity {
        const val PATH = "$GROUP/web_view"
        const val ARG_URL = "url"
        const val ARG_TITLE = "title"
    }

    object SplashActivity {
        const val PATH = "$GROUP/splash_activity"
    }

    object ServicePath {
        const val HTTP = "$SERVICE/http"
        const val DEBUG = "$SERVICE/debug"
    }
}
