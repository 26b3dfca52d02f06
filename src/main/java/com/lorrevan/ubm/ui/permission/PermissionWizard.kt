/*
 * Static helpers that check and request location access outside any fragment, with the same rule
 * as LocationPermissionFragment: fine, coarse and, from Android 10, background location.
 * requestPermission asks for the foreground pair. Once that pair is granted, it follows with a
 * request for background location. No result is passed back, so callers must call
 * checkPermissionGranted again to learn the outcome.
 */
package com.lorrevan.ubm.ui.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.yanzhenjie.permission.AndPermission

class PermissionWizard {

    @Keep
    companion object {
        private val foregroundLocationPermission = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        /**
         * The foreground pair plus background location; only checkPermissionGranted uses this
         * list.
         */
        private val permissions = foregroundLocationPermission + arrayOf(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        /**
         * True only when fine, coarse and background location are all granted. Before Android 10
         * there is no background location, and foreground access covers it.
         */
        fun checkPermissionGranted(context: Context): Boolean {
            return permissions.all {
                (it == Manifest.permission.ACCESS_BACKGROUND_LOCATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ||
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun requestPermission(context: Context) {
            AndPermission.with(context)
                .runtime()
                .permission(*foregroundLocationPermission)
                .rationale { context, permissions, executor ->
                    executor.execute()
                }
                .onGranted { permissions ->
                    requestBackgroundLocation(context)
                }
                .onDenied { permissions ->
                }
                .start()
        }

        private fun requestBackgroundLocation(context: Context) {
            AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .rationale { context, permissions, executor ->
                    executor.execute()
                }
                .onGranted { permissions ->
                }
                .onDenied { permissions ->
                }
                .start()
        }
    }
}
