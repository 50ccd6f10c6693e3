package com.dratenia.hljcommonlibrary.utils

/**
 * 图片地址：远程图片按宽高裁剪
 */
class ImagePath private constructor(private val path: String?) {
    private var width = 0
    private var height = 0
    private var ignoreFormat = false

    fun width(width: Int) = apply { this.width = width }

    fun height(height: Int) = apply { this.height = height }

    /**
     * True keeps the image's own format instead of asking for webp.
     */
    fun ignoreFormat(ignoreFormat: Boolean) = apply { this.ignoreFormat = ignoreFormat }

    /**
     * A remote path gets crop parameters for width x height; local or empty paths stay as they are.
     */
    fun cropPath(): String? {
        if (path.isNullOrEmpty() || !path.startsWith("http")) {
            return path
        }
        val builder = StringBuilder(path.substringBefore('?'))
            .append("?imageView2/1/w/").append(width).append("/h/").append(height)
        if (!ignoreFormat) {
            builder.append("/format/webp")
        }
        return builder.toString()
    }

    companion object {
        @JvmStatic
        fun buildPath(path: String?) = ImagePath(path)
    }
}
