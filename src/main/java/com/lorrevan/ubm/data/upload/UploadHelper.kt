/*
 * Uploads recorded trip data files to object storage and drives the server-side merge of each
 * trip, using a local table that maps local trip IDs to server trip IDs. A caller either schedules
 * the periodic worker or calls the upload methods directly. Each path resolves a server trip ID
 * and asks the server which files it already holds (checkMerge). It then uploads the missing .pb
 * files through a signed storage policy and checks again, which sends the merge request once
 * nothing is missing. The trip currently being recorded, as reported by
 * UbmTracking.getLocalTripId, is skipped throughout, and a shared Mutex serializes writes of
 * server trip IDs into the mapping table.
 */
package com.lorrevan.ubm.data.upload

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.BuildConfig
import com.lorrevan.ubm.UbmDatabase
import com.lorrevan.ubm.data.model.TripMap
import com.lorrevan.ubm.data.model.UnMergedTrip
import com.lorrevan.ubm.data.upload.body.Oss
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.data.upload.body.toResponseResult
import com.lorrevan.ubm.manager.UploadWorker
import com.lorrevan.ubm.net.UbmApi
import app.host.UbmTracking
import app.ubm.collect.FileStore
import sdk.log.UbiLogger
import trip.TripRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater

class UploadHelper(internal val context: Context) {
    /**
     * Holds the unique work name and the input-data key; UID is public so the worker can read the
     * user ID under the same key that getRequest writes.
     */
    companion object {
        // work tag
        private const val UPLOAD_BACKGROUND = "UPLOAD_BACKGROUND"

        // work data
        const val UID = "UID"
    }

    /**
     * Combines the API client and the database; its tripMapDao holds the local-to-server trip ID
     * mappings that most methods here read or write.
     */
    internal val ubmRepo = TripRepository(
        UbmApi.getInstance(),
        UbmDatabase.getDatabase(context.applicationContext)
    )

    /**
     * Guards updateTripId so that two coroutines resolving the same local trip cannot both write a
     * server trip ID.
     */
    internal val mutex = Mutex()

    /**
     * Builds a request for UploadWorker that repeats every 3 hours and carries the user ID under
     * UID.
     */
    private fun getRequest(uid: String): PeriodicWorkRequest {
        val data = Data.Builder()
        data.putString(UID, uid)
        return PeriodicWorkRequest.Builder(
            UploadWorker::class.java,
            3L,
            TimeUnit.HOURS
        )
            .setInputData(data.build())
            .build()
    }

    /**
     * When uploadPbFilesByTrip returns 1, the trip's local files and mapping row are deleted. A
     * trip that returns any other code keeps its data and is tried again on the next run.
     */
    suspend fun uploadPBFilesBackground(uid: String, retry: Int = 5) {
        val tripIds = getUnUploadTrips(uid)
        for (tripId in tripIds) {
            val local = ubmRepo.loadTrips(uid, tripId)
            // local[0] is read only after the isEmpty check; comparing with the tracker's current
            // local ID keeps an in-progress recording from being uploaded and deleted.
            if (local.isEmpty() || local[0].localTripID == UbmTracking.getLocalTripId()) {
                continue
            }
            val code = uploadPbFilesByTrip(uid, tripId, "background", retry)
            if (code == 1) {
                val localTripId = local[0].localTripID
                // 删除遗留文件
                FileStore.deleteTrip(localTripId)
                ubmRepo.database.tripMapDao().deleteByLocalTripId(localTripId)
            }
        }
    }

    /**
     * Uploads one given file for a local trip; no merge check or merge request is made here.
     */
    suspend fun uploadPbFileByLocalId(
        uid: String,
        localId: String,
        file: File,
        trigger: String,
        retry: Int = 5
    ) {
        val tripId = getTripIdByLocalTripId(uid, localId)
        if (tripId.isEmpty()) {
            return
        }
        uploadOssPbFile(uid, tripId, file, trigger, retry)
    }

