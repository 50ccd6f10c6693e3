package com.dratenia.hljcameralibrary.models

/**
 * A null or empty path is the empty placeholder.
 */
data class CameraPhoto(val path: String?)
