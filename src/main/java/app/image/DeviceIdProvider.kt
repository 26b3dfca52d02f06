/*
 * Supplies a device id: Android's Secure ANDROID_ID when it is non-empty, otherwise a random UUID
 * kept in a text file under the host context's external files directory. The file is created on
 * first use and read on later calls.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.host.UbmTracking
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceIdProvider {
	
	// Reads the stored device id, writing a random UUID first if none is stored yet
	@SuppressLint("HardwareIds")
	private suspend fun deviceIdFileInit(file: File): String {
		return withContext(Dispatchers.IO) {
			// An existing but empty file counts as missing, so a blank id is replaced rather than
			// returned.
			if (!file.exists() || file.readText().isEmpty()) {
				androidIdReader
				file.parentFile?.mkdirs()
				file.writeText(UUID.randomUUID().toString())
			}
			// The id is read back from the file after it is written, so later calls return the
			// same UUID for as long as the file is kept.
			file.readText()
		}
	}
	val deviceIdPath = "${UbmTracking.getContext().getExternalFilesDir(null)}/bxcl/ubm/device_id.txt"
	val androidIdReader = AndroidIdReader()
	/**
	 * with() brings the Context extension of the shared reader into scope.
	 */
	suspend fun getDeviceId(context: Context): String = with(androidIdReader) { context.readDeviceId() }
	class AndroidIdReader {
		suspend fun Context.readDeviceId() : String {
			
			Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?.let {
				if (it.isNotEmpty()) {
					return it
				}
			}
			val deviceIdFile = File(deviceIdPath)
			return deviceIdFileInit(deviceIdFile)
		}
	}
}
