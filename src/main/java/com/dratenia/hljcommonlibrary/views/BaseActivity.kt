package com.dratenia.hljcommonlibrary.views

import com.dratenia.hljcommonlibrary.views.activities.HljTrackedActivity

/**
 * 所有activity基类
 */
open class BaseActivity : HljTrackedActivity() {

}
