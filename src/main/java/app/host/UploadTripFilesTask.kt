/*
 * Writes the final batch for a trip into the recorder's current .pb file, then uploads that trip's
 * files and returns the server response. Unlike SavePbAndUploadTask, it takes the trip id and uid
 * from its own arguments, not from the recorder.
 */
package app.host

import android.content.Context
import app.config.JobSpec
import app.ubm.collect.FileStore
import com.lorrevan.ubm.data.upload.UploadHelper
import com.lorrevan.ubm.data.upload.body.ResponseResult
import java.io.IOException

class UploadTripFilesTask(
    private val tripRecorder: TripRecorder,
    private val curTripId: String,
    private val dataList: ArrayList<JobSpec>,
    private val context: Context,
    private val curUid: String
) {
    suspend fun run(): ResponseResult<String> {
        // A failed write fails the stop, and the trip's files stay for a later upload.
        try {
            FileStore.writePbFile(
                tripRecorder.fileIndex.get().toString() + ".pb",
                curTripId, dataList
            )
        } catch (e: IOException) {
            e.printStackTrace()
            // The failure result is built only from the error message, or an empty string when the
            // exception has none; its other fields keep their defaults.
            return ResponseResult(msg = e.message ?: "")
        }
        return UploadHelper(context).uploadPBFilesByLocalTrip(curUid, curTripId)
    }
}
