/*
 * Runs a long-lived WorkManager job in the foreground that starts a NullDetector on the main
 * thread, then every five seconds records the detector's current cell id unless it is -1 and logs
 * the time since the previous round. The loop ends once the work is stopped, the finally block
 * stops the detector and its speedDetector on the main thread even during cancellation, and the
 * job then reports success.
 */
package com.lorrevan.ubm.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import detect.NullDetector
import app.host.NotificationHelper
import sdk.log.UbiLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UbmAutoDetectWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        setForeground(ForegroundInfo(9999, NotificationHelper.getInstance(applicationContext).notification))
        var taskStartMillis = 0L
        // The detector is built and started on the main dispatcher, and every later call to it
        // switches back to Main as well.
        val detector = withContext(Dispatchers.Main) {
            NullDetector(applicationContext).also { it.start() }
        }
        try {
            // Record the current cell every five seconds until the work is stopped
            while (!isStopped) {
                delay(5000)
                withContext(Dispatchers.Main) {
                    val id = detector.getCurrentCellId()
                    if (id != -1) {
                        detector.recordCellId(id)
                    }
                }
                UbiLogger.instance.log("test_long_job","the interval is ${(System.currentTimeMillis() - taskStartMillis)/1000.0f}")
                // Reset after logging, so each later interval spans one delay plus the main-thread
                // recording step.
                taskStartMillis = System.currentTimeMillis()

            }
        } finally {
            // Also when the work is cancelled while it waits.
            withContext(NonCancellable + Dispatchers.Main) {
                detector.stop()
                detector.stop()
                detector.speedDetector.stop()
            }
        }
        return Result.success()
    }
}
