package com.dratenia.hljflutterlibrary.core

import com.idlefish.flutterboost.containers.FlutterBoostActivity

/**
 * flutter页面容器
 */
class HljFlutterActivity : FlutterBoostActivity()
