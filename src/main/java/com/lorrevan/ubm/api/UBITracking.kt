package com.lorrevan.ubm.api

import android.content.Intent

import androidx.annotation.Keep
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.blankj.utilcode.util.ProcessUtils
import com.lorrevan.ubm.data.upload.UploadHelper
import com.lorrevan.ubm.manager.UbmWorker
import com.lorrevan.ubm.service.CollectDataService

import app.host.TripIdCallback
import app.host.UbmTracking

import app.image.UbmPreferences

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class UBITracking private constructor() {

    @Keep
    companion object {
        private var isEnable = false

        /**
         * Check if SDK is enabled
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return isEnable
        }

        /**
         * Enable SDK
         *
         * @param userId user id from host app
         * @param provider credential provider for host app to provide passport token
         */
        @JvmStatic
        fun enableSDK(userId: String, provider: UBICredentialProvider) {
            // Only the main process enables the SDK, and repeated calls while it is enabled are
            // ignored. An empty userId throws before any state changes.
            if (!ProcessUtils.isMainProcess() || isEnable) return
            if (userId.isEmpty()) throw RuntimeException("Please set valid user token or auth token")
            isEnable = true
            // A live scope is reused, and a cancelled one (after disableSDK) is replaced.
            // SupervisorJob keeps one failing child from cancelling the others.
            if (UbmTracking.coroutineScope?.isActive != true) {
                UbmTracking.coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            }
            UbmTracking.credentialProvider = provider

            val context = UbmTracking.context
            if (ProcessUtils.isMainProcess()) {
                val uploadHelper = UploadHelper(context)

                // Read the previous uid before saveUid overwrites it. A different user replaces
                // the upload work, while the same user keeps the work already scheduled.
                val existUid = UbmTracking.getUid()
                UbmTracking.saveUid(userId) // Save before upload data
                UbmTracking.trackingSession = null
                if (userId.isNotEmpty()) {
                    uploadHelper.startUploadBackground(
                        userId,
                        if (userId != existUid) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP
                    )
                    // 15 minutes is the smallest interval WorkManager allows for periodic work.
                    // KEEP leaves an already queued wake-up schedule unchanged.
                    val periodicWorkRequest = PeriodicWorkRequestBuilder<UbmWorker>(15, TimeUnit.MINUTES)
                        .build()
                    WorkManager.getInstance(context.applicationContext)
                        .enqueueUniquePeriodicWork(
                            "WAKE_UP_SERVICE",
                            ExistingPeriodicWorkPolicy.KEEP,
                            periodicWorkRequest
                        )
                    UbmTracking.scheduleAlarm(context)
                } else {
                    uploadHelper.stopUploadBackground(context)
                    WorkManager.getInstance(context.applicationContext)
                        .cancelUniqueWork("WAKE_UP_SERVICE")
                    UbmTracking.alarmManager?.cancel(UbmTracking.alarmPendingIntent)
                }

                if (UbmTracking.isAutoDetectEnabled()) {
                    UbmTracking.enableAutoDetect(UbmTracking.context)
                }
            }
            // Set in every process, while saveUid and scheduling run only in the main process.
            UbmTracking.uid = userId

            // Resume a trip saved within the last 15 minutes, otherwise stop it
            if (UbmTracking.localTripId.isNotEmpty()) {
                // A missing LAST_SAVE_TIME reads as -1, so the trip is stopped. For example, a
                // save 10 minutes ago gives 600000 < 900000, so the trip resumes.
                if (System.currentTimeMillis() - UbmPreferences.preferences.getLong("LAST_SAVE_TIME", -1L) < 15 * 60 * 1000) {
                    UbmTracking.startIfMainProcess(UbmTracking.context)
                } else {
                    UbmTracking.stopTracking(UbmTracking.context)
                }
            }
        }

        /**
         * Disable SDK
         * @param callback callback for disable SDK
         */
        @JvmStatic
        fun disableSDK(callback: DisableSDKCallback) {
            // When already disabled, success is reported without touching any state.
            if (!isEnable) {
                callback.onSuccess()
                return
            }

            val context = UbmTracking.context
            // Tracking, worker, alarm and service teardown happen only in the main process. The
            // in-memory uid, provider and scope are cleared in every process.
            if (ProcessUtils.isMainProcess()) {
                UbmTracking.stopTracking(context, null)
                UbmTracking.stopDetector(context)
                UbmTracking.saveAutoDetectEnabled(false) // make sure auto mode is disabled
                UbmTracking.saveUid("") // make sure uid is empty
                WorkManager.getInstance(context.applicationContext)
                    .cancelUniqueWork("WAKE_UP_SERVICE")
                UbmTracking.alarmManager?.cancel(UbmTracking.alarmPendingIntent)
                context.stopService(Intent(context, CollectDataService::class.java))
            }
            UbmTracking.uid = ""
            UbmTracking.credentialProvider = null
            // Cancelling the scope cancels its coroutines, and enableSDK creates a new one.
            UbmTracking.coroutineScope?.cancel()
            UbmTracking.coroutineScope = null
            // Cleared before the callback, so a host may enable the SDK again from inside it.
            isEnable = false
            callback.onSuccess()
        }

        /**
         * Start trip manually
         */
        @JvmStatic
        fun startTrip() {
            UbmTracking.startIfMainProcess(UbmTracking.context)
        }

        /**
         * Stop trip manually
         * @param callback callback for stop trip
         */
        @JvmStatic
        fun stopTrip(callback: TripCompleteCallback) {
            // Adapts TripIdCallback to the public callback. The trip id is dropped and a null
            // failure message becomes an empty string.
            UbmTracking.stopTracking(UbmTracking.context, object : TripIdCallback {
                override fun onFinish(tripId: String) {
                    callback.onSuccess()
                }

                override fun onFail(msg: String?) {
                    callback.onFailure(msg.orEmpty())
                }
            })
        }

        /**
         * Start auto detect for trip
         */
        @JvmStatic
        fun startAuto() {
            UbmTracking.enableAutoDetect(UbmTracking.context)
        }

        /**
         * Stop auto detect for trip and also disable try mode
         */
        @JvmStatic
        fun stopAuto() {
            val context = UbmTracking.context
            UbmTracking.enabled = false
            UbmTracking.saveAutoDetectEnabled(false)
            UbmTracking.stopDetector(context)
        }

        /**
         * Check if trip is on going
         * @return true if trip is on going
         */
        @JvmStatic
        fun isTripOnGoing(): Boolean {
            return UbmTracking.isTrackingActive(UbmTracking.context)
        }

        /**
         * Check if auto mode is on
         * @return true if auto mode is on
         */
        @JvmStatic
        fun isAutoOn(): Boolean {
            // Reports enabled, which startAuto sets and stopAuto clears. The saved auto-detect flag is
            // not read here.
            return UbmTracking.enabled
        }

        /**
         * Clear all cache for trip
         */
        @JvmStatic
        fun clearCache() {
            UbmTracking.clearLocalFiles()
        }
    }
}