    /**
     * Returns 1 when the trip needs no more work, -1 when the file check fails, and otherwise the
     * code of a second merge check made after uploading.
     */
    suspend fun uploadPbFilesByTrip(
        uid: String,
        tripId: String,
        trigger: String = "foreground",
        retry: Int = 5
    ): Int {
        val checkResp = checkMerge(uid, tripId)
        // Code 1 means the merge request succeeded; the three other server codes are handled the
        // same way, so the background caller cleans up the trip.
        if (checkResp.code == 1 || checkResp.code == 101009 ||
            checkResp.code == 101005 || checkResp.code == 101007
        ) {
            return 1
        }
        // The data maps the MD5 of each file the server lacks to its absolute path; null data
        // means the check itself failed.
        val pbFiles: Map<String, String> = checkResp.data ?: return -1
        for ((_, value) in pbFiles) {
            val file = File(value)
            // Skips paths whose file has been removed since the check.
            if (FileUtils.isFileExists(file)) {
                uploadOssPbFile(uid, tripId, file, trigger, retry)
            }
        }
        // Re-running the check confirms the new uploads and, once no file is missing, sends the
        // merge request, so its code becomes the result.
        return checkMerge(uid, tripId).code
    }

    /**
     * Collects server trip IDs from two sources: local mapping rows with an empty server trip ID,
     * each resolved in turn (which may call the server), and the server's list of unmerged trips.
     * No deduplication is done between the two sources.
     */
    private suspend fun getUnUploadTrips(uid: String): List<String> {
        val tripIds = mutableListOf<String>()
        ubmRepo.database.tripMapDao().getTripMapsByTripAndUid("", uid).forEach {
            val localTripId = it.localTripID
            val tripId = getTripIdByLocalTripId(uid, localTripId)
            if (tripId.isNotEmpty() && localTripId != UbmTracking.getLocalTripId()) {
                tripIds.add(tripId)
            }
        }
        val interfaceTrips = withContext(Dispatchers.IO) {
            fetchUnMergedTrips(uid)
        }.toResponseResult()
        // When the server list fails, only the locally resolved IDs are returned.
        if (!interfaceTrips.isSuccessful()) {
            return tripIds
        }
        interfaceTrips.data?.forEach {
            tripIds.add(it.tripId)
        }
        return tripIds
    }

