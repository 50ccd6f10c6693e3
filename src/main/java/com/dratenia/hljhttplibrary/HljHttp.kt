/*
 * Keeps a process-wide main host and a name-to-host map in memory; unset entries read as null.
 */
package com.dratenia.hljhttplibrary

/**
 * 网络请求的主域名与按名称区分的动态域名
 */
object HljHttp {
    private var host: String? = null
    private val dynamicHostMap = HashMap<String, String?>()

    fun setHOST(host: String?) {
        this.host = host
    }

    fun getHOST(): String? = host

    /**
     * A repeated name replaces its earlier host.
     */
    fun addDynamicHostMap(name: String, url: String?) {
        dynamicHostMap[name] = url
    }

    fun getDynamicHost(name: String): String? = dynamicHostMap[name]
}
