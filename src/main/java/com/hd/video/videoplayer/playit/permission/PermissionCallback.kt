/*
 * Two callbacks that report whether a permission was granted or refused.
 */
package com.hd.video.videoplayer.playit.permission

interface PermissionCallback {
    fun permissionGranted()
    fun permissionRefused()
}
