/*
 * Implements the storage step of the permission wizard for READ and WRITE external storage.
 * permissionGranted checks both permissions with ContextCompat. requestPermission hands the
 * runtime request to AndPermission, forwards a grant to the caller's callback, and shows a
 * snackbar pointing to settings on denial. Title, description and tab name are fixed strings read
 * by the hosting page.
 */
package com.lorrevan.ubm.ui.permission

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.lorrevan.ubm.R
import com.yanzhenjie.permission.AndPermission

class StoragePermissionFragment : AbstractPermissionFragment() {

    override fun permissionTitle(): String = "获取存储权限"

    override fun permissionDesc(): String =
        "UBI需要存储权限才能正常工作，请点击下方按钮，并在弹出的对话框中点击 始终允许 ~~"

    private val storagePermission = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Returns false at the first permission not granted, so true means both are held.
     */
    override fun permissionGranted(): Boolean {
        for (permission in storagePermission) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun requestPermission(onGranted: () -> Unit) {
        // The rationale callback executes at once, so the request continues without showing an
        // explanation first.
        AndPermission.with(activity)
            .runtime()
            .permission(
                *storagePermission
            )
            .rationale { _, _, executor -> executor.execute() }
            .onGranted { onGranted() }
            .onDenied {
                // The view can be null if it was destroyed before the denial arrives; then no
                // snackbar is shown.
                view?.let {
                    Snackbar.make(
                        it,
                        getText(R.string.go_to_setting),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            .start()
    }

    override fun getPermissionTabName(): String = "存储权限"
}
