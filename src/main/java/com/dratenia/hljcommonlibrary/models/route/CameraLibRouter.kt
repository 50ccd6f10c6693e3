/*
 * Route path for the camera screen, resolving to /camera_lib/ai4u_camera.
 */
package com.dratenia.hljcommonlibrary.models.route

object CameraLibRouter {
    const val GROUP = "/camera_lib"

    object Ai4uCameraActivity {
        const val PATH = "$GROUP/ai4u_camera"
    }
}
