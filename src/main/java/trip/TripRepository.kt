/*
 * Reads a user's stored trip maps for a date from the local database and builds plain-text
 * multipart form fields.
 */
package trip

import com.lorrevan.ubm.UbmDatabase
import com.lorrevan.ubm.data.model.TripMap
import com.lorrevan.ubm.net.UbmApi
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TripRepository(val ubmApi: UbmApi, val database: UbmDatabase) {

    suspend fun loadTrips(uid: String, date: String): List<TripMap> {
        return database.tripMapDao().getTripMapsByTripAndUid(date, uid)
    }

    fun buildFormPart(name: String, value: String): MultipartBody.Part {
        // A null filename makes a plain form field, and a null media type leaves the part without
        // a Content-Type.
        return MultipartBody.Part.createFormData(name, null, RequestBody.create(null, value));
    }

}
