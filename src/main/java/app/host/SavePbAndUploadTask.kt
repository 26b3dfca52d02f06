/*
 * Writes a batch of collected data to the trip's current .pb file and keeps the recorder's point
 * count in step, then logs the count and records a metric time. If a finished file is given, it
 * also uploads that file. The file name comes from the recorder's file index, so the caller must
 * set the index before run. A newFile batch resets the count to zero before adding. The upload
 * uses the recorder's uid and the file's own trip id.
 */
package app.host

import android.content.Context
import app.config.JobSpec
import app.ubm.collect.FileStore
import app.ubm.collect.PbInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.lorrevan.ubm.data.upload.UploadHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import metrics.MetricsTracker
import sdk.log.UbiLogger

class SavePbAndUploadTask(
    private val tripRecorder: TripRecorder,
    private val dataList: ArrayList<JobSpec>,
    private val newFile: Boolean,
    private val uploadPBFile: PbInfo?,
    private val fileCount: Int,
    private val context: Context
) {
    suspend fun run() {
        // A batch that cannot be written is only printed; the count then stays as it was.
        try {
            FileStore.writePbFile(
                tripRecorder.fileIndex.get().toString() + ".pb",
                tripRecorder.tripId, dataList
            )
            // The reset happens only after a successful write, so a new file's count starts from
            // this batch: with 20 items it becomes 20, not the old total plus 20.
            if (newFile) {
                tripRecorder.pointCount.set(0)
            }
            tripRecorder.pointCount.addAndGet(dataList.size)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val tag = "UPLOAD_BUG_TAG"
        // The logged size is the count after the add above: a count of 100 plus 20 items logs 120.
        val log = "the new cur file size is " + tripRecorder.pointCount.get()
        // Build type is fixed at compile time: debug builds log to logcat, others to the SDK logger
        if ("release" == "debug") {
            LogUtils.e(tag, log)
        } else {
            UbiLogger.log(tag, log)
        }

        MetricsTracker.track(System.currentTimeMillis())
        // The upload step runs whether or not the write above succeeded; it depends only on
        // uploadPBFile being given.
        if (uploadPBFile != null) {
            var log =
                ("ready to upload" + ", The files size is " + fileCount + ", the trip is " + uploadPBFile.tripId +
                        ", the thread is " + Thread.currentThread().name + ", the file is " + uploadPBFile.path +
                        ", the time is " + SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.CHINA).format(
                    Date(
                        System.currentTimeMillis()
                    )
                )
                        + ", the process is " + ProcessUtils.getCurrentProcessName() + "， the strategy is " + tripRecorder.hashCode());
            val tag = "UPLOAD_BUG_TAG"
            if ("release" == "debug") {
                LogUtils.e(tag, log)
            } else {
                UbiLogger.log(tag, log)
            }
            // The trip id comes from uploadPBFile rather than from the recorder, so the file can
            // belong to a different trip than the one being recorded.
            val file = File(uploadPBFile.path)
            UploadHelper(context).uploadPbFileByLocalId(
                tripRecorder.uid,
                uploadPBFile.tripId,
                file,
                "foreground",
                5
            )
        }
    }
}
