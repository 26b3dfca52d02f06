/*
 * Estimates speed in m/s as straight-line distance over elapsed fix time, measured from a stored
 * reference fix.
 */
package detect

import android.location.Location

class SpeedCalculator {
    var lastLocation : Location? = null
    fun computeSpeed(current: Location): Float {
        var result = 0.0f
        val lastLocation = lastLocation
        if(lastLocation == null){
            // The first fix becomes the reference and returns 0.
            this.lastLocation = current
        }else{
            val distance = current.distanceTo(lastLocation)
            var time = current.time - lastLocation.time
            val elapsedSeconds = time.toFloat() / (1000)
            // Example: 50 m over 2000 ms gives 25 m/s. Zero or negative elapsed time returns 0.
            if(elapsedSeconds > 0){
                result = distance / elapsedSeconds
            }
        }
        return result
    }
}
