/*
 * Deletes the stored trip-map rows whose local trip id matches the recorder's current trip id.
 */
package app.host

import android.content.Context
import com.lorrevan.ubm.UbmDatabase

class DeleteTripDataTask(
    private val context: Context,
    private val tripRecorder: TripRecorder
) {
    suspend fun run() {
        UbmDatabase.getDatabase(context).tripMapDao().deleteByLocalTripId(tripRecorder.tripId)
    }
}
