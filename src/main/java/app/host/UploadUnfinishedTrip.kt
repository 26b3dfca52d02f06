/*
 * A suspend function object that uploads the stored files of one trip on the IO dispatcher and
 * reports the outcome to an optional callback.
 */
package app.host

import com.lorrevan.ubm.data.upload.UploadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 上传未完成的行程
class UploadUnfinishedTrip(
    private val onHandleUnFinishTrip: TripUploadCallback?,
    private val tripID: String,
    private val uploadHelper: UploadHelper,
    private val uid: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            uploadHelper.uploadPbFilesByTrip(uid, tripID)
        }
        // Results 1, 101005, 101007 and 101009 all count as finished and any other value as
        // failure. With a null callback the outcome is dropped.
        if (
            result == 1 ||
            result == 101005 ||
            result == 101007 ||
            result == 101009
        ) {
            onHandleUnFinishTrip?.onFinish(tripID)
        } else {
            onHandleUnFinishTrip?.onFail("上传行程失败")
        }
    }

}
