/*
 * Loads Android camera info by id into one reused CameraInfo, so every call overwrites and returns
 * that same object.
 */
package com.cymeren.kkiosk

import android.hardware.Camera

internal class CameraInfoLoader(private val info: Camera.CameraInfo) : Function1<Int, Camera.CameraInfo> {
    override fun invoke(cameraId: Int): Camera.CameraInfo {
        Camera.getCameraInfo(cameraId, info)
        return info
    }

}
