package com.dratenia.hljflutterlibrary.plugins

/**
 * Opens the time channel; no native time exists in this app, so every call is not implemented.
 */
class HljTimePlugin : HljChannelPlugin("time")
