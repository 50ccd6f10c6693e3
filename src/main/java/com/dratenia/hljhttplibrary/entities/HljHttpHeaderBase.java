/*
 * Base for request headers: subclasses build the header name-to-value map, which they may keep in
 * headerMap.
 */
package com.dratenia.hljhttplibrary.entities;

import java.util.Map;

/**
 * 请求头基类
 */
public abstract class HljHttpHeaderBase {
    protected Map<String, String> headerMap;

    public abstract Map<String, String> getHeaderMap();
}
