// Stand-in for the SDK's backend service (trip ids, OSS upload policy and upload, notify, merge,
// un-merged list, history, statistics, trip details with the route file, safe-event page, trip
// mark) and for the log service (STS token, log store). A small HTTP server on a loopback port,
// plain JDK com.sun.net.httpserver; everything it answers is worked out from what it was sent.
// Driving analysis is not rebuilt: every trip gets STAND_IN_SCORE and the plain events of TripEvents.kt.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.Buffer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.Inflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendStandIn {

    /** One GPS fix of a received trip: degrees, seconds, km/h. */
    class Point(val lat: Double, val lng: Double, val timestamp: Double, val speedKmh: Double, val datum: Int)

    class Trip(val uid: String, val tripId: String, val created: Long) {
        /** md5 of the inflated .pb -> object key, in the order the notifies came. */
        val files = LinkedHashMap<String, String>()
        var merged = false
        var autoStart = 0
        var autoEnd = 0
        var notDriver = 0
        var points: List<Point> = emptyList()
    }

    /** A request as it arrived: path, headers, parsed JSON body (null for others). */
    class Received(val path: String, val headers: Map<String, String>, val body: JsonObject?)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val ossAccessId = "standin-" + UUID.randomUUID().toString().take(8)
    private val ossSecret = UUID.randomUUID().toString()
    private val appKeys = mapOf("YOUR_APP_ID" to "YOUR_APP_KEY", "YOUR_ACT_APP_ID" to "YOUR_ACT_APP_KEY")
    private val stsTokens = HashMap<String, String>()

    val trips = LinkedHashMap<String, Trip>()
    /** Object store of the OSS stand-in: key -> inflated content. */
    val objects = LinkedHashMap<String, ByteArray>()
    val requests = ArrayList<Received>()
    val logs = ArrayList<Map<String, String>>()
    /** Passport tokens the service no longer takes: requests carrying them get HTTP 401. */
    val expiredTokens = HashSet<String>()

    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, envelope(-1, e.toString(), null))
            }
        }
    }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val bytes = exchange.requestBody.readBytes()
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val contentType = headers["content-type"] ?: ""
        val json = if (contentType.startsWith("application/json")) gson.fromJson(String(bytes), JsonObject::class.java) else null
        synchronized(this) { requests.add(Received(path, headers, json)) }
        when {
            path == "/sls/token" -> reply(exchange, 200, stsToken(headers))
            path.startsWith("/logstores/") -> putLogs(exchange, headers, bytes)
            path == "/oss/upload" -> reply(exchange, 200, ossUpload(contentType, bytes))
            path.startsWith("/route/") -> routeFile(exchange, path.removePrefix("/route/").removeSuffix(".pb"))
            path.startsWith("/icons/") -> replyBytes(exchange, 200, "image/png", TripEvents.iconPng(path))
            path == "/h5/safe-events" -> replyBytes(exchange, 200, "text/html; charset=utf-8", SAFE_EVENTS_PAGE.toByteArray())
            path == "/h5/setting" -> replyBytes(exchange, 200, "text/html; charset=utf-8", SETTING_PAGE.toByteArray())
            path.startsWith("/ubm/") -> {
                val token = headers["x-token"]
                if (token.isNullOrEmpty() || token in expiredTokens) {
                    reply(exchange, 401, envelope(401, "passport token expired", null))
                } else if (json == null || !signed(json)) {
                    reply(exchange, 200, envelope(100003, "sign error", null))
                } else {
                    reply(exchange, 200, synchronized(this) { api(path.removePrefix("/ubm/"), json) })
                }
            }
            else -> reply(exchange, 404, envelope(-1, "no such path $path", null))
        }
    }

    /** The sign SignParamsInterceptor adds: md5 of the sorted "k=v" pairs joined by "&", then the app key. */
    private fun signed(body: JsonObject): Boolean {
        val key = appKeys[body["appid"]?.asString] ?: return false
        val text = body.keySet().filter { it != "sign" && body[it].isJsonPrimitive }.sorted()
            .joinToString("&") { "$it=${body[it].asString}" } + key
        return body["sign"]?.asString == md5(text.toByteArray())
    }

    private fun api(method: String, body: JsonObject): String {
        val uid = body["userId"]?.asString ?: ""
        val trip = body["tripId"]?.asString?.let { trips[it] }?.takeIf { it.uid == uid }
        return when (method) {
            "getTripId" -> {
                val id = "T" + System.currentTimeMillis().toString(36) + trips.size
                trips[id] = Trip(uid, id, System.currentTimeMillis())
                envelope(1, "ok", mapOf("userId" to uid, "tripId" to id, "vid" to (body["vid"]?.asString ?: "")))
            }
            // trips with files received and not merged yet
            "unMergedTrips" -> envelope(1, "ok", trips.values.filter { it.uid == uid && !it.merged && it.files.isNotEmpty() }
                .map { mapOf("uid" to it.uid, "trip_id" to it.tripId, "ctime" to minutes(it.created)) })
            "finishedFiles" -> if (trip == null) noTrip() else envelope(1, "ok", mapOf("userId" to uid, "tripId" to trip.tripId,
                "list" to trip.files.map { (md5, key) -> mapOf("fileName" to key, "fileMd5" to md5) }))
            "getOssPolicy" -> if (trip == null) noTrip() else envelope(1, "ok", ossPolicy(uid, trip.tripId))
            "uploadNotify" -> {
                val key = body["oss_key"]?.asString ?: ""
                val content = objects[key]
                when {
                    trip == null -> noTrip()
                    content == null || md5(content) != body["md5"]?.asString -> envelope(-1, "no object $key with that md5", null)
                    else -> envelope(1, "ok", null).also { trip.files[md5(content)] = key }
                }
            }
            "tripMerge" -> when {
                trip == null -> noTrip()
                trip.merged -> envelope(101005, "trip already merged", null)
                else -> {
                    trip.autoStart = body["autoStart"]?.asString?.toIntOrNull() ?: 0
                    trip.autoEnd = body["autoEnd"]?.asString?.toIntOrNull() ?: 0
                    trip.points = trip.files.values.flatMap { TripFiles.points(objects.getValue(it)) }
                    trip.merged = true
                    envelope(1, "ok", null)
                }
            }
            "getUbmTripHistoryByType" -> envelope(1, "ok", history(uid, body))
            "getUbmTripStaticTop" -> envelope(1, "ok", statistics(uid, body["type"]?.asString?.toIntOrNull() ?: 0))
            "getTripResult" -> when {
                trip == null -> envelope(101008, "no such trip", null)
                !trip.merged -> envelope(100001, "trip result not ready", null)
                else -> envelope(1, "ok", tripResult(trip))
            }
            "getSafeDesc" -> envelope(1, "ok", mapOf("event_url" to baseUrl + "h5/safe-events"))
            "getUbmTripMarker" -> if (trip == null) noTrip() else {
                trip.notDriver = 1
                envelope(1, "ok", trip.tripId)
            }
            else -> envelope(-1, "no such method $method", null)
        }
    }

    private fun noTrip() = envelope(-1, "no such trip", null)

    /**
     * OSS posts to the callback URL given in the upload form once the object is stored; ossUpload
     * never does, and this server answers oss/callback with 404.
     */
    private fun ossPolicy(uid: String, tripId: String): Map<String, String> {
        val dir = "ubm/$uid/$tripId/"
        val policy = base64(gson.toJson(mapOf("expiration" to "${minutes(System.currentTimeMillis() + 3600_000)}",
            "conditions" to listOf(listOf("starts-with", "\$key", dir)))).toByteArray())
        val callback = base64(gson.toJson(mapOf("callbackUrl" to baseUrl + "oss/callback")).toByteArray())
        return mapOf("accessid" to ossAccessId, "host" to baseUrl + "oss/upload", "policy" to policy,
            "signature" to sign(policy), "dir" to dir, "callback" to callback)
    }

    /** An OSS form upload: checks the policy's signature and key prefix, inflates a ".z" file and checks its md5. */
    private fun ossUpload(contentType: String, bytes: ByteArray): String {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        val fields = HashMap<String, String>()
        var fileName = ""
        var file = ByteArray(0)
        MultipartReader(Buffer().write(bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val content = part.body.readByteArray()
                if (name == "file") {
                    fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                    file = content
                } else {
                    fields[name] = String(content)
                }
            }
        }
        val policy = fields["policy"] ?: ""
        // Only the starts-with condition is read back from the policy; its expiration and any
        // other condition go unchecked, whereas OSS refuses an upload past the policy's expiration
        // or one that fails a condition.
        val dir = Regex("\"starts-with\",\"\\\$key\",\"([^\"]*)\"").find(String(Base64.getDecoder().decode(policy)))?.groupValues?.get(1)
        val key = (fields["key"] ?: "").replace("\${filename}", fileName)
        // OSS stores the uploaded bytes as sent; here a file whose name ends in .z is inflated
        // first, so objects and every later md5 check hold the inflated content, and bytes that
        // fail to inflate give null and the md5 mismatch reply.
        val content = if (fileName.endsWith(".z")) inflate(file) else file
        // OSS answers a successful form upload with 204 and no body unless a success status or
        // callback is set; this stub always replies 200 with the JSON envelope.
        return synchronized(this) {
            when {
                fields["OSSAccessKeyId"] != ossAccessId || fields["signature"] != sign(policy) -> envelope(-1, "bad signature", null)
                dir == null || !key.startsWith(dir) -> envelope(-1, "key outside the policy", null)
                // To OSS an x: field is only a custom callback variable and is not compared with
                // the file; here a mismatch refuses the upload.
                content == null || md5(content) != fields["x:md5"] -> envelope(-1, "md5 mismatch", null)
                else -> envelope(1, "ok", null).also { objects[key] = content }
            }
        }
    }

    private fun inflate(bytes: ByteArray): ByteArray? {
        val inflater = Inflater()
        inflater.setInput(bytes)
        val out = java.io.ByteArrayOutputStream()
        val buf = ByteArray(4096)
        return try {
            while (!inflater.finished()) {
                val n = inflater.inflate(buf)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null
                out.write(buf, 0, n)
            }
            out.toByteArray()
        } catch (e: java.util.zip.DataFormatException) {
            null
        } finally {
            inflater.end()
        }
    }

    private fun routeFile(exchange: HttpExchange, tripId: String) {
        val trip = synchronized(this) { trips[tripId] }
        if (trip == null || !trip.merged) {
            replyBytes(exchange, 404, "text/plain", ByteArray(0))
        } else {
            replyBytes(exchange, 200, "application/octet-stream", TripFiles.route(trip.points))
        }
    }

    private fun tripResult(trip: Trip): Map<String, Any?> = summary(trip) + mapOf(
        "userId" to trip.uid, "level" to 1, "duration_in_minutes" to tenths(seconds(trip) / 60.0),
        "max_speed_in_kilometers_per_hour" to tenths(trip.points.maxOfOrNull { it.speedKmh } ?: 0.0),
        "avg_speed_in_kilometers_per_hour" to tenths(avgSpeed(trip)),
        "route_oss_key" to baseUrl + "route/${trip.tripId}.pb",
        "brake_num" to 0, "throttle_num" to 0, "corner_num" to 0, "events" to emptyList<Any>(),
        "event_statistics" to emptyList<Any>(), "duration_in_seconds" to seconds(trip).toLong(),
        "not_driver_url" to baseUrl + "h5/safe-events", "mark_button" to 1 - trip.notDriver,
        "not_driver_mark" to trip.notDriver, "auto_record_should_show" to (trip.autoStart == 1),
        "driving_tags" to emptyList<Any>(), "tags" to emptyList<Any>()
    ) + TripEvents.analysis(trip, baseUrl)

    /** The fields history entries and trip results share. */
    private fun summary(trip: Trip): Map<String, Any?> {
        val first = trip.points.firstOrNull()
        val last = trip.points.lastOrNull()
        val meters = meters(trip.points)
        return mapOf(
            "trip_id" to trip.tripId, "uid" to trip.uid, "vid" to "0", "ctime" to minutes(trip.created),
            "start_time" to minutes(first?.let { (it.timestamp * 1000).toLong() } ?: trip.created),
            "start_point" to first?.let { point(it) }, "end_point" to last?.let { point(it) },
            "start_poi" to "", "end_poi" to "", "is_need_poi" to 0, "energy" to 0, "event_count" to 0,
            "mileage_in_meters" to meters, "mileage_in_kilometre" to Math.round(meters / 10) / 100.0,
            "duration" to "%.0f".format(seconds(trip) / 60.0), "duration_in_minutes" to (seconds(trip) / 60).toInt(),
            "not_driver" to trip.notDriver, "score" to STAND_IN_SCORE, "is_normal" to 1, "status" to 1
        )
    }

    private fun history(uid: String, body: JsonObject): List<Map<String, Any?>> {
        val type = body["type"]?.asString?.toIntOrNull() ?: 1
        val from = body["startTime"]?.asString?.let { runCatching { format().parse(it)?.time }.getOrNull() }
        val size = body["pageSize"]?.asString?.toIntOrNull() ?: 10
        val page = (body["pageIndex"]?.asString?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return merged(uid).filter { from == null || bucketStart(startMillis(it), type) == bucketStart(from, type) }
            .sortedByDescending { startMillis(it) }.drop((page - 1) * size).take(size)
            .map { trip -> summary(trip) + ("id" to trips.values.indexOf(trip) + 1) }
    }

    /** Per day (1), week (2) or month (3) buckets of the user's merged trips; 0 picks days. */
    private fun statistics(uid: String, requested: Int): Map<String, Any?> {
        val type = if (requested in 1..3) requested else 1
        val buckets = merged(uid).groupBy { bucketStart(startMillis(it), type) }.toSortedMap()
        val list = buckets.entries.map { (start, trips) ->
            val km = trips.sumOf { meters(it.points) } / 1000.0
            val hours = trips.sumOf { seconds(it) } / 3600.0
            val time = minutes(start)
            mapOf("x" to time.substring(5, 10), "x_desc" to time.take(10), "start_time" to time,
                "mileage_in_kilometers" to "%.2f".format(km), "duration" to "%.0f".format(hours * 60),
                "avg_speed_in_kilometers_per_hour" to "%.1f".format(if (hours > 0) km / hours else 0.0),
                "max_speed_in_kilometers_per_hour" to "%.1f".format(trips.flatMap { it.points }.maxOfOrNull { it.speedKmh } ?: 0.0),
                "event_count" to 0, "score" to STAND_IN_SCORE,
                "event" to mapOf("event_count" to 0, "event_statistics" to emptyList<Any>()))
        }
        return mapOf("uid" to uid, "type" to "$requested", "default_type" to type, "default_x" to (list.size - 1).coerceAtLeast(0),
            "total_mileage_in_kilometers" to "%.2f".format(merged(uid).sumOf { meters(it.points) } / 1000.0), "list" to list)
    }

    private fun merged(uid: String) = trips.values.filter { it.uid == uid && it.merged }

    private fun startMillis(trip: Trip) = trip.points.firstOrNull()?.let { (it.timestamp * 1000).toLong() } ?: trip.created

    private fun seconds(trip: Trip) = (trip.points.lastOrNull()?.timestamp ?: 0.0) - (trip.points.firstOrNull()?.timestamp ?: 0.0)

    /** Rounded to one decimal, as a server sends speeds and durations. */
    private fun tenths(value: Double) = Math.round(value * 10) / 10.0

    private fun avgSpeed(trip: Trip) = seconds(trip).let { if (it > 0) meters(trip.points) / it * 3.6 else 0.0 }

    private fun point(p: Point) = mapOf("lat" to "${p.lat}", "lng" to "${p.lng}", "timestamp" to "${p.timestamp.toLong()}")

    private fun meters(points: List<Point>): Double = points.zipWithNext().sumOf { (a, b) ->
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2).let { it * it }
        2 * 6371000.0 * Math.asin(Math.sqrt(h))
    }

    private fun bucketStart(millis: Long, type: Int): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        if (type == 2) c.set(Calendar.DAY_OF_WEEK, c.firstDayOfWeek)
        if (type == 3) c.set(Calendar.DAY_OF_MONTH, 1)
        return c.timeInMillis
    }

    /**
     * Credentials from here never expire: Expiration is only reported, and putLogs takes the id
     * and token for the server's whole life, whereas STS credentials stop working after it. The
     * AccessKeySecret is not kept.
     */
    private fun stsToken(headers: Map<String, String>): String {
        if (headers["sec-ops-token"] != OPS_TOKEN) return gson.toJson(mapOf("StatusCode" to 403))
        val id = "STS." + UUID.randomUUID().toString().take(12)
        val token = UUID.randomUUID().toString()
        synchronized(this) { stsTokens[id] = token }
        return gson.toJson(mapOf("StatusCode" to 200, "AccessKeyId" to id, "AccessKeySecret" to UUID.randomUUID().toString(),
            "SecurityToken" to token, "Expiration" to minutes(System.currentTimeMillis() + 3600_000)))
    }

    /** The log store: takes the logs sent with a token it handed out, else 401. */
    private fun putLogs(exchange: HttpExchange, headers: Map<String, String>, bytes: ByteArray) {
        // Only the key id and security-token headers are compared; the log service also checks a
        // request signature made with the secret, which this stub never stored.
        val known = synchronized(this) { stsTokens[headers["x-log-accesskeyid"]] }
        if (known == null || known != headers["x-acs-security-token"]) {
            reply(exchange, 401, gson.toJson(mapOf("errorCode" to "Unauthorized")))
            return
        }
        val body = gson.fromJson(String(bytes), JsonObject::class.java)
        synchronized(this) {
            body.getAsJsonArray("__logs__").forEach { log ->
                logs.add(log.asJsonObject.entrySet().associate { it.key to it.value.asString })
            }
        }
        reply(exchange, 200, "{}")
    }

    private fun sign(text: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(ossSecret.toByteArray(), "HmacSHA1"))
        return base64(mac.doFinal(text.toByteArray()))
    }

    private fun base64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    private fun minutes(millis: Long) = format().format(Date(millis))

    private fun envelope(code: Int, msg: String, data: Any?): String =
        gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data))

    private fun reply(exchange: HttpExchange, status: Int, json: String) =
        replyBytes(exchange, status, "application/json; charset=utf-8", json.toByteArray())

    private fun replyBytes(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    companion object {
        /** The driving score the real service computes from its own analysis; a plain value here. */
        const val STAND_IN_SCORE = 80
        /** The ops token the log-token service expects, the one the SDK's token request carries. */
        private const val OPS_TOKEN = "YOUR_OPS_TOKEN"
        private const val SAFE_EVENTS_PAGE = "<html><body><h3>Safe driving events</h3>" +
            "<p>Hard braking, rapid acceleration, sharp turns, speeding and phone use while driving are " +
            "counted as risk events of a trip.</p></body></html>"

        /** The auto-recording setting page that the SDK's web screen shows; it asks the bridge. */
        private const val SETTING_PAGE = "<html><body><h3>Auto recording</h3><p id=\"auto\"></p><script>" +
            "function onAuto(r){document.getElementById('auto').innerText=JSON.parse(r).code==1?'on':'off'}" +
            "bridge.getAutoStatus('onAuto')</script></body></html>"
    }
}