    /**
     * Requests a signed storage policy for the file's MD5 and compresses the file into a sibling
     * ".z" file. It then posts that file with retries and notifies the server with the trigger,
     * MD5 and target dir only after a successful upload.
     */
    private suspend fun uploadOssPbFile(
        uid: String,
        tripId: String,
        file: File, trigger: String,
        retry: Int
    ) {
        val logMsg = "the file is uploading is ${file.path} and the trigger is $trigger"
        // Debug builds log through LogUtils; all other build types go to UbiLogger.
        if (BuildConfig.BUILD_TYPE == "debug") {
            LogUtils.e("UPLOAD_BUG_TAG", logMsg)
        } else {
            UbiLogger.log("UPLOAD_BUG_TAG", logMsg)
        }

        // The MD5 is taken from the uncompressed file, matching the MD5s that checkPBFiles
        // compares against the server's list.
        val md5File = EncryptUtils.encryptMD5File2String(file).lowercase(Locale.US)
        val request = hashMapOf<String, Any>("md5" to md5File)
        val ossResp = withContext(Dispatchers.IO) {
            requestOssPolicy(uid, tripId, request)
        }.toResponseResult()
        if (!ossResp.isSuccessful()) return
        val policy = ossResp.data ?: return

        // A missing policy field ends the upload without retry or report.
        val accessID = policy.accessID ?: return
        val host = policy.host ?: return
        val policyText = policy.policy ?: return
        val signature = policy.signature ?: return
        val dir = policy.dir ?: return
        val callback = policy.callback ?: return
        // For example, /trips/abc/0001.pb becomes /trips/abc/0001.pb.z.
        val upFile = "${file.parent}/${file.name}.z"
        val path = file.absolutePath
        val bytes = FileIOUtils.readFile2BytesByChannel(path)
        // If the file cannot be read, the raw file is uploaded instead.
        val fileUpload = if (bytes != null) {
            val deflate = Deflater()
            deflate.reset()
            deflate.setInput(bytes)
            deflate.finish()
            val bos = ByteArrayOutputStream(bytes.size)
            // Starts as the raw bytes so that a compression failure falls back to uploading
            // uncompressed content.
            var compressedData = bytes
            try {
                val buf = ByteArray(1024)
                // Deflates in 1 KB chunks until the deflater reports completion.
                while (!deflate.finished()) {
                    val b: Int = deflate.deflate(buf)
                    bos.write(buf, 0, b)
                }
                compressedData = bos.toByteArray()
            } catch (ex: Exception) {
                UbiLogger.log("UPLOAD_BUG_TAG", "the $path compress fails")
                ex.printStackTrace()
            } finally {
                try {
                    bos.close()
                } catch (e: IOException) {
                    UbiLogger.log("UPLOAD_BUG_TAG", "the $path compress closes fails")
                    e.printStackTrace()
                }
            }
            // Releases the deflater's native resources.
            deflate.end()
            // Writes the compressed bytes without appending; if the write fails, the original file
            // is uploaded.
            val zFileWritten = FileIOUtils.writeFileFromBytesByChannel(
                upFile, compressedData, false, true
            )
            if (zFileWritten) {
                File(upFile)
            } else file
        } else file
        val oss = Oss(
            accessID,
            host,
            policyText,
            signature,
            dir,
            callback,
            fileUpload,
            md5File
        )
        // Only code 1 counts as uploaded; any other result skips the notification.
        val code = uploadToOssWithRetry(oss, retry)
        if (code == 1) {
            withContext(Dispatchers.IO) {
                notifyUpload(
                    fileUpload, trigger, uid, tripId, md5File, dir
                )
            }.toResponseResult()
        }
    }

    /**
     * Recurses until a success or until retry reaches 0, so up to retry + 1 attempts are made with
     * no delay between them (6 with the default of 5). Returns the last response code.
     */
    private suspend fun uploadToOssWithRetry(oss: Oss, retry: Int): Int {
        val resp = withContext(Dispatchers.IO) {
            uploadToOss(oss)
        }.toResponseResult()
        return if (resp.isSuccessful() || retry <= 0) {
            resp.code
        } else {
            uploadToOssWithRetry(oss, retry - 1)
        }
    }

    /**
     * Returns -1 with null data on any request failure, and -1 with the map of missing files when
     * some local .pb files are not yet on the server. Otherwise it sends the merge request and
     * returns that request's code with an empty map.
     */
    private suspend fun checkMerge(uid: String, tripId: String):
            ResponseResult<Map<String, String>> {
        val mergeCheckResp = withContext(Dispatchers.IO) {
            requestFinishedFiles(uid, tripId)
        }.toResponseResult()
        if (!mergeCheckResp.isSuccessful()) {
            return ResponseResult(-1, "", null)
        }
        val files = mergeCheckResp.data ?: return ResponseResult(-1, "", null)
        // The server's file list is reduced to MD5 strings for comparison with local files.
        val fileList = files.list?.map { it.fileMd5 } ?: return ResponseResult(-1, "", null)
        val uploadingFile = checkPBFiles(uid, tripId, fileList)
        if (uploadingFile.isNotEmpty()) {
            return ResponseResult(-1, "", uploadingFile)
        } else {
            val autoTag = getAutoTag(uid, tripId)
            val mergeTagResp = withContext(Dispatchers.IO) {
                requestTripMerge(uid, tripId, autoTag)
            }.toResponseResult()
            return ResponseResult(mergeTagResp.code, "", uploadingFile)
        }
    }

