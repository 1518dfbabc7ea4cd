/*
 * Shows a storage-permission screen. Once read and write storage access is held or granted, it
 * replaces itself with MainActivity; "not now" or a refusal just closes it. Requests go through
 * PermissionManager: the system's result is forwarded to it, and it answers through the callback
 * object held here.
 */
package com.hd.video.videoplayer.playit.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.hd.video.videoplayer.playit.MainActivity
import com.hd.video.videoplayer.playit.R
import com.hd.video.videoplayer.playit.permission.PermissionCallback
import com.hd.video.videoplayer.playit.permission.PermissionManager

class PermissionActivity : AppCompatActivity() {
    /**
     * PermissionManager calls this after the forwarded result. A grant opens the main screen, and
     * a refusal finishes without opening anything.
     */
    private val permissionReadStorageCallback: PermissionCallback = object : PermissionCallback {
        override fun permissionGranted() {
            showMainActivity()
        }

        override fun permissionRefused() {
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_permision)
        initEvents()
    }

    private fun initEvents() {
        findViewById<TextView>(R.id.actionAllow).setOnClickListener {
            // Below API 23 storage access is granted at install time, so the main screen opens
            // without any request.
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissionAndThenLoad()
                return@setOnClickListener
            }
            showMainActivity()
        }
        findViewById<TextView>(R.id.actionNotNow).setOnClickListener { finish() }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkPermissionAndThenLoad() {
        // The request is skipped only when both permissions are already held. If either one is
        // missing, both are asked for together.
        if (PermissionManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            && PermissionManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            showMainActivity()
        } else {
            PermissionManager.askForPermission(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), permissionReadStorageCallback
            )
        }
    }

    private fun showMainActivity() {
        // Finishing first takes this screen off the back stack, so pressing Back in MainActivity
        // does not return here; the startActivity call after it still runs.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the system's result on so PermissionManager can match it to the pending request
        // and invoke the callback.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
