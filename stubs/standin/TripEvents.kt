// Part of the backend stand-in (see BackendStandIn.kt): a plain stand-in of the service's driving
// analysis for the trip-details screen. Speeding (a run of fixes above SPEED_LIMIT km/h) and hard
// braking (a drop of BRAKE_DROP km/h or more from one fix to the next) become risk events; a trip
// shorter than MIN_SECONDS is not scored (abnormal). Event icons are plain coloured squares.
package standin

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object TripEvents {
    const val SPEED_LIMIT = 120.0
    const val BRAKE_DROP = 15.0
    const val MIN_SECONDS = 60.0

    /** The fields of a trip result that the analysis fills, and the coordinate system of its points. */
    fun analysis(trip: BackendStandIn.Trip, baseUrl: String): Map<String, Any?> {
        val points = trip.points
        val seconds = (points.lastOrNull()?.timestamp ?: 0.0) - (points.firstOrNull()?.timestamp ?: 0.0)
        // Stable ids per trip, so a refetch gives the markers the same titles.
        val idBase = (trip.tripId.hashCode() and 0xFFFFF) * 100
        val events = ArrayList<Map<String, Any?>>()
        var runStart = -1
        for (i in points.indices) {
            val fast = points[i].speedKmh > SPEED_LIMIT
            if (fast && runStart < 0) runStart = i
            if (runStart >= 0 && (!fast || i == points.lastIndex)) {
                val end = if (fast) i else i - 1
                events.add(event(idBase + events.size, 1, "超速", points[runStart], points[end], baseUrl,
                    "最高 %.0f km/h".format(points.subList(runStart, end + 1).maxOf { it.speedKmh })))
                runStart = -1
            }
            if (i > 0 && points[i - 1].speedKmh - points[i].speedKmh >= BRAKE_DROP) {
                events.add(event(idBase + events.size, 2, "急刹车", points[i], points[i], baseUrl,
                    "%.0f → %.0f km/h".format(points[i - 1].speedKmh, points[i].speedKmh)))
            }
        }
        val statistics = listOf(1 to "超速", 2 to "急刹车").map { (type, text) ->
            mapOf("icon" to icon(baseUrl, type, false), "type" to type, "type_text" to text, "type_unit" to "次",
                "num" to "${events.count { it["type"] == type }}")
        }
        val normal = seconds >= MIN_SECONDS
        return mapOf(
            "coordinates" to if (points.firstOrNull()?.datum == 1) "GCJ02" else "WGS84",
            "events" to events, "event_statistics" to statistics, "event_count" to events.size,
            "is_normal" to if (normal) 1 else 0,
            "abnormal_trip_text" to if (normal) null else mapOf("title" to "行程异常",
                "desp" to "行程不足一分钟，未计入评分", "button" to "查看设置")
        )
    }

    private fun event(id: Int, type: Int, text: String, start: BackendStandIn.Point, end: BackendStandIn.Point,
                      baseUrl: String, desp: String) = mapOf(
        "id" to id, "tid" to start.timestamp.toLong(), "type" to type, "type_text" to text,
        "is_continuous" to if (end.timestamp > start.timestamp) 1 else 0,
        "icon_default" to icon(baseUrl, type, false), "icon_active" to icon(baseUrl, type, true),
        "start_timestamp" to start.timestamp.toLong(), "end_timestamp" to end.timestamp.toLong(),
        "start_lat" to "${start.lat}", "start_lng" to "${start.lng}", "end_lat" to "${end.lat}",
        "end_lng" to "${end.lng}", "desp" to desp
    )

    private fun icon(baseUrl: String, type: Int, active: Boolean) = baseUrl + "icons/$type${if (active) "_active" else ""}.png"

    /** The icon at /icons/<type>[_active].png: orange for speeding, red for braking, darker when active. */
    fun iconPng(path: String): ByteArray {
        val name = path.substringAfterLast('/').removeSuffix(".png")
        val rgb = (if (name.startsWith("1")) 0xFA8C16 else 0xF5222D).let { if (name.endsWith("_active")) it and 0x7F7F7F else it }
        val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 32) for (y in 0 until 32) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
