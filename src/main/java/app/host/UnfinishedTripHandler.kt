/*
 * Uploads a local trip's .pb files through UploadHelper on the IO dispatcher and reports the
 * outcome to an optional callback. The class is itself a suspending function of a CoroutineScope,
 * so it can be passed where a coroutine block is expected.
 */
package app.host

import com.lorrevan.ubm.data.upload.UploadHelper
import com.lorrevan.ubm.data.upload.body.ResponseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnfinishedTripHandler(
    private val onHandleUnFinishTrip: TripUploadCallback?,
    private val uploadHelper: UploadHelper,
    private val uid: String,
    private val tripId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val responseResult : ResponseResult<String> = withContext(Dispatchers.IO){
            uploadHelper.uploadPBFilesByLocalTrip(uid,tripId)
        }
        // Codes 1, 101005, 101007 and 101009 all count as success and pass responseResult.data on;
        // any other code sends a fixed failure message.
        if (responseResult.code == 1 || responseResult.code == 101007 || responseResult.code == 101009 || responseResult.code == 101005) {
            onHandleUnFinishTrip?.onFinish(responseResult.data)
        } else {
            onHandleUnFinishTrip?.onFail("上传行程失败")
        }
    }
}
