// Part of the backend stand-in (see BackendStandIn.kt): reads the GPS fixes out of the uploaded
// trip files and writes the route file the trip-details screen downloads.
package standin

import app.config.CoordinateSystem
import app.config.JobSpec
import app.route.Route
import java.io.ByteArrayInputStream

object TripFiles {
    /** The GPS fixes of one inflated .pb file (length-delimited JobSpec records); records without a fix are skipped. */
    fun points(pb: ByteArray): List<BackendStandIn.Point> {
        val input = ByteArrayInputStream(pb)
        val points = ArrayList<BackendStandIn.Point>()
        while (true) {
            val job = JobSpec.getDefaultInstance().parserForType.parseDelimitedFrom(input) ?: break
            val gps = job.gps_ ?: continue
            // every record carries the latest fix; a fix counts once
            if ((gps.latitude_ != 0.0 || gps.longitude_ != 0.0) && points.lastOrNull()?.timestamp != gps.timestamp_) {
                points.add(BackendStandIn.Point(gps.latitude_, gps.longitude_, gps.timestamp_, gps.speed_ * 3.6, gps.datum_))
            }
        }
        return points
    }

    /** The route file of a trip: an app.route.Route message, speeds in km/h. */
    fun route(points: List<BackendStandIn.Point>): ByteArray {
        val route = Route.newBuilder()
            .setCoordinateSystem(CoordinateSystem.forNumber(points.firstOrNull()?.datum ?: 0) ?: CoordinateSystem.WGS84)
        points.forEach {
            route.addPoints(Route.Point.newBuilder().setLatitude(it.lat).setLongitude(it.lng)
                .setTimestamp(it.timestamp).setSpeed(it.speedKmh))
        }
        return route.build().toByteArray()
    }
}
