/*
 * Supplies, through the router, the host key map for a network configuration; DEV maps the main
 * and data hosts to local ports 8080 and 8081.
 */
package com.dratenia.ai4u

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.models.route.AppRouter
import com.dratenia.hljhttplibrary.HljHostKey
import com.dratenia.hljhttplibrary.services.HljHttpConfigType
import com.dratenia.hljhttplibrary.services.IHttpService

/**
 * 网络配置：开发环境的域名指向本机
 */
@Route(path = AppRouter.ServicePath.HTTP)
class HttpService : IHttpService {

    companion object {
        const val DEV_HOST = "http://localhost:8080/"
        const val DEV_DATA_HOST = "http://localhost:8081/"
    }

    override fun init(context: Context) {
    }

    /**
     * There is no else branch because DEV is the enum's only constant; a new constant stops this
     * compiling until it has a branch.
     */
    override fun getHttpConfig(type: HljHttpConfigType): Map<String?, Any?> = when (type) {
        HljHttpConfigType.DEV -> mapOf<String?, Any?>(HljHostKey.HOST to DEV_HOST, HljHostKey.DATA to DEV_DATA_HOST)
    }
}
