package com.dratenia.hljflutterlibrary.plugins

/**
 * Opens the tracker channel; no native tracker exists in this app, so every call is not implemented.
 */
class HljTrackerPlugin : HljChannelPlugin("tracker")
