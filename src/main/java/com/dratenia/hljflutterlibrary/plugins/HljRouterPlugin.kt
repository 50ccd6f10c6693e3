package com.dratenia.hljflutterlibrary.plugins

/**
 * Opens the router channel. Flutter opens pages through FlutterBoost's delegate, so the channel
 * has no native method of its own and every call is not implemented.
 */
object HljRouterPlugin : HljChannelPlugin("router")
