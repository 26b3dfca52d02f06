/*
 * Location permission screen that counts as granted only with fine, coarse and, from Android 10,
 * background location. requestPermission first asks for the foreground pair through AndPermission.
 * If that leaves background location missing, a second request asks for it alone. The base class's
 * onGranted runs only when the combined check passes, and any denial shows a snackbar that points
 * to settings.
 */
package com.lorrevan.ubm.ui.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.material.snackbar.Snackbar
import com.lorrevan.ubm.R
import com.yanzhenjie.permission.AndPermission
import androidx.core.content.ContextCompat

class LocationPermissionFragment : AbstractPermissionFragment() {
    /**
     * The foreground pair is requested together in the first step; background location is checked
     * and requested on its own.
     */
    private val locationPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    override fun permissionTitle() = "获取位置权限"

    override fun permissionDesc() = "UBI需要位置权限才能正常工作，请点击下方按钮，并在弹出的对话框中点击 始终允许 ~~"

    /**
     * Counts as granted only when fine, coarse and background location are all granted. Before
     * Android 10 there is no background location, and foreground access covers it.
     */
    override fun permissionGranted(): Boolean {
        return locationPermission.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        } && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    override fun requestPermission(onGranted: () -> Unit) {
        // Uses the hosting activity as the context for the request.
        AndPermission.with(activity)
            .runtime()
            .permission(*locationPermission)
            .rationale { context, permissions, executor ->
                executor.execute()
            }
            .onGranted { permissions ->
                if (permissionGranted()) {
                    onGranted()
                } else {
                    requestBackgroundLocation(onGranted)
                }
            }
            .onDenied { permissions ->
                view?.let {
                    Snackbar.make(it, getText(R.string.go_to_setting), Snackbar.LENGTH_SHORT).show()
                }
            }
            .start()
    }

    private fun requestBackgroundLocation(onGranted: () -> Unit) {
        AndPermission.with(activity)
            .runtime()
            .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            .rationale { context, permissions, executor ->
                executor.execute()
            }
            .onGranted { permissions ->
                if (permissionGranted()) {
                    onGranted()
                }
            }
            .onDenied { permissions ->
                view?.let {
                    Snackbar.make(it, getText(R.string.go_to_setting), Snackbar.LENGTH_SHORT).show()
                }
            }
            .start()
    }

    override fun getPermissionTabName(): String = "位置权限"
}
