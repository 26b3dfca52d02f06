/*
 * Writes delimited JobSpec records into one directory per trip under the app's external files dir,
 * counts the .pb files there, and deletes that directory. The object forwards each call to a
 * single PbFileWriter, and getTripDir is the one place a tripId becomes a path, so writing,
 * counting and deleting all use the same directory. A write goes through CustomAtomicFile:
 * startWrite, then finishWrite on success or failWrite on any exception, which is then rethrown.
 */
package app.ubm.collect

import app.config.JobSpec
import app.host.UbmTracking
import com.blankj.utilcode.util.FileUtils
import com.lorrevan.ubm.data.model.CustomAtomicFile
import sdk.log.UbiLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object FileStore {
    class PbFileWriter {
        private fun acceptPbFile(file: File?, filename: String?): Boolean {
            // Only names ending in ".pb" pass, and the directory argument is ignored.
            return if (filename == null) false else filename.endsWith(".pb")
        }

        /**
         * Records are length-prefixed with writeDelimitedTo, so one file holds a sequence that
         * parseDelimitedFrom can read back in order. Throws FileNotFoundException if the file
         * cannot be created, and the write's own error if the records cannot be written.
         */
        fun writeRecords(filename: String, tripId: String, list: List<JobSpec>) {
            val tripDir = getTripDir(tripId)
            val pbFile = File(tripDir, filename)
            // Returns true when the file already exists as well as when it was just created. False
            // leads to the FileNotFoundException below.
            if (FileUtils.createOrExistsFile(pbFile)) {
                UbiLogger.log(tag, "try to write the file named $filename")
                val customAtomicFile = CustomAtomicFile(pbFile)
                var fos: FileOutputStream? = null
                try {
                    fos = customAtomicFile.startWrite(true)
                    for (item in list) {
                        item.writeDelimitedTo(fos)
                    }
                    customAtomicFile.finishWrite(fos)
                    UbiLogger.log(tag, "the file named $filename success")
                } catch (e: Exception) {
                    // fos is still null here if startWrite itself threw.
                    customAtomicFile.failWrite(fos)
                    e.printStackTrace()
                    UbiLogger.log(tag, "the file named $filename.pb fail")
                    throw e
                }
            } else {
                throw FileNotFoundException("无法创建数据记录文件")
            }
        }

        fun getTripDir(tripId: String): File {
            // Resolves to <externalFilesDir>/acmecar/ubm/<tripId>.
            return File(UbmTracking.getContext().getExternalFilesDir(null),
                "/acmecar/ubm/$tripId/")
        }

        fun countFiles(tripId: String): Int {
            val tripDir = getTripDir(tripId)
            if (!FileUtils.isFileExists(tripDir)) {
                return -1
            }
            val listFiles = tripDir.listFiles { dir, filename -> acceptPbFile(dir, filename) }
            // Returns -1 when the directory is missing, when listFiles returns null, or when no
            // .pb files are found, and otherwise the count minus one: 3 .pb files give 2 and 1
            // file gives 0.
            return if (listFiles.isNullOrEmpty()) {
                -1
            } else {
                listFiles.size - 1
            }
        }

        fun deleteTrip(localId: String): Boolean {
            val file = getTripDir(localId)
            // File.delete removes only an empty directory, so the contents are cleared first. The
            // && skips deleting the directory if clearing failed.
            return FileUtils.deleteAllInDir(file) && file.delete()
        }
    }


    val pbFileWriter = PbFileWriter()

    fun writePbFile(filename: String, tripId: String, list: List<JobSpec>) =
        pbFileWriter.writeRecords(filename, tripId, list)

    fun getTripDir(tripId: String) = pbFileWriter.getTripDir(tripId)

    fun countFiles(tripId: String) = pbFileWriter.countFiles(tripId)

    fun deleteTrip(localId: String) = pbFileWriter.deleteTrip(localId)
    /**
     * Declared after pbFileWriter so it is initialized from it. writeRecords logs under this
     * PbFileWriter class name.
     */
    val tag = pbFileWriter.javaClass.name
}
