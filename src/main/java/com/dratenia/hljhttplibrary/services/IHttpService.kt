package com.dratenia.hljhttplibrary.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 网络配置服务，由应用实现并通过路由提供
 */
interface IHttpService : IProvider {
    /**
     * The host key map for HljHostKey.putKeyMap.
     */
    fun getHttpConfig(type: HljHttpConfigType): Map<String?, Any?>
}
