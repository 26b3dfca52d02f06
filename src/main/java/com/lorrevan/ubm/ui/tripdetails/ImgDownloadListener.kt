/*
 * Connects a FileDownloader task to a suspended coroutine. The continuation resumes with the
 * target file's absolute path when the download completes, or with an empty string when it fails,
 * so callers must treat an empty result as failure. The warn, pending, progress and paused
 * callbacks do nothing, so a paused download never resumes the continuation.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ImgDownloadListener(private val continuation: Continuation<String>, private val file: File) : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {
        }

        override fun completed(task: BaseDownloadTask?) {
            LogUtils.dTag(TAG, "start launch  download io completed")
            // A continuation may be resumed only once, and a second resume throws
            // IllegalStateException.
            continuation.resume(file.absolutePath)
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            LogUtils.dTag(TAG, "start launch  download io error")
            continuation.resume("")
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        companion object {
            private const val TAG = "TripResultDetailsVM"
        }
    }