    /**
     * Hashes each .pb file in the trip's local directory and returns those whose MD5 is not in
     * fileList, as MD5 to absolute path. An empty map is returned when the trip has no local
     * mapping, no directory or the listing fails; checkMerge then goes on to the merge request.
     */
    private suspend fun checkPBFiles(
        uid: String,
        tripId: String,
        fileList: List<String>
    ): Map<String, String> {
        val localTripInfo = getLocalTripIdByTripId(uid, tripId)
        val uploadingFiles = hashMapOf<String, String>()
        if (localTripInfo.isEmpty()) {
            return uploadingFiles
        }
        val dir = FileStore.getTripDir(localTripInfo)
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles { _, name ->
                name != null && name.endsWith(".pb")
            } ?: return uploadingFiles
            for (file in files) {
                val md5File = EncryptUtils.encryptMD5File2String(file.absolutePath)
                    .lowercase(Locale.US)
                // Files with identical content share an MD5 key, so only the last path seen is
                // kept.
                uploadingFiles[md5File] = file.absolutePath
            }
            // 返回排除已上传文件后需要重新上传的文件
            return uploadingFiles.minus(fileList)
        }
        return uploadingFiles
    }

    /**
     * Reads the auto start and end values from the mapping row for the merge request, defaulting
     * to 0 and 0 when no row exists.
     */
    private suspend fun getAutoTag(uid: String, tripId: String): AutoTag {
        val tripInfo = ubmRepo.database.tripMapDao().getTripMapsByTripAndUid(tripId, uid).firstOrNull()
            ?: return AutoTag(0, 0)
        return AutoTag(tripInfo.autoStart, tripInfo.autoEnd)
    }

    /**
     * Returns the stored server trip ID when present, otherwise one requested from the server and
     * saved through updateTripId. Returns an empty string when no mapping row existed on entry or
     * the request fails.
     */
    private suspend fun getTripIdByLocalTripId(uid: String, localTripId: String): String {
        val local = ubmRepo.database.tripMapDao().getTripMapsByLocalTripId(localTripId)
        if (local.isEmpty()) {
            // Records the local trip with an empty server trip ID; local was read before this
            // insert, so this call still returns an empty string below.
            ubmRepo.database.tripMapDao().insert(TripMap(localTripId, uid, ""))
        }
        val tripMap = local.firstOrNull() ?: return ""
        if (tripMap.tripID.isNotEmpty()) {
            return tripMap.tripID
        }
        val tripInfoResp = withContext(Dispatchers.IO) {
            requestTripId(uid)
        }.toResponseResult()
        if (!tripInfoResp.isSuccessful()) {
            return ""
        }
        val tripInfo = tripInfoResp.data ?: return ""
        return updateTripId(uid, localTripId, tripInfo.tripId)
    }

    private suspend fun getLocalTripIdByTripId(uid: String, tripId: String): String {
        val tripInfo = ubmRepo.database.tripMapDao().getTripMapsByTripAndUid(tripId, uid).firstOrNull()
        return tripInfo?.localTripID ?: ""
    }

    /**
     * Writes the server trip ID only if the row still has none, so when another caller already
     * stored an ID, that stored value is returned instead.
     */
    private suspend fun updateTripId(uid: String, localTripId: String, tripId: String): String {
        // Locks before the try so the finally block unlocks only a mutex this call actually holds.
        mutex.lock()
        return try {
            val tripMap = ubmRepo.database.tripMapDao()
                .getTripMapsByLocalTripId(localTripId).firstOrNull()
            if (tripMap?.tripID.isNullOrEmpty()) {
                tripMap?.tripID = tripId
                val map = tripMap ?: TripMap(localTripId, uid, "")
                ubmRepo.database.tripMapDao().update(map)
                map.tripID
            } else {
                tripMap?.tripID ?: ""
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Keeps the trips the server reports as unmerged, except the one mapped to the trip currently
     * being recorded; trips with no local mapping are kept.
     */
    private suspend fun remoteUnMergedTrips(uid: String): List<UnMergedTrip> {
        val unmergedTripListResp = withContext(Dispatchers.IO) {
            fetchRemoteUnMergedTrips(uid)
        }.toResponseResult()
        if (!unmergedTripListResp.isSuccessful()) {
            return listOf()
        }
        val unmergedTrips = unmergedTripListResp.data ?: return listOf()
        val tmp = mutableListOf<UnMergedTrip>()
        for (item in unmergedTrips) {
            val tripInfo = ubmRepo.loadTrips(uid, item.tripId)
            val localInfo = tripInfo.firstOrNull()?.localTripID
            if (localInfo == null || localInfo != UbmTracking.getLocalTripId()) {
                tmp.add(item)
            }
        }
        return tmp
    }

    /**
     * Builds entries for local trips that have no server trip ID yet, excluding the current
     * recording; entries whose local ID cannot be parsed are skipped.
     */
    private suspend fun localUnMergedTrips(uid: String): ArrayList<UnMergedTrip> {
        val localList = ubmRepo.database.tripMapDao().getTripMapsByTripAndUid("", uid)
        val filteredList = localList.filter { it.localTripID != UbmTracking.getLocalTripId() }
        val tmp = ArrayList<UnMergedTrip>()
        for (item in filteredList) {
            try {
                tmp.add(toUnMergedTrip(item.localTripID, uid))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tmp
    }

    /**
     * Reads the part after the last "_" as epoch milliseconds; for example, "a_1000" gives 1000.
     * Fewer than two parts throws IllegalArgumentException and a non-numeric part throws
     * NumberFormatException, and localUnMergedTrips catches both.
     */
    private fun toUnMergedTrip(
        localTripId: String, uid: String
    ): UnMergedTrip {
        val splits = localTripId.split(Regex("_")).toTypedArray()
        if (splits.size >= 2) {
            val timestamp = splits[splits.size - 1]
            val time = timestamp.toLong()
            return UnMergedTrip(uid, localTripId, formatTime(time))
        }
        throw IllegalArgumentException()
    }

    private fun formatTime(time: Long): String {
        // A new formatter is made per call; it formats to the minute in the default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val date = Date(time)
        return simpleDateFormat.format(date)
    }

    /**
     * Returns -1 with a message when no server trip ID can be resolved, otherwise the code from
     * uploadPbFilesByTrip with the trip ID as data.
     */
    suspend fun uploadPBFilesByLocalTrip(uid: String, localTripId: String): ResponseResult<String> {
        val tripId = getTripIdByLocalTripId(uid, localTripId)
        if (tripId.isEmpty()) return ResponseResult(-1, "未获得有效TripId", "")
        val code = uploadPbFilesByTrip(uid, tripId)
        return ResponseResult(code, "uploadFinished", tripId)
    }

    /**
     * Local entries come first, then remote ones, with no deduplication.
     */
    suspend fun getUnMergedTrips(uid: String): List<UnMergedTrip> {
        val local = localUnMergedTrips(uid)
        val remote = remoteUnMergedTrips(uid)
        return local + remote
    }

    /**
     * The policy decides what happens when work under UPLOAD_BACKGROUND already exists; KEEP, for
     * example, leaves the current schedule in place.
     */
    fun startUploadBackground(uid: String, policy: ExistingPeriodicWorkPolicy) {
        val workRequest = getRequest(uid)
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(UPLOAD_BACKGROUND, policy, workRequest)
    }

    /**
     * Uses the passed context rather than the field and cancels the periodic work by its unique
     * name.
     */
    fun stopUploadBackground(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_BACKGROUND)
    }

}
