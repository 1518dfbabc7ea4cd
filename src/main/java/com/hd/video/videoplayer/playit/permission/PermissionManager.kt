/*
 * Keeps one pending permission request for the whole process. init must run first, because
 * checkPermission dereferences the stored application context. askForPermission stores the
 * callback and asks with a fixed request code. The activity must forward its
 * onRequestPermissionsResult here, which calls that callback once and clears it.
 */
package com.hd.video.videoplayer.playit.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests runtime permissions; the result of a request goes to the callback that asked.
 */
object PermissionManager {
    private const val REQUEST_CODE = 1001
    private var context: Context? = null
    private var callback: PermissionCallback? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED

    fun askForPermission(activity: Activity, permissions: Array<String>, callback: PermissionCallback) {
        // A second request before the first result replaces this callback, so only the latest
        // caller hears back.
        this.callback = callback
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val callback = this.callback ?: return
        this.callback = null
        // Empty results count as refused, as does any single denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.permissionGranted()
        } else {
            callback.permissionRefused()
        }
    }
}
