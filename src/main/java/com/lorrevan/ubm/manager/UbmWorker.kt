package com.lorrevan.ubm.manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.host.UbmTracking

/**
 * Periodic wake-up ("WAKE_UP_SERVICE", every 15 minutes): restores tracking and auto-detection.
 */
class UbmWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        UbmTracking.restoreTracking(applicationContext)
        return Result.success()
    }
}
