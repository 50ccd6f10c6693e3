/*
 * Shows a web page whose title and URL come from the launching intent's extras. The title goes to
 * the navigation bar and the URL to the WebView of the inflated layout.
 */
package com.dratenia.ai4u

import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.models.route.AppRouter
import com.dratenia.hljcommonlibrary.views.BaseActivity
import com.dratenia.hljcommonlibrary.views.widgets.Ai4uNavigationBar

/**
 * 网页
 */
@Route(path = AppRouter.Ai4uWebViewActivity.PATH)
class Ai4uWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai4u_web_view)
        findViewById<Ai4uNavigationBar>(R.id.navigationBar)
            .setTitle(intent.getStringExtra(AppRouter.Ai4uWebViewActivity.ARG_TITLE))
        // A missing URL extra loads an empty string instead of null; the title extra is passed on
        // as it is.
        findViewById<WebView>(R.id.web_view)
            .loadUrl(intent.getStringExtra(AppRouter.Ai4uWebViewActivity.ARG_URL) ?: "")
    }
}
