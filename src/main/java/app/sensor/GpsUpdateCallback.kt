/*
 * Receives each forwarded fix as the listener's reused GpsData instance.
 */
package app.sensor

import com.lorrevan.ubm.data.model.GpsData

interface GpsUpdateCallback {
    fun onGpsUpdated(gpsData: GpsData)
}
