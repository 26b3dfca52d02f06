package com.lorrevan.ubm.manager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorrevan.ubm.data.upload.UploadHelper

/**
 * The periodic UPLOAD_BACKGROUND work: uploads and merges the trips of the uid in its input data
 * that are not uploaded yet.
 */
class UploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val uid = inputData.getString(UploadHelper.UID)
        if (!uid.isNullOrEmpty()) {
            UploadHelper(applicationContext).uploadPBFilesBackground(uid)
        }
        return Result.success()
    }
}
