/*
 * Value type holding an optional path and title for a camera template.
 */
package com.dratenia.hljcameralibrary.models

data class CameraTemplate(val path: String?, val title: String?, )
