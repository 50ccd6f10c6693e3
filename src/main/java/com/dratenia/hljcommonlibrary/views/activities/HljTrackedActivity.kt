package com.dratenia.hljcommonlibrary.views.activities

import androidx.fragment.app.FragmentActivity

/**
 * 页面基类
 */
open class HljTrackedActivity : FragmentActivity()
