/*
 * RecyclerView adapter that shows CameraPhoto entries from a loosely typed list and passes delete
 * taps, as positions, to onDelete.
 */
package com.dratenia.hljcameralibrary.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcameralibrary.models.CameraPhoto

class Ai4uCameraAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onDelete: ((Int) -> Unit)? = null
    var list: List<Any>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Ai4uCameraPhotoVh(parent) {
            // onDelete is read at tap time, so it can be set or replaced after holders exist.
            onDelete?.invoke(it)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Entries that are not CameraPhoto skip binding entirely, leaving the holder's views as
        // they were.
        val photo = list?.get(position) as? CameraPhoto
        if (photo != null) {
            (holder as? Ai4uCameraPhotoVh)?.setView(photo)
        }
    }
}
