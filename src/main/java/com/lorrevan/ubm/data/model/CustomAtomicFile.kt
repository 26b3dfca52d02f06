package com.lorrevan.ubm.data.model

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Providing a little transaction support for a simple filesystem file read/write.
 *
 *
 * This class can be used to provide a simple mechanism to perform transactions on a file.  In particular,
 * a write operation on a file will result in the creation of a backup file first.  If the existence of the backup file
 * is detected, that means the base file should be considered corrupt.
 *
 */
class CustomAtomicFile(private val baseFile: File) {
    /**
     * The backup sits beside the base file with a .bak suffix; while it exists the base file is
     * treated as incomplete.
     */
    private val backupFile: File = File(baseFile.path + ".bak")

    /**
     * Deletes the base file and all its backups.
     */
    fun delete() {
        baseFile.delete()
        backupFile.delete()
    }

    /**
     * Start a write to the base file.
     * Must call finishWrite to finish or failWrite to roll back.
     */
    @Throws(IOException::class)
    fun startWrite(append: Boolean): FileOutputStream {
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                // On the first write since a commit, the current base becomes the backup: moved
                // when overwriting, copied when appending so the old bytes stay in place.
                if (!append) {
                    if (!baseFile.renameTo(backupFile)) {

                        StringBuilder().append("Couldn't rename file ").append(baseFile)
                            .append(" to backup file ").append(backupFile)
                    }
                }else {
                    baseFile.copyTo(backupFile, true)
                }
            } else {
                // A leftover backup holds the last good data, so the base is discarded and, when
                // appending, rebuilt from that backup.
                baseFile.delete()
                if (append) {
                    backupFile.copyTo(baseFile, true)
                }
            }
        }
        var str: FileOutputStream
        // If the open fails, the parent directories are created and the open is retried once.
        try {
            str = FileOutputStream(baseFile, append)
        } catch (e: FileNotFoundException) {
            val parent = baseFile.parentFile
            if (!parent!!.mkdirs()) {
                throw IOException("Couldn't create directory " + baseFile)
            }
            try {
                str = FileOutputStream(baseFile, append)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create " + baseFile)
            }

        }

        return str
    }

    /**
     * Call when you have successfully finished writing to the stream
     * returned by [.startWrite]. This will
     * close, sync, and commit the new data. The next attempt to read the
     * stream will see the newly written data.
     */
    fun finishWrite(str: FileOutputStream?) {
        // Syncing before close and before deleting the backup keeps a good copy on disk until the
        // new data is durable; a null stream does nothing.
        if (str != null) {
            sync(str)
            try {
                str.close()
                backupFile.delete()
            } catch (e: IOException) {
                // Ignore
            }

        }
    }

    /**
     * Call when you have failed for some reason at writing to the stream
     * returned by [.startWrite]. This will close the current
     * write stream, and roll back to the previous state of the file.
     */
    fun failWrite(str: FileOutputStream?) {
        if (str != null) {
            sync(str)
            try {
                str.close()
                // When no backup exists, as on a first write, the base file is simply deleted.
                baseFile.delete()
                backupFile.renameTo(baseFile)
            } catch (e: IOException) {
                // Ignore
            }

        }
    }

    /**
     * Open the atomic file for reading.  If there previously was an
     * incomplete write, this will roll back to the last good data before
     * opening for read.  You should call close on the FileInputStream when
     * you are done reading from it.
     *
     *
     * Note that if another thread is currently performing
     * a write, this will incorrectly consider it to be in the state of a bad
     * write and roll back, causing the new data currently being written to
     * be dropped.  You must do your own threading protection for access to
     * AtomicFile.
     */
    @Throws(FileNotFoundException::class)
    fun openRead(): FileInputStream {
        if (backupFile.exists()) {
            //There is an old back up file exist, restore the values in base file
            baseFile.delete()
            backupFile.renameTo(baseFile)
        }
        return FileInputStream(baseFile)
    }

    @Throws(IOException::class)
    fun readFully(): ByteArray {
        val stream = openRead()
        try {
            var pos = 0
            var avail = stream.available()
            var data = ByteArray(avail)
            while (true) {
                // The loop ends on the first read that returns 0 or -1.
                val amt = stream.read(data, pos, data.size - pos)
                if (amt <= 0) {
                    return data
                }
                pos += amt
                avail = stream.available()
                // For example, reading 10 bytes into a 10-byte buffer with 5 more available gives
                // a 15-byte buffer holding those first 10 bytes.
                if (avail > data.size - pos) {
                    var newData = ByteArray(pos + avail)
                    System.arraycopy(data, 0, newData, 0, pos)
                    data = newData
                }
            }
        } finally {
            stream.close()
        }
    }

    companion object {

        /**
         * Returns false instead of throwing, and callers ignore the result, so close still runs.
         */
        private fun sync(stream: FileOutputStream): Boolean {
            try {
                stream.fd.sync()
                return true
            } catch (e: IOException) {
            }

            return false
        }
    }
}
