package app.host

import android.content.Context
import app.config.JobSpec
import app.ubm.collect.FileStore
import com.lorrevan.ubm.data.upload.UploadHelper
import com.lorrevan.ubm.data.upload.body.ResponseResult
import java.io.FileNotFoundException

/**
 * Writes the last batch under curTripId, then uploads every pb file of that local trip.
 */
class UploadTripFilesTask(
    private val tripRecorder: TripRecorder,
    private val curTripId: String,
    private val dataList: ArrayList<JobSpec>,
    private val context: Context,
    private val curUid: String
) {
    suspend fun run(): ResponseResult<String> {
        // A failed write is only printed; the upload still runs.
        try {
            FileStore.writePbFile(
                tripRecorder.fileIndex.get().toString() + ".pb",
                curTripId, dataList
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return UploadHelper(context).uploadPBFilesByLocalTrip(curUid, curTripId)
    }
}
