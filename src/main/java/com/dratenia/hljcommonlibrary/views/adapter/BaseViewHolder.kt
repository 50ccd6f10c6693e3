/*
 * Base RecyclerView holder that keeps the bound item and the view's context. It hands the binding
 * work to subclasses through setViewData and prints any exception they throw instead of passing it
 * on.
 */
package com.dratenia.hljcommonlibrary.views.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义Holder基类
 */

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected var item: T? = null
    protected var mContext: Context

    init {
        this.mContext = itemView.context
    }

    /**
     * Position and view type default to the holder's current adapter position and view type, read
     * when the method is called.
     */
    open fun setView(
        item: T,
        position: Int = bindingAdapterPosition,
        viewType: Int = itemViewType
    ) {
        this.item = item
        try {
            setViewData(mContext, item, position, viewType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected abstract fun setViewData(mContext: Context, item: T, position: Int, viewType: Int)
}
