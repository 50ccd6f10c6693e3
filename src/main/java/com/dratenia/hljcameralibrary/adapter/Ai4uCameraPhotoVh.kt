/*
 * View holder for one photo slot. It inflates the item layout, rounds the photo corners and
 * reports delete taps by position. For each item it shows either the photo with a delete button or
 * the empty placeholder, depending on whether the item has a path.
 */
package com.dratenia.hljcameralibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dratenia.hljcameralibrary.R
import com.dratenia.hljcameralibrary.models.CameraPhoto
import com.dratenia.hljcommonlibrary.ext.loadImage
import com.dratenia.hljcommonlibrary.ext.setRoundRect
import com.dratenia.hljcommonlibrary.views.adapter.BaseViewHolder

class Ai4uCameraPhotoVh(
    parent: ViewGroup,
    onDelete: (position: Int) -> Unit
) : BaseViewHolder<CameraPhoto?>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.module_camera_photo_item,
        parent, false
    )
) {
    private val imgPhoto: ImageView by lazy {
        itemView.findViewById(R.id.imgPhoto)
    }
    private val imgDelete: ImageView by lazy {
        itemView.findViewById(R.id.imgDelete)
    }
    private val flEmpty: View by lazy {
        itemView.findViewById(R.id.flEmpty)
    }

    init {
        imgPhoto.setRoundRect(16)
        imgDelete.setOnClickListener {
            // The position is read at click time, so it follows moves, and it is
            // RecyclerView.NO_POSITION (-1) once the item has been removed.
            onDelete(bindingAdapterPosition)
        }
    }

    override fun setViewData(
        mContext: Context,
        item: CameraPhoto?,
        position: Int,
        viewType: Int
    ) {
        // A null item, a null path and an empty path all count as empty: each shows flEmpty and
        // hides both images.
        val isEmpty = item?.path.isNullOrEmpty()
        imgDelete.visibility = if (isEmpty) View.GONE else View.VISIBLE
        imgPhoto.visibility = if (isEmpty) View.GONE else View.VISIBLE
        flEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            imgPhoto.loadImage(null)
        } else {
            imgPhoto.loadImage(item?.path)
        }
    }
}
